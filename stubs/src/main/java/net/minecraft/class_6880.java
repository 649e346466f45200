package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.21's RegistryEntry: an entry known by its registry key. */
public interface class_6880<T> {
    Optional<class_5321<T>> method_40230();
}
