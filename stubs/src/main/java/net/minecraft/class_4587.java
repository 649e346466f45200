package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft 1.21's MatrixStack: a stack of JOML matrices that really transform. */
public class class_4587 {
    /**
     * Only position matrices are kept; the game's stack entries also carry a normal matrix that
     * scaling and rotation update.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    /** The top matrix (the game's peek().getPositionMatrix()). */
    public Matrix4f method_23760() {
        return stack.peek();
    }

    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public void method_49278(Quaternionf rotation, float originX, float originY, float originZ) {
        stack.peek().rotateAround(rotation, originX, originY, originZ);
    }
}
