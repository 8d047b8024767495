// Stand-in for the game's launcher: it starts a mod as Forge does, then plays the client from standard input.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.List;
import java.util.Scanner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.fml.loading.FMLPaths;

/** Arguments: the mod's class, --gameDir DIR. Each input line: /command, a widget's number, or esc. */
public final class Main {
    public static void main(String[] args) throws Exception {
        FMLPaths.GAMEDIR.set(Path.of(args[List.of(args).indexOf("--gameDir") + 1]));
        // The game's own Main takes no mod class; here the first argument names one, built with
        // its public no-argument constructor.
        Class.forName(args[0]).getConstructor().newInstance();
        Minecraft client = Minecraft.getInstance();
        // The game ticks before a world is joined.
        client.tick();
        client.player = new LocalPlayer();
        client.level = new ClientLevel();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        RegisterClientCommandsEvent.BUS.post(new RegisterClientCommandsEvent(dispatcher));

        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            List<AbstractWidget> widgets = client.screen == null ? List.of() : client.screen.children();
            int index = line.matches("\\d{1,4}") ? Integer.parseInt(line) : widgets.size();
            if (line.startsWith("/")) {
                CommandSourceStack source = new CommandSourceStack();
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    System.out.println("Syntax error: " + e.getMessage());
                }
                source.messages.forEach(System.out::println);
                source.failures.forEach(failure -> System.out.println("Failed: " + failure));
            } else if (line.equals("esc") && client.screen != null) {
                client.screen.onClose();
            } else if (index < widgets.size() && widgets.get(index).active) {
                widgets.get(index).onPress();
            }
            // One tick follows every input line, even an unknown one, so queued tasks and tick
            // listeners run before the screen is printed.
            client.tick();
            if (client.screen != null) {
                System.out.println("== " + client.screen.getTitle().getString());
                widgets = client.screen.children();
                for (int i = 0; i < widgets.size(); i++) {
                    System.out.println(i + ": " + widgets.get(i).getMessage().getString() + (widgets.get(i).active ? "" : " (inactive)"));
                }
            }
        }
    }
}
