/*
 * Client entry point: when the client starts, it registers a new AdGuiCallback on Fabric's HUD
 * render event.
 */
package net.bralero.advertise.client;

import net.bralero.advertise.client.callbacks.AdGuiCallback;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class AdvertiseClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(new AdGuiCallback());
    }
}
