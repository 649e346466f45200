package net.minecraft;

/** Stand-in for Minecraft 1.21's MathHelper: the one helper the mod calls. */
public class class_3532 {
    /** lerp: start moved toward end by the fraction delta. */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
