package net.minecraft;

/** Stand-in for Minecraft 1.21's Mouse: a pointer in window pixels, locked while no screen is open. */
public class class_312 {
    public double x = 640;
    public double y = 360;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    public boolean method_1613() {
        return class_310.method_1551().field_1755 == null;
    }
}
