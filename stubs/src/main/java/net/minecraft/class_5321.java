package net.minecraft;

/** Stand-in for Minecraft 1.21's RegistryKey: one instance per key, so keys compare by identity. */
public class class_5321<T> {
    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
