package net.minecraft;

/** Stand-in for Minecraft 1.21's SoundEvent: only a type here, a sound is told by its entry's key. */
public class class_3414 {
}
