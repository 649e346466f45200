package net.minecraft;

/** Stand-in for Minecraft 1.21's TextRenderer: measures text with the default font's advances. */
public class class_327 {
    public int method_1727(String text) {
        int width = 0;
        for (char ch : text.toCharArray()) {
            width += "!',.:;|i".indexOf(ch) >= 0 ? 2 : "l`".indexOf(ch) >= 0 ? 3 : " It[]".indexOf(ch) >= 0 ? 4 : 6;
        }
        return width;
    }
}
