/*
 * Runs the chat commands through the harness dispatcher and checks the replies, the failures and
 * the config written to disk. The tests in this class share one JVM, one config file and
 * HudClientState.CONFIG.
 */
package codx.ch.forge;

import static codx.ch.client.HudCorner.*;
import static codx.ch.client.HudElementType.*;
import static codx.ch.client.PlayerInfoHudItem.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import org.junit.jupiter.api.Test;

class CommandsTest extends ClientHarness {
    @Test
    void statusOfAllOfOneAndOfAnUnknownName() throws Exception {
        // "ch" answers like "cleanhud". A status without a name is a single message of ten lines,
        // one per element.
        assertEquals(10, run("ch status").messages.get(0).lines().count());
        // Hunger's window is still open because nothing has marked it drawn, so its clock has not
        // aged.
        assertEquals(List.of("CleanHUD: hunger fade=true hold=60 fadeTicks=20 window=open full=true"), run("cleanhud status HUNGER").messages);
        // An unknown name is a failure that lists every name, and run checks that the result was
        // 0.
        assertEquals(List.of("Unknown element: nosuch. Use one of: health, hunger, experience, armor, air, mount_health, hotbar, "
                + "crosshair, held_item, status_effects"), run("ch status nosuch").failures);
    }

    @Test
    void fadeSavesTheSetting() throws Exception {
        assertEquals(List.of("CleanHUD: health fade = false"), run("ch fade health false").messages);
        // saved() reads the file back, which shows the command wrote it.
        assertFalse(saved().getElement(HEALTH).fadeEnabled);
    }

    @Test
    void holdSavesTheTicksAndRefusesNegativeOnes() throws Exception {
        assertEquals(List.of("CleanHUD: hotbar hold = 40"), run("ch hold hotbar 40").messages);
        assertEquals(40, saved().getElement(HOTBAR).holdTicks);
        // The argument parser refuses -1, so execute throws and run never compares a result.
        assertThrows(CommandSyntaxException.class, () -> run("ch hold hotbar -1"));
    }

    @Test
    void fadeTicksSavesTheTicks() throws Exception {
        assertEquals(List.of("CleanHUD: air fadeTicks = 5"), run("ch fadeTicks air 5").messages);
        assertEquals(5, saved().getElement(AIR).fadeTicks);
    }

    @Test
    void resetRestoresOneElementOrAll() throws Exception {
        run("ch hold armor 7");
        run("ch fade air false");
        // Resetting one element restores only that one: armor's hold goes back to 60, while air
        // keeps fade off.
        assertEquals(List.of("CleanHUD: armor reset = true"), run("ch reset armor").messages);
        assertEquals(60, saved().getElement(ARMOR).holdTicks);
        assertFalse(saved().getElement(AIR).fadeEnabled);
        // "all" resets every element, so air's fade is on again.
        run("ch reset all");
        assertTrue(saved().getElement(AIR).fadeEnabled);
    }

    @Test
    void infoAllOffAndAllOnSwitchEveryItem() throws Exception {
        // allOff switches every item off under the target name all. FPS, the last item, shows that
        // the change reached the end.
        assertEquals(List.of("CleanHUD: info/all enabled = false"), run("ch info allOff").messages);
        assertFalse(saved().getInfo(FPS).enabled);
        run("ch info allOn");
        assertTrue(saved().getInfo(DAY).enabled);
    }

    @Test
    void infoStatusOfAllAndOfOne() throws Exception {
        run("ch info corner time bottom_left");
        assertEquals(List.of("CleanHUD: info/time enabled=true corner=bottom_left"), run("ch info status time").messages);
        String all = run("ch info status").messages.get(0);
        // Eight item lines plus the textScale line.
        assertEquals(9, all.lines().count());
        assertTrue(all.endsWith("\nCleanHUD: info textScale=1.00"));
    }

    @Test
    void infoToggleSwitchesOneItem() throws Exception {
        assertEquals(List.of("CleanHUD: info/light enabled = false"), run("ch info toggle light false").messages);
        assertFalse(saved().getInfo(LIGHT).enabled);
        // Biome keeps its state, so toggle changes only light.
        assertTrue(saved().getInfo(BIOME).enabled);
    }

    @Test
    void infoCornerMovesAnItemAndReportsABadCornerFirst() throws Exception {
        // The item name matches ignoring case, and the reply uses the lowercase command name.
        assertEquals(List.of("CleanHUD: info/fps corner = bottom_right"), run("ch info corner FPS bottom_right").messages);
        assertEquals(BOTTOM_RIGHT, saved().getInfo(FPS).corner);
        // Both words are unknown, yet the failure names the corner.
        assertEquals(List.of("Unknown corner: middle. Use one of: top_left, top_right, bottom_left, bottom_right"),
                run("ch info corner nosuch middle").failures);
    }
}
