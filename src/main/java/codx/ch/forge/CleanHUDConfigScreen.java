/*
 * Shows the fade settings with one row per element, filled from HudClientState.CONFIG each time
 * init runs. Edits wait in the cycle buttons until saveRowsToConfig copies them into the config.
 * Apply and Done then write the file, and Done also returns to the parent. Info HUD copies the
 * edits before opening the info screen with this screen as its parent. Reset copies the edits,
 * replaces one element's settings and rebuilds, so every row reads the config again.
 */
package codx.ch.forge;

import codx.ch.client.HudClientState;
import codx.ch.client.HudElementType;
import codx.ch.client.HudFadeConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Fade settings with one row per HUD element. As on the info screen, cycle buttons only hold
 * edits until saveRowsToConfig copies them into the config.
 */
public final class CleanHUDConfigScreen extends Screen {
    /**
     * The screen restored by onClose; it may be null, which leaves no screen open.
     */
    private final Screen parent;

    /**
     * Controls start this far right of the label. With left at 18, Fade sits at x 138, Hold at
     * 246, Fade Ticks at 374 and Reset at 502, so a row ends at 582.
     */
    private static final int LABEL_COL_WIDTH = 120;
    private static final int TOP_MARGIN = 32;
    /**
     * Four pixels more than a control's height, which leaves a gap between rows.
     */
    private static final int ROW_GAP = 24;
    private static final int CONTROL_HEIGHT = 20;
    // Short presets that include the defaults, 60 hold and 20 fade ticks.
    private static final List<Integer> HOLD_VALUES = List.of(0, 20, 40, 60, 100, 200);
    private static final List<Integer> FADE_TICK_VALUES = List.of(0, 10, 20, 40);

    private final List<RowWidgets> rows = new ArrayList<>();

    public CleanHUDConfigScreen(Screen parent) {
        super(Component.literal("CleanHUD Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init runs again on every rebuildWidgets, so the old rows must go.
        rows.clear();

        int left = 18;
        // After the ten rows y is 32 + 10 × 24 = 272, so the three buttons below sit at 280, 306
        // and 332.
        int y = TOP_MARGIN;
        for (HudElementType element : HudElementType.values()) {
            addRow(element, left, y);
            y += ROW_GAP;
        }

        // The buttons are at most 260 wide and centred, with at least 18 pixels on each side; a
        // 200-wide screen gives a width of 164 at x 18.
        int buttonWidth = Math.min(260, this.width - 36);
        int buttonX = (this.width - buttonWidth) / 2;
        addRenderableWidget(Button.builder(Component.literal("Info HUD..."), button -> {
            // The edits go into the config first, so they are still there on the way back.
            saveRowsToConfig();
            minecraft.setScreen(new CleanHUDInfoConfigScreen(this));
        }).bounds(buttonX, y + 8, buttonWidth, CONTROL_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.literal("Apply"), button -> {
            saveRowsToConfig();
            HudClientState.save();
        }).bounds(buttonX, y + 34, buttonWidth, CONTROL_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            saveRowsToConfig();
            HudClientState.save();
            onClose();
        }).bounds(buttonX, y + 60, buttonWidth, CONTROL_HEIGHT).build());
    }

    @Override
    public void onClose() {
        // Escape also ends here without copying widget values, so unapplied edits are dropped.
        minecraft.setScreen(parent);
    }

    private void addRow(HudElementType element, int x, int y) {
        HudFadeConfig.ElementSettings settings = HudClientState.CONFIG.getElement(element);

        // Each row adds five widgets in this order: label, Fade, Hold, Fade Ticks, Reset. The
        // tests find them by this index.
        addRenderableWidget(new StringWidget(x + 2, y + 6, LABEL_COL_WIDTH - 6, CONTROL_HEIGHT, Component.literal(element.commandName()), this.font));
        x += LABEL_COL_WIDTH;

        // The empty callback leaves the choice in the button alone until saveRowsToConfig reads
        // it.
        CycleButton<Boolean> fade = addRenderableWidget(CycleButton.builder((Boolean value) -> Component.literal(value ? "ON" : "OFF"), settings.fadeEnabled)
                .withValues(true, false)
                .create(x, y, 100, CONTROL_HEIGHT, Component.literal("Fade"), (button, value) -> {
                }));
        // A press steps to the next preset, for example from 60 to 100.
        CycleButton<Integer> hold = addRenderableWidget(ticksCycle(HOLD_VALUES, settings.holdTicks, "Hold", x + 108, y));
        CycleButton<Integer> fadeTicks = addRenderableWidget(ticksCycle(FADE_TICK_VALUES, settings.fadeTicks, "Fade Ticks", x + 236, y));

        addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
            // Other rows' edits are kept; nothing is written out before Apply or Done.
            saveRowsToConfig();
            // saveRowsToConfig has already written this row too, but the reset replaces its
            // settings object. rebuildWidgets then reruns init, so every row shows the config
            // again.
            HudClientState.CONFIG.resetElement(element);
            rebuildWidgets();
        }).bounds(x + 364, y, 80, CONTROL_HEIGHT).build());

        rows.add(new RowWidgets(element, fade, hold, fadeTicks));
    }

    private static CycleButton<Integer> ticksCycle(List<Integer> values, int initial, String caption, int x, int y) {
        return CycleButton.builder((Integer value) -> Component.literal(Integer.toString(value)), initial)
                .withValues(values)
                .create(x, y, 120, CONTROL_HEIGHT, Component.literal(caption), (button, value) -> {
                });
    }

    /**
     * This copies into the in-memory config only; callers that need the file call
     * HudClientState.save afterwards.
     */
    private void saveRowsToConfig() {
        for (RowWidgets row : rows) {
            HudFadeConfig.ElementSettings settings = HudClientState.CONFIG.getElement(row.element);
            settings.fadeEnabled = row.fadeCycle.getValue();
            settings.holdTicks = row.holdCycle.getValue();
            settings.fadeTicks = row.fadeTicksCycle.getValue();
        }
    }

    private record RowWidgets(HudElementType element, CycleButton<Boolean> fadeCycle, CycleButton<Integer> holdCycle,
            CycleButton<Integer> fadeTicksCycle) {
    }
}
