package net.minecraft;

/** Stand-in for Minecraft 1.21's SoundCategory: the one category the mod plays in. */
public enum class_3419 {
    field_15248
}
