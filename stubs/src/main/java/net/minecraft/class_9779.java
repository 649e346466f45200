package net.minecraft;

/** Stand-in for Minecraft 1.21's RenderTickCounter: how far the frame is into the current tick. */
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
