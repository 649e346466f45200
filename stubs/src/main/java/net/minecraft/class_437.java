package net.minecraft;

/** Stand-in for Minecraft 1.21's Screen: draws one line of its own text near the bottom left. */
public class class_437 {
    public final String text;

    public class_437(String text) {
        this.text = text;
    }

    public void method_47413(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(class_310.method_1551().field_1772, text, 2, context.method_51443() - 12, -1, true);
    }
}
