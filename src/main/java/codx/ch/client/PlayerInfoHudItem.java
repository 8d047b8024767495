package codx.ch.client;

/** The items of the info HUD, each enabled and placed on its own. */
public enum PlayerInfoHudItem {
    COORDINATES, FACING, BIOME, LIGHT, SPEED, TIME, DAY, FPS;

    public String commandName() {
        return HudElementType.commandName(this);
    }

    public static PlayerInfoHudItem parse(String raw) {
        return HudElementType.parse(values(), raw);
    }

    public static String allNamesCsv() {
        return HudElementType.allNamesCsv(values());
    }
}
