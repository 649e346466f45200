/*
 * Randomly plays a sound and queues entries on AdGuiCallback at the start of each class_638 tick.
 * The chance rises as the ratio method_6032/method_6063 of field_1724 falls and is scaled by
 * Advertise.AD_RATE. When it triggers, a second vector "other" is filled with a kind code in z,
 * plus x and y offsets. Its values depend on field_37667 and field_37668, which are compared
 * against the current world's method_40230 key.
 */
package net.bralero.advertise.mixin;

import java.util.function.BooleanSupplier;

import net.bralero.advertise.Advertise;
import net.bralero.advertise.client.callbacks.AdGuiCallback;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7134;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class AdClientWorldMixin {
    /**
     * Shadowed so the injected code can call class_638's own method_8465 to play a sound at a
     * position.
     */
    @Shadow public abstract void method_8465(@Nullable class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed);

    @Inject(method = "tick(Ljava/util/function/BooleanSupplier;)V", at = @At("HEAD"))
    private void tickSpecial(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
        // add stays 0 when field_1724 is null, so the threshold is then just 0.96 times the rate.
        float add = 0;
        if (class_310.method_1551().field_1724 != null){
            // Float division of the two field_1724 values. A ratio of 0.5 gives add 0.02 after
            // scaling, and a ratio of 1 gives 0.04.
            add = class_310.method_1551().field_1724.method_6032() / class_310.method_1551().field_1724.method_6063();
            add *= 0.04f;
        }

        // Math.random() is below 1, so with rate 1 and ratio 0.5 the threshold is 0.98, giving
        // about 2% per tick. With ratio 1 the threshold is 1.0 and nothing fires.
        if (Math.random() > (0.96 + add)*Advertise.AD_RATE.get(0)){
            // Volume is 0.07 and pitch falls between 1.4 and 1.5, with seed 0.
            method_8465(class_310.method_1551().field_1724, class_310.method_1551().field_1724.method_23317(),class_310.method_1551().field_1724.method_23318(),class_310.method_1551().field_1724.method_23321(),class_3417.field_15015, class_3419.field_15248,0.07f,1.4f+(float)Math.random()/10,0);
            Vector3f other = new Vector3f(0, 0, 0);
            boolean isnether = class_310.method_1551().field_1687.method_40134().method_40230().get() == class_7134.field_37667;
            boolean isend = class_310.method_1551().field_1687.method_40134().method_40230().get() == class_7134.field_37668;
            // The 10% branch sets z to 1 and x and y to ±0.35 with independent signs, and applies
            // in every world.
            if (Math.random() > 0.9) {
                other.z = 1;
                other.x = 0.35f;
                if (Math.random() > 0.5) {
                    other.x *= -1;
                }
                other.y = 0.35f;
                if (Math.random() > 0.5) {
                    other.y *= -1;
                }
            }
            else if (isnether || isend){
                // This case narrows x to between 0.2 and 0.8 and returns, so the shared append
                // below is skipped.
                if (Math.random() > 0.92) {
                    other.z = 2;
                    other.y = 1;
                    if (Math.random() > 0.5) {
                        other.y *= -1;
                    }
                    AdGuiCallback.append(new Vector3f((float) (0.2f + Math.random() * 0.6f), (float) (-0.1f + Math.random() * 1.1f), (float) (Math.random() * 50)), other);
                    return;
                }
                else if (Math.random() > 0.8f) {
                    other.z = 3;
                }
                else if (isend && Math.random() > 0.76f){
                    other.z = 5;
                }
            }
            // The first vector's x and y fall in [-0.1, 1.0) and its z in [0, 50).
            AdGuiCallback.append(new Vector3f((float) (-0.1f + Math.random() * 1.1f),(float) (-0.1f + Math.random() * 1.1f), (float) (Math.random()*50)),other);
        }
    }
}
