package net.minecraft;

/** Stand-in for Minecraft 1.21's DimensionType: only a type here, the dimension is told by its key. */
public class class_2874 {
}
