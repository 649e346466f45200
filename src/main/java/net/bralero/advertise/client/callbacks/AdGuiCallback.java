/*
 * Animates and draws floating ad panels over the HUD, plus optional scrolling strips along the
 * screen edges. Each panel is one index shared by three parallel static lists: ADS holds position
 * and seed, ADS_SECONDARY holds velocity and kind, and BEHAVIOUR holds lifetime and opening speed.
 * hudRender walks the panels once per call: it moves each panel by its kind, pushes it away from
 * the pointer, ages it, and draws a background, a per-letter caption and a foreground around the
 * panel's centre. Removals and spawned children are collected during the walk and applied after
 * it. New entries go in through append, so the three lists keep equal sizes.
 */
package net.bralero.advertise.client.callbacks;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.bralero.advertise.Advertise;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_241;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7134;
import net.minecraft.class_9779;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class AdGuiCallback implements HudRenderCallback {

    /**
     * x/y: the panel's top-left corner as fractions of screen width and height; z: a non-negative
     * seed that picks textures and text and shifts wave phases. A negative z would give a negative
     * array index.
     */
    public static ArrayList<Vector3f> ADS = new ArrayList<>();
    // x/y: velocity, z: ad kind
    public static ArrayList<Vector3f> ADS_SECONDARY = new ArrayList<>();
    // x: lifetime progress (removed past 30.3), y: open/close speed
    public static List<class_241> BEHAVIOUR = new ArrayList<>();
    /**
     * Drawn as a 96 by 32 pixel sheet; each 32-pixel tile takes its u offset from the loop
     * position plus uvd.
     */
    private static final class_2960 SPREADER = Advertise.id("textures/gui/sprites/misc/spreader.png");
    /**
     * The texture and text tables are indexed by the seed z (or z/2 for captions) modulo their
     * length, so any non-negative z stays in range.
     */
    private static final class_2960[] AD_BG = new class_2960[] {Advertise.id("textures/gui/sprites/misc/bare_ad.png"), Advertise.id("textures/gui/sprites/misc/bare_ad_green.png"), Advertise.id("textures/gui/sprites/misc/bare_ad_yellow.png")};
    private static final String[] AD_TEXT = new String[] {"Advertisement!", "Product placement!", "Ad!", "Buy now!", "Advertisement!", "AD", "Advert.", "Prime Time!"};
    private static final String[] SPREAD_TEXT = new String[] {"Smile! ", "Find me", "SPREAD THE WORD", "FIND", "FOUND.", "Smiledog.png", "SMILE MORE", "Spread the word", "Spread the word", "Spread! The word!", "SmileDog.jpg"};
    private static final class_2960[] AD_FG = new class_2960[] {Advertise.id("textures/gui/sprites/misc/grace.png"), Advertise.id("textures/gui/sprites/misc/dead.png"), Advertise.id("textures/gui/sprites/misc/rich.png"), Advertise.id("textures/gui/sprites/misc/cognition.png"), Advertise.id("textures/gui/sprites/misc/thorn.png"), Advertise.id("textures/gui/sprites/misc/creep.png"), Advertise.id("textures/gui/sprites/misc/gaze.png"), Advertise.id("textures/gui/sprites/misc/egg.png")};

    private static final class_2960[] AD_SPREAD = new class_2960[] {Advertise.id("textures/gui/sprites/misc/done.png"), Advertise.id("textures/gui/sprites/misc/doneso.png"), Advertise.id("textures/gui/sprites/misc/donen.png"), Advertise.id("textures/gui/sprites/misc/done.png"),Advertise.id("textures/gui/sprites/misc/spreadin.png"), Advertise.id("textures/gui/sprites/misc/spreadinn.png"), Advertise.id("textures/gui/sprites/misc/spread.png"), Advertise.id("textures/gui/sprites/misc/smiledog.png")};

    private static final class_2960[] AD_NETHER_FG = new class_2960[] {Advertise.id("textures/gui/sprites/misc/graec.png"), Advertise.id("textures/gui/sprites/misc/dead.png"), Advertise.id("textures/gui/sprites/misc/rich.png"), Advertise.id("textures/gui/sprites/misc/cognition.png"), Advertise.id("textures/gui/sprites/misc/thorn.png"), Advertise.id("textures/gui/sprites/misc/crep.png"), Advertise.id("textures/gui/sprites/misc/gaze.png"), Advertise.id("textures/gui/sprites/misc/egg.png")};
    private static final class_2960[] AD_END_FG = new class_2960[] {Advertise.id("textures/gui/sprites/misc/graec.png"), Advertise.id("textures/gui/sprites/misc/dead.png"), Advertise.id("textures/gui/sprites/misc/rich.png"), Advertise.id("textures/gui/sprites/misc/cognition.png"), Advertise.id("textures/gui/sprites/misc/thorn.png"), Advertise.id("textures/gui/sprites/misc/crp.png"), Advertise.id("textures/gui/sprites/misc/gaze.png"), Advertise.id("textures/gui/sprites/misc/egg.png")};

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {

    }

    public static void hudRender(class_332 drawContext, class_9779 tickCounter, float alpha, float alphaNether){
        // Copied so the caller's shader colour can be restored at the end, after the alpha changes
        // below.
        float[] colours = RenderSystem.getShaderColor().clone();
        // With field_1687 null, all three lists are cleared together so they stay the same size.
        // The method then returns before anything dereferences field_1687.
        if (class_310.method_1551().field_1687 == null){
            if (!ADS.isEmpty()){
                ADS.clear();
                BEHAVIOUR.clear();
                ADS_SECONDARY.clear();
            }
            return;
        }
        RenderSystem.enableBlend();
        // Removals and spawns are only collected during the loop; changing the lists mid-loop
        // would shift the indices the loop relies on.
        ArrayList<Integer> toRemove = new ArrayList<>();
        ArrayList<Vector3f> toAppend = new ArrayList<>();
        ArrayList<Vector3f> toAppend2 = new ArrayList<>();
        // Both flags compare the key of field_1687's dimension type with a class_7134 constant.
        // They select texture sets, the isend jitter and the side strips.
        boolean isnether = class_310.method_1551().field_1687.method_40134().method_40230().get() == class_7134.field_37667;
        boolean isend = class_310.method_1551().field_1687.method_40134().method_40230().get() == class_7134.field_37668;
        // Panels are drawn with the caller's alpha scaled by alpha; the strips further down also
        // multiply by alphaNether.
        RenderSystem.setShaderColor(colours[0], colours[1], colours[2],colours[3]*alpha);
        for (int i = 0; i < ADS.size(); i++) {
            Vector3f gotten = ADS.get(i);
            // This is a fixed step per call rather than a measured frame time, so movement per
            // second grows with how often this method runs; lifetime below divides by method_47599
            // instead.
            final float frames = 1/60f;
            // The pixel position is taken before this call's movement, so the panel is drawn where
            // it was at the start of the step.
            int x = (int) (gotten.x*drawContext.method_51421());
            int y = (int) (gotten.y*drawContext.method_51443());
            // Panel size in pixels, equal to the texture size; half of it locates the centre.
            int wid = 128;
            int hei = 96;
            // gotten is ADS.get(i) itself, so the edge checks see the velocity step just
            // applied.
            if (!class_310.method_1551().method_1493() && ADS_SECONDARY.get(i).z == 1.0) {
                // Only kind 1 moves by its velocity here, and not while method_1493 is true. At
                // velocity 0.3 that is 0.005 of the screen width per call.
                ADS.get(i).add(ADS_SECONDARY.get(i).x*frames, ADS_SECONDARY.get(i).y*frames, 0);
            }
            if (isend){
                // With isend set, every panel drifts randomly by up to 0.0025 of the screen per
                // axis per call, even while method_1493 is true.
                ADS.get(i).add((float) (Math.random()-.5)/200, (float) (Math.random()-.5)/200, 0);
            }


            // Every kind except 2 is eased back so its centre stays between 5% and 95% of the
            // screen. The correction is the overshoot times 1/60 per call: a centre at 0.0 moves
            // right by 0.05/60, about 0.0008. Kind 1 also gets its velocity reflected, but only
            // while it still points outward, so it cannot flip back and forth inside the margin.
            if (ADS_SECONDARY.get(i).z != 2.0) {
                if (gotten.x + (wid / 2f) / drawContext.method_51421() < .05) {
                    if (ADS_SECONDARY.get(i).z == 1.0 && ADS_SECONDARY.get(i).x < 0) {
                        ADS_SECONDARY.get(i).x *= -1;
                    }
                    ADS.get(i).x = ADS.get(i).x + (.05F - (gotten.x + (wid / 2f) / drawContext.method_51421())) * frames;
                }
                if (gotten.x + (wid / 2f) / drawContext.method_51421() > .95) {
                    if (ADS_SECONDARY.get(i).z == 1.0 && ADS_SECONDARY.get(i).x > 0) {
                        ADS_SECONDARY.get(i).x *= -1;
                    }
                    ADS.get(i).x = ADS.get(i).x - (-.95F + (gotten.x + (wid / 2f) / drawContext.method_51421())) * frames;
                }
                if (gotten.y + (hei / 2f) / drawContext.method_51443() < .05) {
                    if (ADS_SECONDARY.get(i).z == 1.0 && ADS_SECONDARY.get(i).y < 0) {
                        ADS_SECONDARY.get(i).y *= -1;
                    }
                    ADS.get(i).y = ADS.get(i).y + (.05F - (gotten.y + (hei / 2f) / drawContext.method_51443())) * frames;
                }
                if (gotten.y + (hei / 2f) / drawContext.method_51443() > .95) {
                    if (ADS_SECONDARY.get(i).z == 1.0 && ADS_SECONDARY.get(i).y > 0) {
                        ADS_SECONDARY.get(i).y *= -1;
                    }
                    ADS.get(i).y = ADS.get(i).y - (-.95F + (gotten.y + (hei / 2f) / drawContext.method_51443())) * frames;
                }
            } else if (!class_310.method_1551().method_1493()) {
                // Kind 2 moves vertically at two thirds of its y velocity per step and sways
                // sideways on a sine of the time value. Leaving the band wraps it to the far side,
                // e.g. y below -0.5 restarts at 1.4.
                ADS.get(i).y += (frames / 1.5f) * ADS_SECONDARY.get(i).y;
                ADS.get(i).x += ((float) Math.sin((class_310.method_1551().field_1687.method_8510() % 24000) / 3.0f + ADS.get(i).z * 3.0) / 3f) * frames;
                if (ADS.get(i).y < -.5F) {
                    ADS.get(i).y = 1.4f;
                }
                if (ADS.get(i).y > 1.5f) {
                    ADS.get(i).y = -.5f;
                }
                if (ADS.get(i).x < -.2f) {
                    ADS.get(i).x = 1.15f;
                }
                if (ADS.get(i).x > 1.2f) {
                    ADS.get(i).x = -.15f;
                }
                // About a 2% chance per call (1/60 times 1.2) to queue a child at this position
                // with a random seed from 0 to 50; after the loop these children become kind -1.
                if (Math.random() > (1 - (frames * 1.2))) {
                    toAppend.add(new Vector3f(ADS.get(i).x, ADS.get(i).y, (float) (Math.random() * 50)));
                }
            }
            // Centre and pointer are both in screen fractions; when method_1613 is true, the
            // pointer is taken as the screen centre.
            Vector3f adCentre = new Vector3f(gotten.x+(wid/2f)/drawContext.method_51421(),gotten.y+(hei/2f)/drawContext.method_51443(),0);
            Vector3f pointer = new Vector3f((float) class_310.method_1551().field_1729.method_1603()/class_310.method_1551().method_22683().method_4480(), (float) class_310.method_1551().field_1729.method_1604()/class_310.method_1551().method_22683().method_4507(), 0);
            if (class_310.method_1551().field_1729.method_1613()){
                pointer = new Vector3f(.5f, .5f, 0);
            }

            float distance = adCentre.distance(pointer);
            // Kind 3 panels are drawn wide and flat, so distance is measured after halving x and
            // doubling y: a pointer 0.2 to the side counts as 0.1, and one 0.1 above counts as
            // 0.2.
            if (ADS_SECONDARY.get(i).z == 3.0){
                // mul changes both vectors in place, so push below uses the scaled ones.
                adCentre = adCentre.mul(.5f, 2, 1);
                pointer = pointer.mul(.5f, 2, 1);
                distance = adCentre.distance(pointer);
            }
            // Within 0.3, the panel is pushed straight away from the pointer by overlap/11 per
            // call (overlap/200 when method_1613 is true); at distance 0.1 the overlap is 0.2,
            // giving a push of about 0.018. Its lifetime also grows by 8/fps times overlap times
            // speed, so hovering closes it sooner.
            if (distance < .3 && !class_310.method_1551().method_1493()){

                float overlap = .3f-distance;

                Vector3f push = adCentre.sub(pointer).normalize().mul(overlap/(class_310.method_1551().field_1729.method_1613()?200f:11f));
                ADS.get(i).x += push.x;
                ADS.get(i).y += push.y;
                BEHAVIOUR.set(i, new class_241(BEHAVIOUR.get(i).field_1343 + (8/(float)class_310.method_1551().method_47599()) *overlap*BEHAVIOUR.get(i).field_1342, BEHAVIOUR.get(i).field_1342));
            }
            // Removal is decided from the lifetime before this call's increment, so a panel is
            // still drawn on the call that marks it.
            if (BEHAVIOUR.get(i).field_1343 > 30.3f) toRemove.add(i);
            // Lifetime grows by 2/fps times speed per call, i.e. 2 times speed per second: speed 1
            // passes 30.3 after about 15 seconds, and speed 3 after about 5.
            if (!class_310.method_1551().method_1493()) BEHAVIOUR.set(i, new class_241(BEHAVIOUR.get(i).field_1343 + (2/(float)class_310.method_1551().method_47599()) * BEHAVIOUR.get(i).field_1342, BEHAVIOUR.get(i).field_1342));
            // Everything below draws around the panel centre: translate there, squash y for
            // opening and closing, rotate, then draw at minus half the size.
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_46416(x+ (wid/2f),y+(hei/2f),0);
            // Vertical scale is min(life/speed, 1, (30-life)/speed). With speed 2 the panel
            // reaches full height at life 2, starts shrinking after life 28 and reaches 0 at 30.
            drawContext.method_51448().method_22905(1, Math.min(Math.min(BEHAVIOUR.get(i).field_1343 / BEHAVIOUR.get(i).field_1342, 1), (30.0f-BEHAVIOUR.get(i).field_1343) / BEHAVIOUR.get(i).field_1342), 1);
            if (ADS_SECONDARY.get(i).z == 3.0){
                drawContext.method_51448().method_22905(2.5f, .75f, 1);
            }
            if (ADS_SECONDARY.get(i).z == -1.0){
                drawContext.method_51448().method_22905(.8f, .8f, 1);
            }
            // A slow tilt of at most 1/30 radian, with its phase set by the seed.
            drawContext.method_51448().method_49278(new Quaternionf().rotationZ(((float) Math.sin((class_310.method_1551().field_1687.method_8510() % 24000) / 20.0f + ADS.get(i).z * 3.0) / 30f)), 0,0,0);
            // Foreground is AD_FG at seed modulo 8, replaced by the isnether or isend set, and by
            // AD_SPREAD for kind 5; seed 13.7 gives index 13 % 8 = 5.
            class_2960 id = AD_FG[(int)ADS.get(i).z%AD_FG.length];

            if (isnether) id = AD_NETHER_FG[(int)ADS.get(i).z%AD_NETHER_FG.length];
            if (isend) id = AD_END_FG[(int)ADS.get(i).z%AD_END_FG.length];
            // Kind 5 moves by its velocity only here, after the margin check above and without the
            // method_1493 check. About one call in 300 queues a new kind 5 child within 0.1 of it.
            if (ADS_SECONDARY.get(i).z == 5.0){
                ADS.get(i).x+=ADS_SECONDARY.get(i).x * frames;
                ADS.get(i).y+=ADS_SECONDARY.get(i).y * frames;
                if (Math.random() > (1 - (frames * .2)) && !class_310.method_1551().method_1493()){
                    toAppend2.add(new Vector3f((float) (ADS.get(i).x + (Math.random()-.5)/5),(float) (ADS.get(i).y + (Math.random()-.5)/5), (float) (Math.random() * 50)));
                }
                id = AD_SPREAD[(int)ADS.get(i).z%AD_SPREAD.length];
            }
            // Background is AD_BG at seed modulo 3. Depth 9000 + 3i + 40 times kind puts later
            // entries and higher kinds in front, while kind -1 sits 40 lower.
            drawContext.method_25291(AD_BG[(int)ADS.get(i).z%AD_BG.length],-wid/2,-hei/2,9000+(i*3)+(int)(ADS_SECONDARY.get(i).z*40), 0, 0, wid, hei, wid, hei);
            int length = 4;

            // The caption is picked by half the seed: seed 13.7 gives (int) 6.85 = 6, so index 6.
            // Kind 5 uses SPREAD_TEXT instead.
            String text = AD_TEXT[(int)(ADS.get(i).z/2)%AD_TEXT.length];
            if (ADS_SECONDARY.get(i).z == 5.0){
                text = SPREAD_TEXT[(int)(ADS.get(i).z/2)%SPREAD_TEXT.length];
            }
            // Letters are drawn one at a time so each bobs on its own cosine phase. length carries
            // the running x offset, starting 4 pixels in and growing by each glyph's width from
            // method_1727.
            for(char ch:text.toCharArray()) {
                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(0,(float) Math.cos((class_310.method_1551().field_1687.method_8510() % 24000) / 2.0f + ADS.get(i).z * 3.0+length/10F),9001+(i*3)+(int)(ADS_SECONDARY.get(i).z*40));
                float rot = 0;
                // Kind 5 letters also rock by up to 1/3 radian about a point just ahead of the
                // letter.
                if (ADS_SECONDARY.get(i).z == 5.0){
                    rot= (float) Math.cos((class_310.method_1551().field_1687.method_8510() % 24000) / 2.0f + ADS.get(i).z * 3.0+length/5F) / 3;
                    drawContext.method_51448().method_49278(new Quaternionf().rotationZ(rot), -wid/2+length+4,-hei/2+4+4,0);
                }
                drawContext.method_51433(class_310.method_1551().field_1772,""+ch, -wid/2+length, -hei/2+4, -16777216, false);
                length += class_310.method_1551().field_1772.method_1727(""+ch);
                // Undoes the bob translation and, for kind 5, the rotation; the pop that follows
                // restores the same matrix anyway.
                drawContext.method_51448().method_46416(0, -(float) Math.cos((class_310.method_1551().field_1687.method_8510() % 24000) / 2.0f + ADS.get(i).z * 3.0+length/10F),-9001-(i*3)-(int)(ADS_SECONDARY.get(i).z*40));
                if (ADS_SECONDARY.get(i).z == 5.0){
                    drawContext.method_51448().method_49278(new Quaternionf().rotationZ(-rot), -wid/2+length+4,-hei/2+4+4,0);
                }
                drawContext.method_51448().method_22909();
            }

            float mult = 1;
            // Kind 2 wobbles at twice the frequency and twice the amplitude, up to 0.2 radian
            // instead of 0.1.
            if (ADS_SECONDARY.get(i).z == 2.0){
                mult=2;
            }

            drawContext.method_51448().method_49278(new Quaternionf().rotationZ((float) Math.sin(((class_310.method_1551().field_1687.method_8510() % 24000) / 10.0f *mult) + ADS.get(i).z*3.0)/ 10f * mult), 0F,0F,0F);

            RenderSystem.enableBlend();
            // The foreground shares the text's depth and is drawn last, after the extra wobble
            // rotation added to the pose.
            drawContext.method_25291(id,-wid/2,-hei/2,9001+(i*3)+(int)(ADS_SECONDARY.get(i).z*40), 0, 0, wid, hei, wid, hei);
            drawContext.method_51448().method_22909();

        }
        // The strips only appear when alphaNether exceeds 0.1, drawn with alpha times alphaNether.
        // Tiles run in 32-pixel steps from 128 pixels left of the screen to 128 pixels past its
        // right edge.
        if (alphaNether > .1){
            RenderSystem.setShaderColor(colours[0], colours[1], colours[2],colours[3]*alpha*alphaNether);
            for(int i = -128; i < drawContext.method_51421()+128;i+=32){
                // Scroll amount is the time value plus tickCounter.method_60637(false), times 4,
                // wrapped to the 0 to 96 range of one sheet width.
                float x = ((class_310.method_1551().field_1687.method_8510() % 24000)+tickCounter.method_60637(false))*4f;
                // Frame selector: the time value modulo 15, divided by 5, times 32, cycles u
                // through 0, 32 and 64, changing every five steps.
                int uvd = (int) (class_310.method_1551().field_1687.method_8510() % 15);
                uvd/=5;
                uvd*=32;
                x=x%96;
                // offset spans -5 to 5, so (|offset| + 2) squared lifts the bottom strip by 4 to
                // 49 pixels.
                float offset = (float) Math.cos((class_310.method_1551().field_1687.method_8510() % 24000) / 12.0f + i/96f * 3.14f)*5;
                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_22904(-x, -Math.pow(Math.abs(offset)+2f, 2), 0);
                RenderSystem.enableBlend();
                drawContext.method_25291(SPREADER,i,drawContext.method_51443()-2, 8000, (i+uvd)%96,0,32,32,96,32);
                drawContext.method_51448().method_22909();
                drawContext.method_51448().method_22903();
                // The second strip is half a cycle out of phase, scrolls the opposite way and is
                // rotated pi about the screen centre, which puts it along the top edge.
                offset = (float) Math.cos((class_310.method_1551().field_1687.method_8510() % 24000) / 12.0f + i/96f * 3.14f + 3.14f)*5;
                drawContext.method_51448().method_22904(x, Math.pow(Math.abs(offset)+2f, 2), 0);
                RenderSystem.enableBlend();
                drawContext.method_51448().method_49278(new Quaternionf().rotationZ(3.14F),drawContext.method_51421()/2f,drawContext.method_51443()/2f,0F);
                drawContext.method_25291(SPREADER,i,drawContext.method_51443()-2, 8000, (i+uvd)%96,0,32,32,96,32);
                drawContext.method_51448().method_22909();
            }
            // With isend set, two more strips run down the right and left edges with green and
            // blue halved. They scroll 6 per step wrapped to 192, change frames every three steps
            // and have wave heights of 4 to 81 pixels.
            if(isend) {
                RenderSystem.setShaderColor(colours[0], colours[1]/2f, colours[2]/2f, colours[3] * alpha*alphaNether);
                for (int i = -256; i < drawContext.method_51443() + 256; i += 32) {
                    float x = ((class_310.method_1551().field_1687.method_8510() % 24000) + tickCounter.method_60637(false)) * 6f;
                    int uvd = (int) (class_310.method_1551().field_1687.method_8510() % 9);
                    uvd /= 3;
                    uvd *= 32;
                    x = x % 192;
                    float offset = (float) Math.cos((class_310.method_1551().field_1687.method_8510() % 24000) / 8.0f + i / 192f * 3.14f+3.14f) * 7;
                    drawContext.method_51448().method_22903();
                    drawContext.method_51448().method_22904(-Math.pow(Math.abs(offset) + 2f, 2), -x, 0);
                    RenderSystem.enableBlend();
                    drawContext.method_25291(SPREADER, drawContext.method_51421()-2, i, 8000, (i + uvd) % 96, 0, 32, 32, 96, 32);
                    drawContext.method_51448().method_22909();
                    drawContext.method_51448().method_22903();
                    offset = (float) Math.cos((class_310.method_1551().field_1687.method_8510() % 24000) / 8.0f + i / 192f * 3.14f) * 7;
                    drawContext.method_51448().method_22904(Math.pow(Math.abs(offset) + 2f, 2), x, 0);
                    RenderSystem.enableBlend();
                    drawContext.method_51448().method_49278(new Quaternionf().rotationZ(3.14F), drawContext.method_51421() / 2f, drawContext.method_51443() / 2f, 0F);
                    drawContext.method_25291(SPREADER, drawContext.method_51421()-2, i, 8000, (i / 64 * 32 + uvd) % 96, 0, 32, 32, 96, 32);
                    drawContext.method_51448().method_22909();
                }
            }
        }

        // indices shift down as earlier entries are removed
        int offset = 0;
        // toRemove is ascending because i only increases. Subtracting one per earlier removal
        // relies on that.
        for (int i : toRemove){
            int b = i;
            b-=offset;
            offset++;
            // An adjusted index past the end of the list is skipped rather than removed.
            if (ADS.size()-1 < b) continue;
            ADS.remove(b);
            BEHAVIOUR.remove((b));
            ADS_SECONDARY.remove(b);
        }
        // Children spawned by kind 2 panels become kind -1 with zero velocity, are drawn at 0.8
        // scale, and open and close at speed 2.
        for (Vector3f vector3f : toAppend){
            append(vector3f, new Vector3f(0,0,-1));
            // append gives speed 1; this replaces the last entry, the one just added.
            BEHAVIOUR.set(BEHAVIOUR.size()-1, new class_241(0, 2f));
        }
        for (Vector3f vector3f : toAppend2){
            Vector3f spreadtest;
            // Rotating (1,0,0) about y by a random angle gives (cos a, 0, -sin a). Its x and z,
            // scaled by 0.2, become a random direction with speed 0.2 screen fractions per 60
            // calls; these kind 5 children use opening speed 3.
            spreadtest = new Vector3f(1,0,0).rotateY((float) Math.random()*6.28f).mul(.2f);
            append(vector3f, new Vector3f(spreadtest.x,spreadtest.z, 5));
            BEHAVIOUR.set(BEHAVIOUR.size()-1, new class_241(0, 3f));
        }
        // Blending is turned off and the colour restored, so HUD drawing after this call starts
        // from the caller's colour.
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(colours[0], colours[1], colours[2],colours[3]);
    }
    /**
     * Adds one entry to all three lists at the same index, keeping them parallel; the entry starts
     * closed, at life 0 with speed 1. The passed vectors are stored as given and moved in place on
     * each later call.
     */
    public static void append(Vector3f vector3f, Vector3f second){
        ADS.add(vector3f);
        ADS_SECONDARY.add(second);
        BEHAVIOUR.add(new class_241(0, 1f));
    }
}
