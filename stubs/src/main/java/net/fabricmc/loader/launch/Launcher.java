// Stand-in for the host (Fabric Loader inside Minecraft): not the real code. It loads the mod as Fabric does,
// starts a server with one world and one player plus the client, and reads typed lines as that player's actions.
// Start: mvn -q compile exec:java   (type "help" for the actions).
package net.fabricmc.loader.launch;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.fabricmc.loader.impl.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Launcher {
    private static boolean modLoaded;
    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 player;
    public final class_638 clientWorld = new class_638();

    /** Loads the mod once per JVM, then starts a server in runDir, joins a player and starts the client. */
    public Launcher(Path runDir) throws Exception {
        if (!modLoaded) {
            FabricLoader loader = FabricLoader.load();
            for (ModInitializer m : loader.main) m.onInitialize();
            for (ClientModInitializer c : loader.client) c.onInitializeClient();
            modLoaded = true;
        }
        server = new MinecraftServer(runDir);
        server.start();
        // Minecraft derives offline UUIDs from "OfflinePlayer:" plus the name; this stub hashes
        // the bare name, so the UUIDs differ.
        player = server.method_3760().join("Steve", UUID.nameUUIDFromBytes("Steve".getBytes()));
        server.method_3760().addOperator(player.method_5667()); // the single-player host, cheats on
        client = new class_310();
        client.field_1687 = clientWorld;
        client.field_1724 = new class_746(clientWorld, player);
        System.out.printf("[host] loaded: %d items, %d blocks, %d entity types, %d effects, %d block entity types, %d commands, %d keys, %d renderers%n",
                count(class_7923.field_41178.method_10235()), count(class_7923.field_41175.method_10235()),
                count(class_7923.field_41177.method_10235()), count(class_7923.field_41174.method_10235()),
                count(class_7923.field_41181.method_10235()), server.getDispatcher().getCompletionSuggestions("", new class_2168(server, null)).size(),
                KeyBindingHelper.getKeyBindings().size(), EntityRendererRegistry.getFactories().size());
    }

    private static long count(java.util.Set<class_2960> ids) {
        return ids.stream().filter(id -> id.method_12836().equals("hogwartscraft")).count();
    }

    public static void main(String[] args) throws Exception {
        Launcher game = new Launcher(Paths.get(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (!game.run(line.stripLeading())) break;
        }
        game.quit();
    }

    /**
     * Server and client tick in lockstep on one thread here, whereas Minecraft's integrated server
     * runs on its own thread.
     */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            client.field_1724.method_5773();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    public void quit() {
        if (MinecraftServer.getCurrent() == server) server.stop();
    }

    /** Carries out one typed line; false for quit. */
    public boolean run(String line) {
        String[] a = line.split(" +");
        try {
            switch (a[0]) {
                case "quit" -> { return false; }
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "suggest" -> System.out.println(server.getDispatcher().getCompletionSuggestions(line.substring(8).replaceFirst("^/", ""), source()));
                case "use" -> use();
                case "press" -> { key(a[1]).press(); tick(1); }
                case "keydown" -> { key(a[1]).setPressed(true); tick(1); }
                case "keyup" -> { key(a[1]).setPressed(false); tick(1); }
                case "render" -> print(ctx -> screen().method_25394(ctx, i(a[1]), i(a[2]), 0));
                case "click" -> { render(a); System.out.println(screen().method_25402(i(a[1]), i(a[2]), a.length > 3 ? i(a[3]) : 0) ? "(clicked)" : "(nothing there)"); }
                case "mouseup" -> { render(a); screen().method_25406(i(a[1]), i(a[2]), 0); }
                case "scroll" -> { render(a); screen().method_25401(i(a[1]), i(a[2]), Double.parseDouble(a[3])); }
                case "type" -> line.substring(5).chars().forEach(c -> screen().charTyped((char) c, 0));
                case "key" -> screen().keyPressed(i(a[1]), 0, 0);
                case "esc" -> client.method_1507(null);
                case "hud" -> print(ctx -> HudRenderCallback.EVENT.invoker().onHudRender(ctx, 0));
                case "hold" -> player.method_6122(class_1268.field_5808, stack(a));
                case "offhand" -> player.method_6122(class_1268.field_5810, stack(a));
                case "give" -> player.method_31548().method_7394(stack(a));
                case "setblock" -> server.method_30002().method_8501(pos(a, 1), class_7923.field_41175.method_10223(new class_2960(a[4])).method_9564());
                case "break" -> System.out.println(player.field_13974.method_14266(pos(a, 1)) ? "(broken)" : "(nothing broken)");
                case "summon" -> summon(a);
                case "drop" -> server.method_30002().method_8649(new class_1542(server.method_30002(), d(a[2]), d(a[3]), d(a[4]), stack(a)));
                case "effect" -> {
                    class_1291 effect = class_7923.field_41174.method_10223(new class_2960(a[2]));
                    if (effect == null) throw new IllegalArgumentException("no effect " + a[2]);
                    ((class_1309) target(a[1])).method_6092(new class_1293(effect, i(a[3]), a.length > 4 ? i(a[4]) : 0));
                }
                case "look" -> { player.method_36456(Float.parseFloat(a[1])); player.method_36457(Float.parseFloat(a[2])); }
                case "move" -> player.method_5814(d(a[1]), d(a[2]), d(a[3]));
                case "sneak" -> { player.method_5660(a[1].equals("on")); client.field_1724.method_5660(a[1].equals("on")); }
                case "join" -> server.method_3760().join(a[1], UUID.nameUUIDFromBytes(a[1].getBytes()));
                case "leave" -> server.method_3760().remove(server.method_3760().method_14566(a[1]));
                case "as" -> command(server.method_3760().method_14566(a[1]), line.split(" +", 3)[2].substring(1));
                case "status" -> status();
                case "trades" -> TradeOfferHelper.getOffers(class_7923.field_41195.method_10223(new class_2960(a[1]))).forEach((level, fs) ->
                        fs.forEach(f -> System.out.println("level " + level + ": " + f.method_7246(player, server.method_30002().field_9229))));
                case "group" -> class_7923.field_44687.method_10223(new class_2960(a[1])).method_47313().forEach(System.out::println);
                case "help" -> System.out.println("""
                        /<command>  suggest /<partial>  use  press|keydown|keyup <key>  render|mouseup <x> <y>  click <x> <y> [button]
                        scroll <x> <y> <amount>  type <text>  key <code>  esc  hud  hold|offhand|give <item> [count] [damage]
                        setblock <x> <y> <z> <block>  break <x> <y> <z>  summon <type> <x> <y> <z> [item]  drop <item> <x> <y> <z> [count]
                        effect <me|type> <effect> <ticks> [amplifier]  look <yaw> <pitch>  move <x> <y> <z>  sneak on|off
                        join|leave <name>  as <name> /<command>  tick [n]  status  trades <profession>  group <id>  quit""");
                default -> {
                    if (!a[0].startsWith("/")) throw new IllegalArgumentException("unknown action (try help)");
                    command(player, line.substring(1));
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[host] " + line + ": " + e);
        }
        return true;
    }

    private class_2168 source() { return new class_2168(server, player); }

    /** Runs a chat command as that player; a syntax error goes to the player's chat. */
    private void command(class_3222 who, String text) {
        try {
            server.getDispatcher().execute(text, new class_2168(server, who));
        } catch (CommandSyntaxException e) {
            who.method_43496(class_2561.method_43470("§c" + e.getMessage()));
        }
    }

    private class_304 key(String name) {
        class_304 key = KeyBindingHelper.find(name);
        if (key == null) throw new IllegalArgumentException("no key " + name);
        return key;
    }

    /** Client first (screens open there), then the server unless the item is cooling down. */
    private void use() {
        class_1792 item = player.method_6047().method_7909();
        if (player.method_7357().method_7904(item)) {
            System.out.println("(cooling down)");
            return;
        }
        // Both sides use the item in one call here; in Minecraft the server's use follows a packet
        // from the client.
        item.method_7836(clientWorld, client.field_1724, class_1268.field_5808);
        class_1271<class_1799> result = item.method_7836(server.method_30002(), player, class_1268.field_5808);
        if (result.method_5466() != player.method_6047()) player.method_6122(class_1268.field_5808, result.method_5466());
    }

    private class_437 screen() {
        if (client.field_1755 == null) throw new IllegalStateException("no screen is open");
        return client.field_1755;
    }

    private void render(String[] a) { screen().method_25394(new class_332(), i(a[1]), i(a[2]), 0); }

    /** Draws into a fresh context and prints what was drawn. */
    private static void print(java.util.function.Consumer<class_332> draw) {
        class_332 ctx = new class_332();
        draw.accept(ctx);
        ctx.lines().forEach(l -> System.out.println("  " + l));
    }

    private class_1799 stack(String[] a) {
        int at = a[0].equals("drop") ? 5 : 2;
        class_1799 s = new class_1799(class_7923.field_41178.method_10223(new class_2960(a[1])), a.length > at ? i(a[at]) : 1);
        if (a.length > at + 1) s.method_7974(i(a[at + 1]));
        return s;
    }

    private void summon(String[] a) {
        class_1297 e = class_7923.field_41177.method_10223(new class_2960(a[1])).method_5883(server.method_30002());
        e.method_5808(d(a[2]), d(a[3]), d(a[4]), 0, 0);
        if (a.length > 5) ((class_1309) e).method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_10223(new class_2960(a[5])), 1));
        server.method_30002().method_8649(e);
        System.out.println("summoned " + e);
    }

    /** The player for "me", else the nearest entity of that type. */
    private class_1297 target(String name) {
        if (name.equals("me")) return player;
        class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(name));
        return server.method_30002().getEntities().stream().filter(e -> e.method_5864() == type)
                .min(Comparator.comparingDouble(e -> e.method_5858(player))).orElseThrow(() -> new IllegalArgumentException("no " + name));
    }

    private void status() {
        System.out.printf("%s at %s health %.1f main hand %s off hand %s%n", player.method_5477().getString(), player.method_19538(),
                player.method_6032(), player.method_6047(), player.method_6079());
        slots(player.method_31548(), "  ");
        player.method_6026().forEach(e -> System.out.println("  effect " + e));
        print(ctx -> HudRenderCallback.EVENT.invoker().onHudRender(ctx, 0));
        for (class_1297 e : server.method_30002().getEntities())
            if (e != player && e.method_5858(player) < 32 * 32) {
                String effects = e instanceof class_1309 l ? " health " + l.method_6032() + " " + l.method_6026()
                        + (l.method_6047().method_7960() ? "" : " holding " + l.method_6047()) : "";
                System.out.println("  entity " + e + effects + (e.method_5809() ? " on fire" : "")
                        + (e instanceof class_1309 l && l.method_6109() ? " baby" : ""));
            }
        server.method_30002().changedBlocks().forEach((p, s) -> {
            if (p.method_10262(player.method_24515()) >= 32 * 32) return;
            System.out.println("  block " + p + ": " + s);
            if (server.method_30002().method_8321(p) instanceof class_1263 inv) slots(inv, "    ");
        });
        server.method_30002().particleCounts.forEach((id, n) -> System.out.println("  particles " + id + " " + n));
        server.method_30002().particleCounts.clear();
    }

    private static void slots(class_1263 inv, String indent) {
        for (int s = 0; s < inv.method_5439(); s++)
            if (!inv.method_5438(s).method_7960()) System.out.println(indent + "slot " + s + ": " + inv.method_5438(s));
    }

    private static int i(String s) { return Integer.parseInt(s); }

    private static double d(String s) { return Double.parseDouble(s); }

    private static class_2338 pos(String[] a, int from) { return new class_2338(i(a[from]), i(a[from + 1]), i(a[from + 2])); }
}
