/*
 * Lists the elements and holds the name helpers that HudCorner and PlayerInfoHudItem also call. A
 * command name is the constant's lowercased name, parsing matches it ignoring case, and the CSV
 * joins the names in declaration order.
 */
package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

/** The vanilla HUD elements whose fading the mod controls. */
public enum HudElementType {
    /**
     * This order sets the order of the settings rows and of the status lines.
     */
    HEALTH, HUNGER, EXPERIENCE, ARMOR, AIR, MOUNT_HEALTH, HOTBAR, CROSSHAIR, HELD_ITEM, STATUS_EFFECTS;

    public String commandName() {
        return commandName(this);
    }

    public static HudElementType parse(String raw) {
        return parse(values(), raw);
    }

    public static String allNamesCsv() {
        return allNamesCsv(values());
    }

    // Shared with the other enums that commands name.
    static String commandName(Enum<?> constant) {
        // Locale.ROOT makes lowercasing the same under any default locale, so MOUNT_HEALTH becomes
        // mount_health.
        return constant.name().toLowerCase(Locale.ROOT);
    }

    static <E extends Enum<E>> E parse(E[] constants, String raw) {
        // An unknown or null word gives null, not an exception.
        return Arrays.stream(constants).filter(constant -> commandName(constant).equalsIgnoreCase(raw)).findFirst().orElse(null);
    }

    static String allNamesCsv(Enum<?>[] constants) {
        return Arrays.stream(constants).map(HudElementType::commandName).collect(Collectors.joining(", "));
    }
}
