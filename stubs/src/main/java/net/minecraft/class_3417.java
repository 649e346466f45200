package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.21's SoundEvents: the one sound the mod plays, keyed by its field name. */
public class class_3417 {
    private static final class_5321<class_3414> KEY_15015 = new class_5321<>(class_2960.method_60655("minecraft", "field_15015"));
    public static final class_6880<class_3414> field_15015 = () -> Optional.of(KEY_15015);
}
