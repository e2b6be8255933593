// Stand-in for the game's server: loads the functions, starts the mods and runs their effects once.
package com.obdarex.stubs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2158;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3169;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Run in a game folder: world/datapacks holds the functions, mods/ the mod jar on the class path.
 */
public final class ExampleServer {
    private ExampleServer() {}

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        loadFunctions(server, Path.of("world", "datapacks"));

        for (JsonObject modJson : LoaderAgent.modJsons()) {
            if (!modJson.has("entrypoints")) continue;
            // Entries are taken as plain class names here; Fabric Loader also accepts objects with
            // adapter and value keys, and method references.
            for (JsonElement entrypoint : modJson.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
        System.out.println("Items: " + class_7923.field_41178.ids());
        System.out.println("Status effects: " + class_7923.field_41174.ids());

        class_1309 entity = new class_1309("Steve", new class_3218(server));
        for (class_2960 id : class_7923.field_41174.ids()) {
            class_1291 effect = class_7923.field_41174.get(id);
            System.out.println("Giving " + id + " for 3 ticks");
            entity.addEffect(new class_1293(effect, 3, 0));
            while (!entity.getEffects().isEmpty()) {
                entity.tick();
            }
        }

        if (args.length > 0) {
            class_2487 tag = new Gson().fromJson(args[0], class_2487.class);
            System.out.println("Before: " + entity.data + " " + entity.method_5667());
            new class_3169(entity).method_13880(tag);
            System.out.println("After: " + entity.data + " " + entity.method_5667());
        }
    }

    /**
     * Loads datapacks/<pack>/data/<namespace>/functions/<name>.mcfunction as <namespace>:<name>.
     */
    private static void loadFunctions(MinecraftServer server, Path datapacks) throws Exception {
        if (!Files.isDirectory(datapacks)) return;
        try (Stream<Path> files = Files.walk(datapacks)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                Path functions = file.getParent();
                if (!name.endsWith(".mcfunction") || !functions.getFileName().toString().equals("functions")) {
                    continue;
                }
                String namespace = functions.getParent().getFileName().toString();
                class_2960 id = new class_2960(namespace, name.substring(0, name.length() - ".mcfunction".length()));
                List<String> lines = Files.readAllLines(file);
                server.method_3740().add(new class_2158(id, lines));
            }
        }
    }
}
