package codx.ch.client;

/** The screen corner an info HUD item is drawn in. */
public enum HudCorner {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

    public String commandName() {
        return HudElementType.commandName(this);
    }

    public static HudCorner parse(String raw) {
        return HudElementType.parse(values(), raw);
    }

    public static String allNamesCsv() {
        return HudElementType.allNamesCsv(values());
    }
}
