/*
 * Checks the experience bar mixin the way Mixin would run it. findHandler reads
 * cleanhud.mixins.json to find the first client mixin and takes its @Inject method. It requires
 * that method to inject at HEAD of a public ExperienceBarRenderer method whose parameters are the
 * handler's minus the final CallbackInfo. frame then ticks and invokes the handler with a
 * cancellable CallbackInfo, and counts a draw whenever the handler did not cancel.
 */
package codx.ch.forge;

import static codx.ch.client.HudElementType.EXPERIENCE;
import static org.junit.jupiter.api.Assertions.*;

import codx.ch.client.HudClientState;
import codx.ch.forge.mixin.MixinExperienceBarRenderer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import net.minecraft.client.gui.contextualbar.ExperienceBarRenderer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ExperienceBarTest extends ClientHarness {
    static Method handler;

    @BeforeAll
    static void findHandler() throws Exception {
        // The handler of the mixin that the mixin config names, and the method it injects into.
        JsonObject mixins = JsonParser.parseReader(new InputStreamReader(ExperienceBarTest.class.getResourceAsStream("/cleanhud.mixins.json"))).getAsJsonObject();
        // The class name is the config's package plus the first entry of its client list.
        Class<?> mixin = Class.forName(mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString());
        handler = Arrays.stream(mixin.getDeclaredMethods()).filter(method -> method.isAnnotationPresent(Inject.class)).findFirst().orElseThrow();
        Inject inject = handler.getAnnotation(Inject.class);
        assertEquals("HEAD", inject.at()[0].value());
        Class<?>[] parameters = handler.getParameterTypes();
        // getMethod throws if there is no public method of that name with these parameters, which
        // fails the setup.
        ExperienceBarRenderer.class.getMethod(inject.method()[0], Arrays.copyOf(parameters, parameters.length - 1));
        handler.setAccessible(true);
    }

    /** A tick, then a frame in which Mixin calls the handler; whether the background is drawn. */
    static boolean frame() throws Exception {
        client.tick();
        CallbackInfo callback = new CallbackInfo("extractBackground", true);
        // The two nulls fill the target method's parameters, ahead of the callback.
        handler.invoke(new MixinExperienceBarRenderer() {
        }, null, null, callback);
        return !callback.isCancelled();
    }

    @Test
    void firstTickLoadedTheConfigFile() {
        // The 5 comes from the file the harness wrote before the first tick, not from the default
        // of 60.
        assertEquals(5, HudClientState.CONFIG.getElement(EXPERIENCE).holdTicks);
    }

    @Test
    void backgroundHidesWhenXpStaysUnchangedAndShowsOnAChange() throws Exception {
        // The file gives experience 5 hold and 5 fade ticks, a window of 10 drawn ticks, which is
        // closed after 31 more frames.
        assertTrue(frame());
        for (int i = 0; i < 30; i++) {
            frame();
        }
        assertFalse(frame());
        // A new progress value is a new signature, which restarts the clock.
        client.player.experienceProgress += 0.1F;
        assertTrue(frame());
        // With fade off the element is forced visible, so all 40 frames draw, though that is far
        // past the 10-tick window.
        run("ch fade experience false");
        for (int i = 0; i < 40; i++) {
            assertTrue(frame());
        }
    }
}
