// Stand-in for Fabric Loader on a client: reads fabric.mod.json, starts Mixin, loads the game and the
// mod through Mixin's transformer, calls the client entrypoints, then starts the stand-in client.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {

    /** Mixin's transformer: Mixin starts once a JVM, and each launch reuses it. */
    private static IMixinTransformer transformer;

    /** Reads a class's bytes from the class path. */
    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = Launcher.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    /** Launches the mod that fabric.mod.json describes, then the client with the given arguments. */
    public static void main(String[] args) throws Exception {
        JsonObject mod = new JsonParser().parse(new InputStreamReader(
                Launcher.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        if (transformer == null) {
            System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
            MixinBootstrap.init();
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, Phase.INIT);
            gotoPhase.invoke(null, Phase.DEFAULT);
            transformer = ((MixinServiceStandIn) MixinService.getService()).createTransformer();
        }
        // Weaves the game's, Fabric API's and the mod's classes.
        ClassLoader loader = new ClassLoader(Launcher.class.getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.matches("(net\\.minecraft|net\\.fabricmc\\.fabric|com\\.teldatec)\\..*")) {
                    return super.loadClass(name, resolve);
                }
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Object initializer = loader.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
            ((ClientModInitializer) initializer).onInitializeClient();
        }
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
