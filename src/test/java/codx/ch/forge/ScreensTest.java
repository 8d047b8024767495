/*
 * Opens screens on the harness client and presses widgets, either by their position in children()
 * or by their text. It then checks client.screen, HudClientState.CONFIG and the saved file.
 */
package codx.ch.forge;

import static codx.ch.client.HudCorner.TOP_LEFT;
import static codx.ch.client.HudElementType.*;
import static codx.ch.client.PlayerInfoHudItem.*;
import static org.junit.jupiter.api.Assertions.*;

import codx.ch.client.HudClientState;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;

/** Row r of the settings screen holds widgets 5r to 5r+4: name, Fade, Hold, Fade Ticks, Reset. */
class ScreensTest extends ClientHarness {
    static List<String> texts() {
        return client.screen.children().stream().map(widget -> widget.getMessage().getString()).toList();
    }

    static void press(int index) {
        client.screen.children().get(index).onPress();
    }

    static void press(String text) {
        // A missing text gives index -1, so get throws and the test fails at that point.
        press(texts().indexOf(text));
    }

    @Test
    void chAndMenuOpenTheSettingsScreenOverTheOpenOne() throws Exception {
        Screen open = new CleanHUDInfoConfigScreen(null);
        for (String command : List.of("ch", "cleanhud menu")) {
            client.setScreen(open);
            // The command opens nothing at once. The settings screen replaces the open one on the
            // next tick, and closing it goes back to that screen.
            run(command);
            assertSame(open, client.screen);
            client.tick();
            assertInstanceOf(CleanHUDConfigScreen.class, client.screen);
            client.screen.onClose();
            assertSame(open, client.screen);
        }
    }

    @Test
    void doneSavesEditsEscapeDropsThemAndResetRestoresDefaults() throws Exception {
        client.setScreen(new CleanHUDConfigScreen(null));
        // Widget 1 is Health's Fade (ON to OFF) and widget 2 is its Hold (60 to the next preset,
        // 100).
        press(1);
        press(2);
        press("Done");
        // Done closes to the null parent.
        assertNull(client.screen);
        assertFalse(saved().getElement(HEALTH).fadeEnabled);
        assertEquals(100, saved().getElement(HEALTH).holdTicks);

        client.setScreen(new CleanHUDConfigScreen(null));
        // Widget 6 is Hunger's Fade. Escape drops the edit, so the config still has fade on.
        press(6);
        client.screen.onClose();
        assertTrue(HudClientState.CONFIG.getElement(HUNGER).fadeEnabled);

        client.setScreen(new CleanHUDConfigScreen(null));
        // Widget 4 is Health's Reset: the row shows the defaults again, and Apply writes them to
        // the file.
        press(4);
        assertEquals("Fade: ON", texts().get(1));
        press("Apply");
        assertTrue(saved().getElement(HEALTH).fadeEnabled);
        assertEquals(60, saved().getElement(HEALTH).holdTicks);
    }

    @Test
    void infoScreenPagesKeepsEditsAndSaves() throws Exception {
        Screen settings = new CleanHUDConfigScreen(null);
        client.setScreen(settings);
        press("Info HUD...");
        // Five columns of four widgets after the four row labels.
        assertEquals(List.of("coordinates", "speed", "< Prev"), List.of(texts().get(4), texts().get(20), texts().get(24)));
        // This edit survives the page change, as the config check below shows.
        press(5);
        press("Next >");
        assertTrue(texts().contains("fps"));
        assertFalse(HudClientState.CONFIG.getInfo(COORDINATES).enabled);
        // The first column of the last page is light: its corner moved, then reset.
        press(6);
        press(7);
        assertEquals(TOP_LEFT, HudClientState.CONFIG.getInfo(LIGHT).corner);
        // One press moves the scale from 1.00x to 1.25x.
        press("1.00x");
        press("Apply");
        assertEquals(1.25D, saved().infoTextScale);
        press("All OFF");
        // All OFF reaches the file without Apply.
        assertFalse(saved().getInfo(FPS).enabled);

        // Escape drops this toggle made after All OFF, so light stays off in the config.
        press(5);
        client.screen.onClose();
        assertSame(settings, client.screen);
        assertFalse(HudClientState.CONFIG.getInfo(LIGHT).enabled);
        press("Info HUD...");
        // Done on the info screen returns to the settings screen it was opened from.
        press("Done");
        assertSame(settings, client.screen);
    }
}
