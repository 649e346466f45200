package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** Stand-in for Minecraft 1.21's GameRenderer: a frame is the HUD, then the open screen, then draw(). */
public class class_757 {
    private final class_310 field_4015;
    /** The draw context of the last frame, kept so that what it drew can be read. */
    public class_332 lastFrame;

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    public void method_3192(class_9779 tickCounter, boolean tick) {
        class_332 context = new class_332(field_4015);
        lastFrame = context;
        if (field_4015.field_1687 != null) {
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        }
        if (field_4015.field_1755 != null) {
            int mouseX = (int) (field_4015.field_1729.method_1603() * context.method_51421() / field_4015.method_22683().method_4480());
            int mouseY = (int) (field_4015.field_1729.method_1604() * context.method_51443() / field_4015.method_22683().method_4507());
            field_4015.field_1755.method_47413(context, mouseX, mouseY, tickCounter.method_60637(false));
        }
        context.method_51452();
    }
}
