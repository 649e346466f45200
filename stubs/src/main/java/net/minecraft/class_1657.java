package net.minecraft;

/** Stand-in for Minecraft 1.21's PlayerEntity: health out of 20 and a fixed position. */
public class class_1657 {
    private final float health;

    public class_1657(float health) {
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return 20;
    }

    public double method_23317() {
        return 0.5;
    }

    public double method_23318() {
        return 64;
    }

    public double method_23321() {
        return 0.5;
    }
}
