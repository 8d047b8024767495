/*
 * Drives HEALTH through the shared CONTROLLER while client ticks sample the player that the
 * harness set up. drawnTicks marks the bar drawn before each tick, and only such ticks age its
 * clock.
 */
package codx.ch.forge;

import static codx.ch.client.HudClientState.CONTROLLER;
import static codx.ch.client.HudElementType.HEALTH;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The controller's rules, with the player's health sampled each tick. */
class HudFadeControllerTest extends ClientHarness {
    /** Ticks in which the health bar is drawn. */
    static void drawnTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            CONTROLLER.onRendered(HEALTH);
            client.tick();
        }
    }

    @Test
    void fullHealthHidesAfterItsWindowOfDrawnTicksAndShowsOnChanges() {
        drawnTicks(1);
        // Not drawn, so not aged.
        for (int i = 0; i < 200; i++) {
            client.tick();
        }
        assertTrue(CONTROLLER.shouldRender(HEALTH));
        // The default window is 60 + 20 = 80 drawn ticks, and 81 have now passed.
        drawnTicks(80);
        assertTrue(CONTROLLER.isHiddenByStatus(HEALTH));

        // New absorption changes the signature, which restarts the clock.
        client.player.absorption += 4;
        client.tick();
        assertFalse(CONTROLLER.isHiddenByStatus(HEALTH));
        drawnTicks(81);
        assertTrue(CONTROLLER.isHiddenByStatus(HEALTH));
        // A new id clears every signature, so the next sample counts as a change.
        client.player.id++;
        client.tick();
        assertTrue(CONTROLLER.shouldRender(HEALTH));

        // Below full health the full status is false, which keeps the bar visible however old its
        // clock is.
        client.player.health = 10;
        drawnTicks(100);
        assertFalse(CONTROLLER.isHiddenByStatus(HEALTH));
        assertTrue(CONTROLLER.isForcedVisibleByStatus(HEALTH));
    }
}
