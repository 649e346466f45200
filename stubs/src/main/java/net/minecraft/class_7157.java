package net.minecraft;

/** Stand-in for Minecraft 1.21's CommandRegistryAccess: only a type here, no registry is read. */
public class class_7157 {
}
