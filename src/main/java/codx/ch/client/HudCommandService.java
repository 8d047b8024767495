/*
 * Turns each command into a change of HudClientState.CONFIG or into a status report. The setters
 * hand a lambda to update, which applies it to the one element or item given, or to every constant
 * when the argument is null. It then writes the whole config to disk once, so after each setter
 * call the file matches memory. The status methods only read the config and
 * HudClientState.CONTROLLER and build one line per element or item.
 */
package codx.ch.client;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** What the commands do and answer. A null element or item means all of them. */
public final class HudCommandService {
    private HudCommandService() {
    }

    public static void setFadeEnabled(HudElementType element, boolean enabled) {
        update(element, HudElementType.values(), e -> HudClientState.CONFIG.getElement(e).fadeEnabled = enabled);
    }

    public static void setHoldTicks(HudElementType element, int ticks) {
        update(element, HudElementType.values(), e -> HudClientState.CONFIG.getElement(e).holdTicks = ticks);
    }

    public static void setFadeTicks(HudElementType element, int ticks) {
        update(element, HudElementType.values(), e -> HudClientState.CONFIG.getElement(e).fadeTicks = ticks);
    }

    public static void reset(HudElementType element) {
        update(element, HudElementType.values(), HudClientState.CONFIG::resetElement);
    }

    public static void setInfoEnabled(PlayerInfoHudItem item, boolean enabled) {
        update(item, PlayerInfoHudItem.values(), i -> HudClientState.CONFIG.getInfo(i).enabled = enabled);
    }

    public static void setInfoCorner(PlayerInfoHudItem item, HudCorner corner) {
        update(item, PlayerInfoHudItem.values(), i -> HudClientState.CONFIG.getInfo(i).corner = corner);
    }

    /**
     * For example, ("health", "fade", "false") gives "CleanHUD: health fade = false".
     */
    public static String updatedMessage(String target, String setting, String value) {
        return "CleanHUD: " + target + " " + setting + " = " + value;
    }

    public static String status(HudElementType element) {
        if (element == null) {
            // With null there is one line per element in declaration order, joined by newlines, so
            // ten lines in all.
            return Arrays.stream(HudElementType.values()).map(HudCommandService::status).collect(Collectors.joining("\n"));
        }
        HudFadeConfig.ElementSettings settings = HudClientState.CONFIG.getElement(element);
        // Null means the controller has no full status for this element yet; the full= part is
        // then left off.
        Boolean full = HudClientState.CONTROLLER.getFullStatus(element);
        // The window is open while the element's clock is below its hold plus fade ticks, 60 + 20
        // = 80 with the defaults.
        return "CleanHUD: " + element.commandName() + " fade=" + settings.fadeEnabled + " hold=" + settings.holdTicks
                + " fadeTicks=" + settings.fadeTicks + " window=" + (HudClientState.CONTROLLER.shouldRender(element) ? "open" : "closed")
                + (full == null ? "" : " full=" + full);
    }

    public static String infoStatus(PlayerInfoHudItem item) {
        if (item == null) {
            // Eight item lines come first, then a ninth for the scale. Locale.ROOT keeps the
            // decimal point a dot, so the default 1.0 prints as 1.00.
            return Arrays.stream(PlayerInfoHudItem.values()).map(HudCommandService::infoStatus).collect(Collectors.joining("\n"))
                    + String.format(Locale.ROOT, "\nCleanHUD: info textScale=%.2f", HudClientState.CONFIG.clampedInfoTextScale());
        }
        HudFadeConfig.InfoSettings settings = HudClientState.CONFIG.getInfo(item);
        return "CleanHUD: info/" + item.commandName() + " enabled=" + settings.enabled + " corner=" + settings.corner.commandName();
    }

    /**
     * This saves even when the change leaves every value as it was. No range is checked here, so
     * limits such as non-negative ticks are up to the caller.
     */
    private static <T> void update(T target, T[] all, Consumer<T> change) {
        (target == null ? Arrays.asList(all) : List.of(target)).forEach(change);
        HudClientState.save();
    }
}
