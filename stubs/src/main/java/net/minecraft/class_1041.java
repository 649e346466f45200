package net.minecraft;

/** Stand-in for Minecraft 1.21's Window: a size in pixels and a GUI scale. */
public class class_1041 {
    private final int width;
    private final int height;
    private final int scale;

    public class_1041(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    /** The GUI's width in scaled pixels. */
    public int method_4486() {
        return width / scale;
    }

    /** The GUI's height in scaled pixels. */
    public int method_4502() {
        return height / scale;
    }
}
