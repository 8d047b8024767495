/*
 * Builds a paged settings table for the player info HUD items: one column per item with an enabled
 * toggle, a corner selector and a reset button, plus shared controls for paging, bulk enable, text
 * scale, Apply and Done. Widget values reach HudClientState.CONFIG only through
 * saveVisibleColumnsToConfig, which each handler calls before it changes the page, resets or
 * rebuilds, so edits on the shown page survive the rebuild. init recreates every widget from the
 * config each time and keeps pageStartIndex across rebuilds. Only Apply, Done, All ON and All OFF
 * call HudClientState.save.
 */
package codx.ch.forge;

import codx.ch.client.HudClientState;
import codx.ch.client.HudCorner;
import codx.ch.client.HudFadeConfig;
import codx.ch.client.PlayerInfoHudItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CleanHUDInfoConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Built once in the constructor, with one entry per PlayerInfoHudItem in enum order;
     * pageStartIndex and the column loop index into it.
     */
    private final List<Scope> displayScopes;

    private static final int LABEL_COL_WIDTH = 132;
    private static final int COL_WIDTH = 120;
    private static final int COL_GAP = 8;
    private static final int TOP_MARGIN = 42;
    private static final int ROW_GAP = 30;
    private static final int CONTROL_HEIGHT = 20;
    private static final List<Double> TEXT_SCALE_VALUES = List.of(
            0.25D, 0.50D, 0.75D, 1.00D, 1.25D, 1.50D, 1.75D, 2.00D
    );

    /**
     * Holds only the columns on the current page and is cleared at the start of init, so saving
     * never writes stale widgets from another page.
     */
    private final List<ColumnWidgets> visibleColumns = new ArrayList<>();
    private CycleButton<Double> textScaleCycle;
    /**
     * Index in displayScopes of the first shown column. It is kept across rebuilds and clamped in
     * init when the screen gets narrower.
     */
    private int pageStartIndex = 0;

    public CleanHUDInfoConfigScreen(Screen parent) {
        super(Component.literal("CleanHUD Info HUD Settings"));
        this.parent = parent;
        this.displayScopes = buildDisplayScopes();
    }

    @Override
    protected void init() {
        visibleColumns.clear();

        int left = 18;
        int top = TOP_MARGIN;
        int tableLeft = left + LABEL_COL_WIDTH;
        int availableWidth = this.width - tableLeft - 18;
        // Example: a width of 640 gives tableLeft 150 and availableWidth 640 - 150 - 18 = 472, and
        // 472 / 128 gives 3 columns. The max keeps at least one column on very narrow screens.
        int colsPerPage = Math.max(1, availableWidth / (COL_WIDTH + COL_GAP));

        int totalCols = displayScopes.size();
        // With 10 items and 3 per page, maxPageStart is 7. Clamping here after a resize keeps the
        // last page filled instead of partly empty.
        int maxPageStart = Math.max(0, totalCols - colsPerPage);
        if (pageStartIndex > maxPageStart) {
            pageStartIndex = maxPageStart;
        }

        addRowLabel(Component.literal("Info Item"), left, top);
        addRowLabel(Component.literal("Enabled"), left, top + ROW_GAP);
        addRowLabel(Component.literal("Corner"), left, top + ROW_GAP * 2);
        addRowLabel(Component.literal("Reset"), left, top + ROW_GAP * 3);

        int endExclusive = Math.min(totalCols, pageStartIndex + colsPerPage);
        for (int idx = pageStartIndex; idx < endExclusive; idx++) {
            Scope scope = displayScopes.get(idx);
            int col = idx - pageStartIndex;
            int x = tableLeft + col * (COL_WIDTH + COL_GAP);
            addColumn(scope, x, top);
        }

        int bottomY = top + ROW_GAP * 4 + 6;
        int navY = bottomY + 2;
        int buttonY = bottomY + 30;

        Button prevButton = addRenderableWidget(Button.builder(Component.literal("< Prev"), button -> {
            saveVisibleColumnsToConfig();
            // Going back from 7 with 3 per page visits 4, then 1, then 0, because the max stops at
            // zero.
            pageStartIndex = Math.max(0, pageStartIndex - colsPerPage);
            rebuildWidgets();
        }).bounds(left, navY, 74, CONTROL_HEIGHT).build());
        prevButton.active = pageStartIndex > 0;

        Button nextButton = addRenderableWidget(Button.builder(Component.literal("Next >"), button -> {
            saveVisibleColumnsToConfig();
            // With 10 items and 3 per page, Next moves from 0 to 3, then 6, then 7 (capped by
            // maxPageStart). The last page therefore overlaps the previous one and shows items 7
            // to 9.
            pageStartIndex = Math.min(maxPageStart, pageStartIndex + colsPerPage);
            rebuildWidgets();
        }).bounds(left + 82, navY, 74, CONTROL_HEIGHT).build());
        nextButton.active = endExclusive < totalCols;

        addRenderableWidget(Button.builder(Component.literal("All ON"), button -> {
            // The shown columns are saved first so that corner edits on this page are not lost
            // when the rebuild rereads the config. setAllEnabled then covers every item, including
            // items on other pages.
            saveVisibleColumnsToConfig();
            setAllEnabled(true);
            HudClientState.save();
            rebuildWidgets();
        }).bounds(left + 164, navY, 74, CONTROL_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.literal("All OFF"), button -> {
            saveVisibleColumnsToConfig();
            setAllEnabled(false);
            HudClientState.save();
            rebuildWidgets();
        }).bounds(left + 246, navY, 74, CONTROL_HEIGHT).build());

        addRenderableWidget(new StringWidget(left + 328, navY + 6, 80, CONTROL_HEIGHT, Component.literal("Text Size"), this.font));
        // Starts at the config's clamped scale. The change callback is empty because the value is
        // read only when saveVisibleColumnsToConfig runs.
        textScaleCycle = addRenderableWidget(CycleButton.builder((Double value) -> Component.literal(String.format(Locale.ROOT, "%.2fx", value)),
                        HudClientState.CONFIG.clampedInfoTextScale())
                .withValues(TEXT_SCALE_VALUES)
                .displayOnlyValue()
                .create(left + 404, navY, 86, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        // The button is capped at 260 pixels wide and leaves at least 18 pixels on each side on
        // narrow screens. It is centred horizontally, and Done uses the same x below it.
        int applyWidth = Math.min(260, this.width - 36);
        int applyX = (this.width - applyWidth) / 2;
        addRenderableWidget(Button.builder(Component.literal("Apply"), button -> {
            saveVisibleColumnsToConfig();
            HudClientState.save();
        }).bounds(applyX, buttonY, applyWidth, CONTROL_HEIGHT).build());

        addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            saveVisibleColumnsToConfig();
            HudClientState.save();
            onClose();
        }).bounds(applyX, buttonY + 30 - 4, applyWidth, CONTROL_HEIGHT).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    private void addRowLabel(Component text, int x, int y) {
        addRenderableWidget(new StringWidget(x + 2, y + 6, LABEL_COL_WIDTH - 6, CONTROL_HEIGHT, text, this.font));
    }

    private void addColumn(Scope scope, int x, int top) {
        HudFadeConfig.InfoSettings settings = settingsFor(scope);

        addRenderableWidget(new StringWidget(x + 2, top + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal(scope.label), this.font));

        // As with the text scale, the ON/OFF and corner callbacks do nothing. Their values are
        // copied into the config only on save.
        CycleButton<Boolean> enabled = addRenderableWidget(CycleButton.builder((Boolean value) -> Component.literal(value ? "ON" : "OFF"), settings.enabled)
                .withValues(true, false)
                .displayOnlyValue()
                .create(x, top + ROW_GAP, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        CycleButton<HudCorner> corner = addRenderableWidget(CycleButton.builder((HudCorner value) -> Component.literal(value.commandName().toUpperCase()), settings.corner)
                .withValues(HudCorner.values())
                .displayOnlyValue()
                .create(x, top + ROW_GAP * 2, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
            // All shown columns are saved before the reset so that the other columns keep their
            // edits through the rebuild. The reset changes only the in-memory config until Apply
            // or Done writes it.
            saveVisibleColumnsToConfig();
            HudClientState.CONFIG.resetInfo(scope.item);
            rebuildWidgets();
        }).bounds(x, top + ROW_GAP * 3, COL_WIDTH, CONTROL_HEIGHT).build());

        visibleColumns.add(new ColumnWidgets(scope, enabled, corner));
    }

    private HudFadeConfig.InfoSettings settingsFor(Scope scope) {
        return HudClientState.CONFIG.getInfo(scope.item);
    }

    private void saveVisibleColumnsToConfig() {
        for (ColumnWidgets column : visibleColumns) {
            HudFadeConfig.InfoSettings settings = settingsFor(column.scope);
            settings.enabled = column.enabledCycle.getValue();
            settings.corner = column.cornerCycle.getValue();
        }
        // Skips the scale when init has not yet created its cycle button.
        if (textScaleCycle != null) {
            // The value is clamped again on the way into the config, even though it comes from the
            // fixed TEXT_SCALE_VALUES list.
            HudClientState.CONFIG.infoTextScale = HudFadeConfig.clampInfoTextScale(textScaleCycle.getValue());
        }
    }

    /**
     * Changes every item, not just the shown page, and only in memory. The callers save
     * afterwards.
     */
    private void setAllEnabled(boolean enabled) {
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            HudClientState.CONFIG.getInfo(item).enabled = enabled;
        }
    }

    private static List<Scope> buildDisplayScopes() {
        List<Scope> scopes = new ArrayList<>();
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            scopes.add(new Scope(item, item.commandName()));
        }
        return scopes;
    }

    /**
     * Pairs an info item with the column header text taken from its commandName.
     */
    private static final class Scope {
        private final PlayerInfoHudItem item;
        private final String label;

        Scope(PlayerInfoHudItem item, String label) {
            this.item = item;
            this.label = label;
        }
    }

    /**
     * Keeps one column's toggle widgets together with their item, so saveVisibleColumnsToConfig
     * can write each value back to the right settings.
     */
    private static final class ColumnWidgets {
        private final Scope scope;
        private final CycleButton<Boolean> enabledCycle;
        private final CycleButton<HudCorner> cornerCycle;

        private ColumnWidgets(Scope scope, CycleButton<Boolean> enabledCycle, CycleButton<HudCorner> cornerCycle) {
            this.scope = scope;
            this.enabledCycle = enabledCycle;
            this.cornerCycle = cornerCycle;
        }
    }
}
