/*
 * Runs the mod end to end through one shared client: play resets the world and the ad rate, then
 * each test sends chat commands, ticks or renders frames and inspects AdGuiCallback's static
 * lists, field_1687's sounds and the draw records of the last frame. Ads enter either by ticking
 * at a low rate or through AdGuiCallback.append, and rendered frames age and drop them. The tests
 * cover the added members and registrations, the ad_rate command, spawning with sound, drawing and
 * ageing, pausing, edge strips per dimension and the shaking of an open screen.
 */
package net.bralero.advertise;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.bralero.advertise.client.callbacks.AdGuiCallback;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_241;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_7134;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Each job through the start's path: the loader agent, the game stand-in's ticks, frames and chat. */
class JobsTest {
    /**
     * One instance serves every test, and AdGuiCallback's lists are static too, so state carries
     * over from test to test; that is why every test begins with play.
     */
    static final class_310 client = class_310.method_1551() != null ? class_310.method_1551() : new class_310();
    static final int WIDTH = 640, HEIGHT = 360;

    /** Leaves the world (the mod drops every ad), then joins a new one with spawning off. */
    static void play(class_5321<class_2874> dimension) {
        // Leaving the world and then rendering one frame empties the ad lists, as the drawing test
        // checks, so ads from an earlier test do not reach the next.
        client.joinWorld(null, 0);
        client.render(0);
        client.joinWorld(dimension, 10);
        client.paused = false;
        // Rate 2 spawns nothing, as the spawning test shows, so ads appear only when a test lowers
        // the rate or appends them.
        client.chat("/ad_rate 2");
    }

    /**
     * Renders count frames but returns the draws of the last frame only, so callers check a single
     * frame's output.
     */
    static List<class_332.Drawn> frames(int count) {
        for (int i = 0; i < count; i++) {
            client.render(0);
        }
        return client.field_1773.lastFrame.drawn;
    }

    /**
     * Matches by name suffix over declared methods and fields, so a member whose name carries a
     * prefix still counts.
     */
    static boolean has(Class<?> type, String member) {
        return Stream.concat(Arrays.stream(type.getDeclaredMethods()).map(m -> m.getName()), Arrays.stream(type.getDeclaredFields()).map(f -> f.getName())).anyMatch(name -> name.endsWith(member));
    }

    @Test
    void theModLoads() {
        play(class_7134.field_37666);
        assertTrue(has(class_638.class, "tickSpecial"));
        assertTrue(has(class_757.class, "renderOverlayEnd") && has(class_757.class, "renderOverlayEndAfter") && has(class_757.class, "renderAds") && has(class_757.class, "alphaNether"));
        assertTrue(has(class_437.class, "translated"));
        assertNotNull(client.commands.method_9235().getRoot().getChild("ad_rate"));
        assertTrue(HudRenderCallback.EVENT.listeners().stream().anyMatch(listener -> listener instanceof AdGuiCallback));
    }

    @Test
    void adRateStoresAGoodValueAndRefusesOthers() {
        play(class_7134.field_37666);
        client.chat("/ad_rate 0.5");
        assertEquals(0.5f, Advertise.AD_RATE.get(0));
        assertEquals("Set the required ad chance to: 0.5", client.chat.get(client.chat.size() - 1));
        // Counts the chat lines before the two bad commands; each of them must add exactly one
        // line that is not the confirmation, and the rate must stay at 0.5.
        int lines = client.chat.size();
        client.chat("/ad_rate abc");
        client.chat("/ad_rate");
        assertEquals(0.5f, Advertise.AD_RATE.get(0));
        assertEquals(lines + 2, client.chat.size());
        assertFalse(client.chat.get(lines).startsWith("Set") || client.chat.get(lines + 1).startsWith("Set"));
    }

    @Test
    void adsSpawnWithASoundEveryTickAtRateZeroAndNeverAtRateTwo() {
        play(class_7134.field_37666);
        client.chat("/ad_rate 0");
        // At rate 0 every tick spawns one ad, so 50 ticks give 50 sounds and 50 entries in both
        // ADS and BEHAVIOUR.
        for (int i = 0; i < 50; i++) {
            client.tick();
        }
        assertEquals(50, client.field_1687.sounds.size());
        assertEquals(50, AdGuiCallback.ADS.size());
        assertEquals(50, AdGuiCallback.BEHAVIOUR.size());
        for (class_638.Sound sound : client.field_1687.sounds) {
            assertSame(class_3417.field_15015, sound.sound());
            assertEquals(0.07f, sound.volume());
            assertTrue(sound.pitch() >= 1.4f && sound.pitch() <= 1.5f);
        }
        assertTrue(AdGuiCallback.ADS_SECONDARY.stream().allMatch(kind -> kind.z == 0 || kind.z == 1));
        client.chat("/ad_rate 2");
        client.tick();
        assertEquals(50, client.field_1687.sounds.size());

        // field_37668 widens the kinds: over 300 ticks at rate 0 it must produce 2, 3 and 5, and
        // nothing outside 0, 1, 2, 3 and 5.
        play(class_7134.field_37668);
        client.chat("/ad_rate 0");
        for (int i = 0; i < 300; i++) {
            client.tick();
        }
        List<Float> kinds = AdGuiCallback.ADS_SECONDARY.stream().map(kind -> kind.z).distinct().toList();
        assertTrue(kinds.contains(2f) && kinds.contains(3f) && kinds.contains(5f));
        assertTrue(List.of(0f, 1f, 2f, 3f, 5f).containsAll(kinds));
    }

    @Test
    void anAdIsDrawnAtItsPlaceUntilItAgesOutAndLeavingTheWorldDropsAll() {
        play(class_7134.field_37666);
        // The position is a fraction of the 640 by 360 screen: 0.05 gives x 32 and y 18, where
        // bare_ad and then grace must be drawn.
        AdGuiCallback.append(new Vector3f(0.05f, 0.05f, 0), new Vector3f(0, 0, 0));
        List<class_332.Drawn> drawn = frames(31);
        assertEquals(List.of("advertise:textures/gui/sprites/misc/bare_ad.png", "advertise:textures/gui/sprites/misc/grace.png"), drawn.stream().filter(draw -> draw.texture() && draw.x() == 32 && draw.y() == 18).map(draw -> draw.name()).toList());
        assertEquals("Advertisement!", drawn.stream().filter(draw -> !draw.texture()).map(draw -> draw.name()).reduce("", String::concat));
        assertArrayEquals(new float[] {1, 1, 1, 1}, RenderSystem.getShaderColor());
        assertFalse(RenderSystem.blending());
        // Age grows by 1/30 per frame, as the pause test shows: 891 frames give 29.7 and the ad is
        // kept, 921 give 30.7 and it is gone, so the limit lies between.
        frames(860);
        assertEquals(1, AdGuiCallback.ADS.size());
        frames(30);
        assertEquals(0, AdGuiCallback.ADS.size());

        AdGuiCallback.append(new Vector3f(0.05f, 0.05f, 0), new Vector3f(0, 0, 0));
        client.joinWorld(null, 0);
        frames(1);
        assertTrue(AdGuiCallback.ADS.isEmpty() && AdGuiCallback.ADS_SECONDARY.isEmpty() && AdGuiCallback.BEHAVIOUR.isEmpty());
    }

    @Test
    void pauseStopsAgeingAndRemovalKeepsTheListsInStep() {
        play(class_7134.field_37666);
        // The third ad's position has z 4 but its kind ends up 3, showing that the kind comes from
        // the second vector's z.
        Vector3f first = new Vector3f(0.05f, 0.05f, 0), third = new Vector3f(0.5f, 0.05f, 4);
        AdGuiCallback.append(first, new Vector3f(0, 0, 0));
        AdGuiCallback.append(new Vector3f(0.05f, 0.5f, 2), new Vector3f(0, 0, 0));
        AdGuiCallback.append(third, new Vector3f(0, 0, 3));
        frames(5);
        client.paused = true;
        frames(20);
        assertEquals(5 / 30f, AdGuiCallback.BEHAVIOUR.get(0).field_1343, 1e-5);
        client.paused = false;
        // Setting the middle ad's field_1343 to 31, past the age limit, removes it on the next
        // frame from all three lists together, and the other two keep their order.
        AdGuiCallback.BEHAVIOUR.set(1, new class_241(31, 1));
        frames(1);
        assertEquals(List.of(first, third), AdGuiCallback.ADS);
        assertEquals(List.of(0f, 3f), AdGuiCallback.ADS_SECONDARY.stream().map(kind -> kind.z).toList());
        assertEquals(2, AdGuiCallback.BEHAVIOUR.size());
    }

    @Test
    void stripsRunAlongTheEdgesInTheNetherAndTheEndOnly() {
        for (class_5321<class_2874> dimension : List.of(class_7134.field_37666, class_7134.field_37667, class_7134.field_37668)) {
            play(dimension);
            List<class_332.Drawn> strips = frames(60).stream().filter(draw -> draw.name().endsWith("/spreader.png")).toList();
            long bottom = strips.stream().filter(draw -> draw.y() > HEIGHT - 60).count();
            long top = strips.stream().filter(draw -> draw.y() < 60).count();
            long right = strips.stream().filter(draw -> draw.y() >= 60 && draw.y() <= HEIGHT - 60 && draw.x() > WIDTH / 2).count();
            long left = strips.stream().filter(draw -> draw.y() >= 60 && draw.y() <= HEIGHT - 60 && draw.x() < WIDTH / 2).count();
            boolean end = dimension == class_7134.field_37668;
            assertEquals(dimension == class_7134.field_37666, strips.isEmpty(), dimension.toString());
            assertEquals(dimension != class_7134.field_37666, bottom > 0 && top > 0, dimension.toString());
            assertEquals(end, right > 0 && left > 0, dimension.toString());
            // The sum rules out a strip on just one side outside field_37668, which the both-sides
            // check above would still let pass.
            assertEquals(end, right + left > 0, dimension.toString());
        }
    }

    @Test
    void anOpenScreenShakesInTheEndOnly() {
        play(class_7134.field_37668);
        client.field_1755 = new class_437("> ");
        class_332.Drawn first = frames(1).get(0), second = frames(1).get(0);
        // In field_37668 the open screen's first draw sits exactly 1.5 px from its rest point (2,
        // 348), that is HEIGHT - 12, and moves from frame to frame.
        assertEquals(1.5, Math.hypot(first.x() - 2, first.y() - (HEIGHT - 12)), 1e-4);
        assertEquals(1.5, Math.hypot(second.x() - 2, second.y() - (HEIGHT - 12)), 1e-4);
        assertNotEquals(first, second);
        // The matrix from method_51448().method_23760() must be identity again after the frame, so
        // the shake offset does not outlast it.
        assertTrue(client.field_1773.lastFrame.method_51448().method_23760().equals(new Matrix4f(), 0));

        play(class_7134.field_37666);
        client.field_1755 = new class_437("> ");
        class_332.Drawn still = frames(1).get(0);
        assertEquals("> ", still.name());
        assertEquals(List.of(2f, HEIGHT - 12f), List.of(still.x(), still.y()));
    }
}
