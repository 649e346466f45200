package net.minecraft;

/** Stand-in for Minecraft 1.21's DimensionTypes: the keys of the three dimensions. */
public class class_7134 {
    public static final class_5321<class_2874> field_37666 = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_2874> field_37667 = new class_5321<>(class_2960.method_60655("minecraft", "the_nether"));
    public static final class_5321<class_2874> field_37668 = new class_5321<>(class_2960.method_60655("minecraft", "the_end"));
}
