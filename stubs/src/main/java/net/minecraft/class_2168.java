package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft 1.21's ServerCommandSource: sends what a command says back to its sender. */
public class class_2168 {
    private final Consumer<class_2561> output;

    public class_2168(Consumer<class_2561> output) {
        this.output = output;
    }

    public void method_45068(class_2561 message) {
        output.accept(message);
    }
}
