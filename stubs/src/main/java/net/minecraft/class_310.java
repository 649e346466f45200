package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Loader;

/**
 * Stand-in for Minecraft 1.21's MinecraftClient, with the integrated server's command manager: a
 * player in a world, a window, a mouse, a text renderer, a game renderer, an open screen, a chat.
 */
public class class_310 {
    private static class_310 instance;
    private final class_1041 window = new class_1041(1280, 720, 2);
    public class_1657 field_1724;
    public class_638 field_1687;
    public class_437 field_1755 = new class_437("Minecraft");
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(this);
    public final class_2170 commands;
    public final List<String> chat = new ArrayList<>();
    public boolean paused;

    /** Starts the game: the loader's entrypoints run here, then the server's commands are registered. */
    public class_310() {
        instance = this;
        Loader.invokeEntrypoints();
        commands = new class_2170();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1493() {
        return paused;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Frames a second: the start draws three frames a tick at twenty ticks a second. */
    public int method_47599() {
        return 60;
    }

    /** Joins a world of the given dimension, closing the open screen; null leaves the world. */
    public void joinWorld(class_5321<class_2874> dimension, float health) {
        field_1687 = dimension == null ? null : new class_638(dimension);
        field_1724 = dimension == null ? null : new class_1657(health);
        field_1755 = null;
    }

    public void tick() {
        if (field_1687 != null) {
            field_1687.method_8441(() -> true);
        }
    }

    public void render(float tickDelta) {
        field_1773.method_3192(ignoreFreeze -> tickDelta, true);
    }

    /** A chat line: "/…" runs as a command of the player, anything else is said. */
    public void chat(String line) {
        class_2168 player = new class_2168(text -> {
            chat.add(text.toString());
            System.out.println("[chat] " + text);
        });
        if (line.startsWith("/")) {
            commands.method_44252(player, line.substring(1));
        } else {
            player.method_45068(class_2561.method_43470("<Player> " + line));
        }
    }
}
