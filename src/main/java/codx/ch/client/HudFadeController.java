package codx.ch.client;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Decides per element whether the HUD shows it. Each element has a change clock that a new signature
 * restarts and that ages only on ticks the element was drawn, so a change is never used up out of sight.
 */
public final class HudFadeController {
    private final Map<HudElementType, String> signatures = new EnumMap<>(HudElementType.class);
    private final Map<HudElementType, Integer> clocks = new EnumMap<>(HudElementType.class);
    private final Map<HudElementType, Boolean> fullStatus = new EnumMap<>(HudElementType.class);
    private final Set<HudElementType> rendered = EnumSet.noneOf(HudElementType.class);
    private Integer playerId;

    public void tick() {
        for (HudElementType element : rendered) {
            clocks.merge(element, 1, Integer::sum);
        }
        rendered.clear();
    }

    public void onRendered(HudElementType element) {
        rendered.add(element);
    }

    public void updateSignature(HudElementType element, Object value) {
        String signature = String.valueOf(value);
        if (!signature.equals(signatures.put(element, signature))) {
            clocks.put(element, 0);
        }
    }

    /** A new player id (respawn, another world) forgets every signature, so the HUD shows again. */
    public void setPlayerIdentity(int id) {
        if (!Objects.equals(playerId, id)) {
            playerId = id;
            signatures.clear();
            fullStatus.clear();
        }
    }

    public void setFullStatus(HudElementType element, boolean full) {
        fullStatus.put(element, full);
    }

    /** Null while the element has no full status. */
    public Boolean getFullStatus(HudElementType element) {
        return fullStatus.get(element);
    }

    /** Open while shown during the hold and fading during the fade ticks after a change. */
    public boolean shouldRender(HudElementType element) {
        HudFadeConfig.ElementSettings settings = HudClientState.CONFIG.getElement(element);
        return clocks.getOrDefault(element, 0) < (long) settings.holdTicks + settings.fadeTicks;
    }

    public boolean isForcedVisibleByConfig(HudElementType element) {
        return !HudClientState.CONFIG.getElement(element).fadeEnabled;
    }

    public boolean isHiddenByStatus(HudElementType element) {
        return Boolean.TRUE.equals(fullStatus.get(element)) && !shouldRender(element);
    }

    public boolean isForcedVisibleByStatus(HudElementType element) {
        return Boolean.FALSE.equals(fullStatus.get(element));
    }
}
