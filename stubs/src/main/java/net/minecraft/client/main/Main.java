package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_7134;

/**
 * Stand-in for Minecraft 1.21's start: joins a world and plays it for some ticks, three frames a
 * tick, printing chat lines, sounds, and once a game second what the last frame drew.
 * Arguments: [--dimension overworld|nether|end] [--health H] [--chat] [--ticks N] [chat line ...]
 */
public class Main {
    /**
     * The game's main reads launch options such as the username and game directory and opens a
     * window; this one reads only the options listed above and never opens one.
     */
    public static void main(String[] args) {
        class_5321<class_2874> dimension = class_7134.field_37666;
        float health = 20;
        boolean chatOpen = false;
        int ticks = 100;
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--dimension" -> dimension = switch (args[++i]) {
                    case "nether" -> class_7134.field_37667;
                    case "end" -> class_7134.field_37668;
                    default -> class_7134.field_37666;
                };
                case "--health" -> health = Float.parseFloat(args[++i]);
                case "--chat" -> chatOpen = true;
                case "--ticks" -> ticks = Integer.parseInt(args[++i]);
                default -> lines.add(args[i]);
            }
        }
        class_310 client = new class_310();
        System.out.println("[server] commands: " + client.commands.method_9235().getRoot().getChildNames());
        System.out.println("[client] HUD callbacks: " + HudRenderCallback.EVENT.listeners().stream().map(listener -> listener.getClass().getName()).toList());
        client.joinWorld(dimension, health);
        System.out.println("[client] joined " + dimension + " with health " + health);
        lines.forEach(client::chat);
        if (chatOpen) {
            client.field_1755 = new class_437("> ");
        }
        // The game renders as often as its frame limit allows, apart from the tick rate; here each
        // tick is followed by exactly three frames, at tick deltas 0, 1/3 and 2/3.
        for (int tick = 1; tick <= ticks; tick++) {
            client.tick();
            for (int frame = 0; frame < 3; frame++) {
                client.render(frame / 3f);
            }
            for (class_638.Sound sound : client.field_1687.sounds) {
                System.out.printf("[sound] tick %d: %s in %s at %.1f %.1f %.1f, volume %.2f, pitch %.3f%n", tick, sound.sound().method_40230().get(), sound.category(), sound.x(), sound.y(), sound.z(), sound.volume(), sound.pitch());
            }
            client.field_1687.sounds.clear();
            if (tick % 20 == 0) {
                report(tick, client.field_1773.lastFrame.drawn);
            }
        }
    }

    /** One line for each run of draws: a texture drawn in a row, or the letters of one caption. */
    private static void report(int tick, List<class_332.Drawn> drawn) {
        System.out.println("[frame] tick " + tick + ", " + drawn.size() + " draws:");
        for (int start = 0, end; start < drawn.size(); start = end) {
            class_332.Drawn first = drawn.get(start);
            StringBuilder text = new StringBuilder();
            float minX = first.x(), minY = first.y(), maxX = minX, maxY = minY;
            for (end = start; end < drawn.size() && drawn.get(end).texture() == first.texture() && (!first.texture() || drawn.get(end).name().equals(first.name())); end++) {
                text.append(drawn.get(end).name());
                minX = Math.min(minX, drawn.get(end).x());
                minY = Math.min(minY, drawn.get(end).y());
                maxX = Math.max(maxX, drawn.get(end).x());
                maxY = Math.max(maxY, drawn.get(end).y());
            }
            String what = first.texture() ? first.name() + (end - start > 1 ? " x" + (end - start) : "") : "text \"" + text + "\"";
            String where = end - start > 1 && first.texture() ? String.format("from %.1f,%.1f to %.1f,%.1f", minX, minY, maxX, maxY) : String.format("at %.1f,%.1f", first.x(), first.y());
            System.out.printf("  %s %s alpha %.2f%n", what, where, first.alpha());
        }
    }
}
