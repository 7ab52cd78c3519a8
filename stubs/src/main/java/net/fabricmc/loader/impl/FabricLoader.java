// Stand-in for Fabric Loader: not the real code. Reads fabric.mod.json from the classpath, creates the main and
// client entrypoints, and hands the mixin configs' mixins to MixinHooks.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    public final List<ModInitializer> main = new ArrayList<>();
    public final List<ClientModInitializer> client = new ArrayList<>();

    /** Loads the mod: mixins first, then the entrypoint objects (not yet called). */
    public static FabricLoader load() throws Exception {
        FabricLoader loader = new FabricLoader();
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            String pkg = mixins.get("package").getAsString();
            // Unlike Fabric, which applies client mixins only on the client and server mixins only
            // on a dedicated server, this stub registers all three lists.
            for (String side : new String[]{"mixins", "server", "client"}) {
                JsonArray list = mixins.getAsJsonArray(side);
                if (list != null) for (JsonElement m : list) MixinHooks.register(pkg + "." + m.getAsString());
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Unlike Fabric, a mod without a main entrypoint list fails here.
        for (JsonElement e : entrypoints.getAsJsonArray("main"))
            loader.main.add((ModInitializer) create(e.getAsString()));
        if (entrypoints.has("client"))
            for (JsonElement e : entrypoints.getAsJsonArray("client"))
                loader.client.add((ClientModInitializer) create(e.getAsString()));
        return loader;
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static JsonObject read(String resource) throws Exception {
        try (InputStream in = FabricLoader.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
