/*
 * Hooks class_757's render. While the current world key is field_37668, the screen drawn by
 * Screen.renderWithTooltip is pushed along a circle of radius 1.5 and pushed back right after.
 * Just before DrawContext.draw, fading values alpha and alphaNether are updated and passed to
 * AdGuiCallback.hudRender. Both fades start at 0, so they fade in from nothing.
 */
package net.bralero.advertise.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import net.bralero.advertise.client.callbacks.AdGuiCallback;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_7134;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class AdGamerendererMixin {
    @Shadow @Final private class_310 field_4015;
    private float alpha = 0;
    private float alphaNether = 0;
    @Unique private float past;

    @Inject(method = "render(Lnet/minecraft/client/render/RenderTickCounter;Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/Screen;renderWithTooltip(Lnet/minecraft/client/gui/DrawContext;IIF)V", shift = At.Shift.BEFORE))
    private void renderOverlayEnd(class_9779 tickCounter, boolean tick, CallbackInfo ci, @Local class_332 context) {
        if (class_310.method_1551().field_1687 != null && class_310.method_1551().field_1687.method_40134().method_40230().get() == class_7134.field_37668){
            // Advancing 0.2 per frame means one full turn takes about 31 frames. Wrapping after 4
            // turns (about 25.12) keeps sin and cos inputs small.
            past += 0.2f;
            if (past > 6.28f*4){
                past -= 6.28f*4;
            }


            // Storing the offset in a field lets renderOverlayEndAfter undo exactly this
            // translation.
            translated = new class_243(Math.sin(past)*1.5,-Math.cos(past)*1.5,0);
            context.method_51448().method_22904(translated.field_1352,translated.field_1351,0);
        }
    }
    /**
     * Starts at zero, so an undo before any translation moves nothing.
     */
    @Unique private class_243 translated = new class_243(0,0,0);
    @Inject(method = "render(Lnet/minecraft/client/render/RenderTickCounter;Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/Screen;renderWithTooltip(Lnet/minecraft/client/gui/DrawContext;IIF)V", shift = At.Shift.AFTER))
    private void renderOverlayEndAfter(class_9779 tickCounter, boolean tick, CallbackInfo ci, @Local class_332 context) {
        if (class_310.method_1551().field_1687 != null && class_310.method_1551().field_1687.method_40134().method_40230().get() == class_7134.field_37668){
            // Subtracting the same offset restores the matrix stack so later drawing is not
            // shifted. It relies on the world check giving the same answer as in renderOverlayEnd.
            context.method_51448().method_22904(-translated.field_1352,-translated.field_1351,0);
        }
    }
    @Inject(method = "render(Lnet/minecraft/client/render/RenderTickCounter;Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/DrawContext;draw()V", shift = At.Shift.BEFORE))
    private void renderAds(class_9779 tickCounter, boolean tick, CallbackInfo ci, @Local class_332 context){

        // Fades out when there is no world or method_1493 is true. After 30 frames, alpha is
        // about 0.11 of its start and alphaNether about 0.29.
        if (class_310.method_1551().field_1687 == null || class_310.method_1551().method_1493()){
            alpha *= 0.93f;
            alphaNether *= 0.96f;
        }
        else{
            if (class_310.method_1551().field_1687.method_40134().method_40230().get() == class_7134.field_37666){
                alphaNether *= 0.96f;
            }
            else{
                // Outside field_37666, alphaNether is moved toward 1 with step 0.03.
                alphaNether = class_3532.method_16439(0.03f,alphaNether,1f);
            }

            // alpha uses the same method_16439 call with step 0.03, in every world.
            alpha = class_3532.method_16439(0.03f,alpha,1f);
        }
        AdGuiCallback.hudRender(context,tickCounter,alpha,alphaNether);
        // Blending is turned off after the callback draws.
        RenderSystem.disableBlend();
    }
}
