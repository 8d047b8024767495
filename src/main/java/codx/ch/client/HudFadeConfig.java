package codx.ch.client;

import java.util.EnumMap;
import java.util.Map;

/** The settings, kept as JSON by HudClientState. Elements and items not in the file have defaults. */
public final class HudFadeConfig {
    public static final class ElementSettings {
        public boolean fadeEnabled = true;
        public int holdTicks = 60;
        public int fadeTicks = 20;
    }

    public static final class InfoSettings {
        public boolean enabled = true;
        public HudCorner corner = HudCorner.TOP_LEFT;
    }

    private Map<HudElementType, ElementSettings> elements = new EnumMap<>(HudElementType.class);
    private Map<PlayerInfoHudItem, InfoSettings> info = new EnumMap<>(PlayerInfoHudItem.class);
    public double infoTextScale = 1.0D;

    public ElementSettings getElement(HudElementType element) {
        return elements.computeIfAbsent(element, e -> new ElementSettings());
    }

    public void resetElement(HudElementType element) {
        elements.put(element, new ElementSettings());
    }

    /** The item's own settings object: the screens write into it. */
    public InfoSettings getInfo(PlayerInfoHudItem item) {
        return info.computeIfAbsent(item, i -> new InfoSettings());
    }

    public void resetInfo(PlayerInfoHudItem item) {
        info.put(item, new InfoSettings());
    }

    public double clampedInfoTextScale() {
        return clampInfoTextScale(infoTextScale);
    }

    /** The range of the info screen's text sizes. */
    public static double clampInfoTextScale(double scale) {
        return Math.max(0.25D, Math.min(2.0D, scale));
    }
}
