/*
 * Works as a Java agent that reads each fabric.mod.json on the system class path, registers its
 * mixin configs and rewrites game classes as they load; Fabric Loader instead launches the game
 * through its own class loader.
 */
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader, as a Java agent: reads every fabric.mod.json on the class path, applies
 * their mixin configs to the game's classes as those load, and runs their entrypoints when the game
 * starts (main ones first, then client ones).
 */
public class Loader {
    private static final List<JsonObject> MODS = new ArrayList<>();

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (Enumeration<URL> urls = ClassLoader.getSystemResources("fabric.mod.json"); urls.hasMoreElements(); ) {
            try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                MODS.add(mod);
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        LoaderMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = LoaderMixinService.transformerFactory.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                try {
                    String className = name.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                    if (transformed == bytes) {
                        return null;
                    }
                    System.out.println("[loader] applied mixins to " + className);
                    return transformed;
                } catch (Throwable t) {
                    // The JVM would drop this silently and load the class unchanged.
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** Called by the game as it starts, where Fabric Loader hooks in. */
    public static void invokeEntrypoints() {
        invoke("main", ModInitializer.class, ModInitializer::onInitialize);
        invoke("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    private static <T> void invoke(String key, Class<T> type, Consumer<T> call) {
        for (JsonObject mod : MODS) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(key)) {
                try {
                    // Entrypoints here must be plain class names with a no-argument constructor;
                    // Fabric Loader also accepts field and method references and other language
                    // adapters.
                    call.accept(type.cast(Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + entrypoint, e);
                }
                System.out.println("[loader] ran " + key + " entrypoint " + entrypoint.getAsString());
            }
        }
    }
}
