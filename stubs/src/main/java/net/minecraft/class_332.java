package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft 1.21's DrawContext: records what a frame draws (texture id or text, its
 * on-screen position after the matrix stack, the alpha it is blended with) and reports, once, each
 * texture id that has no file on the class path.
 */
public class class_332 {
    private static final Set<String> CHECKED = new HashSet<>();
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(String name, float x, float y, float alpha, boolean texture) {
    }

    public class_332(class_310 client) {
        this.client = client;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public int method_51421() {
        return client.method_22683().method_4486();
    }

    public int method_51443() {
        return client.method_22683().method_4502();
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (CHECKED.add(texture.toString()) && getClass().getClassLoader().getResource(texture.resourcePath()) == null) {
            System.out.println("[render] missing texture " + texture);
        }
        record(texture.toString(), x, y, true);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        record(text, x, y, false);
        return x + textRenderer.method_1727(text);
    }

    /** Nothing is batched here: each draw was recorded as it was made. */
    public void method_51452() {
    }

    private void record(String name, int x, int y, boolean texture) {
        Vector3f at = matrices.method_23760().transformPosition(new Vector3f(x, y, 0));
        drawn.add(new Drawn(name, at.x, at.y, RenderSystem.blending() ? RenderSystem.getShaderColor()[3] : 1, texture));
    }
}
