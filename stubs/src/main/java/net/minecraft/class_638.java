package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;

/** Stand-in for Minecraft 1.21's ClientWorld: a dimension, a clock, and the sounds played in it. */
public class class_638 {
    private final class_6880<class_2874> dimension;
    private long time;
    public final List<Sound> sounds = new ArrayList<>();

    public record Sound(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch) {
    }

    public class_638(class_5321<class_2874> dimension) {
        this.dimension = () -> Optional.of(dimension);
    }

    public void method_8441(BooleanSupplier shouldKeepTicking) {
        time++;
    }

    public long method_8510() {
        return time;
    }

    public class_6880<class_2874> method_40134() {
        return dimension;
    }

    /**
     * Only records the call, ignoring source and seed; the game plays only when source is the
     * client player.
     */
    public void method_8465(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
        sounds.add(new Sound(sound, category, x, y, z, volume, pitch));
    }
}
