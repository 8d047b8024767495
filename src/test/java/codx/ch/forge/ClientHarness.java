package codx.ch.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import codx.ch.client.HudFadeConfig;
import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.fml.loading.FMLPaths;

/** Starts the mod as the game does; surefire gives each test class a JVM of its own. */
abstract class ClientHarness {
    static final Minecraft client = Minecraft.getInstance();
    static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    static Path configFile;

    @BeforeAll
    static void start() throws Exception {
        Path gameDir = Files.createTempDirectory("cleanhud");
        configFile = gameDir.resolve("config/cleanhud-client.json");
        Files.createDirectories(configFile.getParent());
        // A config written beforehand, which the first tick must load.
        Files.writeString(configFile, "{\"elements\": {\"EXPERIENCE\": {\"holdTicks\": 5, \"fadeTicks\": 5}}}");
        FMLPaths.GAMEDIR.set(gameDir);
        new CleanHUDForge();
        client.tick();
        client.player = new LocalPlayer();
        client.level = new ClientLevel();
        RegisterClientCommandsEvent.BUS.post(new RegisterClientCommandsEvent(dispatcher));
        client.tick();
    }

    /** Runs a chat command; its result must be 0 exactly when it sent a failure. */
    static CommandSourceStack run(String command) throws CommandSyntaxException {
        CommandSourceStack source = new CommandSourceStack();
        assertEquals(dispatcher.execute(command, source), source.failures.isEmpty() ? 1 : 0);
        return source;
    }

    static HudFadeConfig saved() throws Exception {
        return new Gson().fromJson(Files.readString(configFile), HudFadeConfig.class);
    }
}
