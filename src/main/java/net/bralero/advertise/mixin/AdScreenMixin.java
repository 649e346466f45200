/*
 * Adds a unique class_243 field named translated, set to zero, to each class_437 instance.
 */
package net.bralero.advertise.mixin;

import net.minecraft.class_243;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_437.class)
public class AdScreenMixin {
    @Unique private class_243 translated = new class_243(0,0,0);
}
