/*
 * Registers a server command, ad_rate, that takes one float, stores it in the shared AD_RATE list
 * and reports the new value back to the sender; id builds identifiers in the advertise namespace.
 */
package net.bralero.advertise;

import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class Advertise implements ModInitializer{
    /**
     * Holds exactly one element at index 0, starting at 0.995; the command overwrites it with set
     * at index 0, which throws if the list is ever emptied.
     */
    public static ArrayList<Float> AD_RATE = new ArrayList<>(List.of(0.995f));

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("ad_rate")
                    .then(class_2170.method_9244("rate", FloatArgumentType.floatArg())
                            .executes((context -> {
                                final float value = FloatArgumentType.getFloat(context, "rate");
                                AD_RATE.set(0, value);
                                context.getSource().method_45068(class_2561.method_43470("Set the required ad chance to: "+value));
                                return 1;
                            })))
            );
        });

    }


    /**
     * Builds an identifier in the advertise namespace: id("x.png") gives advertise:x.png.
     * AdGuiCallback builds its texture paths this way.
     */
    public static class_2960 id(String path){
        return class_2960.method_60655("advertise", path);
    }
}
