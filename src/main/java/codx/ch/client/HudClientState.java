package codx.ch.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** The state shared by the commands, the screens, the tick sampling and the mixins. */
public final class HudClientState {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final HudFadeController CONTROLLER = new HudFadeController();
    public static HudFadeConfig CONFIG = new HudFadeConfig();
    private static Path configPath;

    private HudClientState() {
    }

    /** Loads the config from the file; defaults while there is none. */
    public static void init(Path path) {
        configPath = path;
        try {
            if (Files.exists(path)) {
                CONFIG = GSON.fromJson(Files.readString(path), HudFadeConfig.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(CONFIG));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
