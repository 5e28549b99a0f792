package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the game and its loader: creates the entrypoints named in fabric.mod.json, then
 * does what the player and the game would do, one typed line each (see README), and prints what
 * the game would show. Its one argument is the game folder, run/ when left out.
 */
public final class StandInGame {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, UTF_8));
        FabricLoader.getInstance().setGameDir(Path.of(args.length > 0 ? args[0] : "run"));
        JsonObject entrypoints;
        try (Reader modJson = new InputStreamReader(StandInGame.class.getResourceAsStream("/fabric.mod.json"), UTF_8)) {
            entrypoints = JsonParser.parseReader(modJson).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (ClientModInitializer mod : create(entrypoints, "client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        List<ModMenuApi> modMenu = create(entrypoints, "modmenu", ModMenuApi.class);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        FabricClientCommandSource source = class_746::chat;
        class_310 client = class_310.method_1551();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        String shown = draw(null);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "join" -> {
                        client.field_1724 = new class_746();
                        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.field_1724.field_3944, null, client);
                    }
                    case "slots" -> {
                        if (client.field_1724 == null) throw new IllegalStateException("no player: join a world first");
                        List<class_1799> main = client.field_1724.method_31548().field_7547;
                        int used = Integer.parseInt(rest);
                        for (int i = 0; i < main.size(); i++) main.set(i, new class_1799(i < used ? 1 : 0));
                    }
                    case "tick" -> {
                        // Ticks run only when a "tick" line asks for them, not twenty times a
                        // second as in the game, so tests can count them exactly.
                        for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                        }
                    }
                    // The binding is found by its name and pressed directly; the real game reads
                    // the keyboard instead.
                    case "press" -> KeyBindingHelper.BINDINGS.stream().filter(key -> key.name.equals(rest)).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("no key binding " + rest)).press();
                    case "modmenu" -> {
                        for (ModMenuApi api : modMenu) {
                            client.method_1507(api.getModConfigScreenFactory().create(new class_437(class_2561.method_43470("Mods")) { }));
                        }
                    }
                    case "click" -> widget(client, class_4185.class, rest).press();
                    case "type" -> widget(client, class_342.class, "").method_1852(rest);
                    case "slide" -> {
                        int cut = rest.lastIndexOf(' ');
                        widget(client, class_357.class, rest.substring(0, Math.max(cut, 0))).slide(Double.parseDouble(rest.substring(cut + 1)));
                    }
                    default -> {
                        if (!line.startsWith("/")) throw new IllegalArgumentException("unknown action: " + line);
                        dispatcher.execute(line.substring(1), source);
                    }
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                // Failures print as "[error]" lines and the loop continues, so the process still
                // exits with 0.
                System.out.println("[error] " + e.getMessage());
            }
            String screen = draw(client.currentScreen);
            // The screen is printed only when its drawing changes, unlike the game, which redraws
            // every frame.
            if (!screen.equals(shown)) System.out.print(shown = screen);
        }
    }

    private static <T> List<T> create(JsonObject entrypoints, String key, Class<T> type) throws ReflectiveOperationException {
        List<T> created = new ArrayList<>();
        if (entrypoints.has(key)) {
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return created;
    }

    private static <T extends class_339> T widget(class_310 client, Class<T> kind, String label) {
        if (client.currentScreen != null) {
            for (class_339 widget : client.currentScreen.widgets) {
                if (kind.isInstance(widget) && widget.label().startsWith(label)) return kind.cast(widget);
            }
        }
        throw new IllegalArgumentException("no such widget on the screen: " + label);
    }

    /** The open screen as drawn: its title, then each widget and text it draws. */
    private static String draw(class_437 screen) {
        if (screen == null) return "[screen] none\n";
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0f);
        StringBuilder drawn = new StringBuilder("[screen] " + screen.field_22785.getString() + "\n");
        for (String line : context.drawn) drawn.append("  ").append(line).append('\n');
        return drawn.toString();
    }
}
