/*
 * Runs at the start of the vanilla experience bar background draw and cancels it for this frame
 * when the HUD controller's visibility checks say the bar should stay hidden.
 */
package codx.ch.forge.mixin;

import codx.ch.client.HudClientState;
import codx.ch.client.HudElementType;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ExperienceBarRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ExperienceBarRenderer.class)
public abstract class MixinExperienceBarRenderer {

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void ch$xpBackground(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if (!shouldRender()) {
            ci.cancel();
        }
    }

    /**
     * Records the render attempt first, then decides by priority: forced visible by config wins,
     * then hidden by status, then forced visible by status, and otherwise the controller's own
     * fade decision.
     */
    private static boolean shouldRender() {
        HudClientState.CONTROLLER.onRendered(HudElementType.EXPERIENCE);
        if (HudClientState.CONTROLLER.isForcedVisibleByConfig(HudElementType.EXPERIENCE)) return true;
        if (HudClientState.CONTROLLER.isHiddenByStatus(HudElementType.EXPERIENCE)) return false;
        if (HudClientState.CONTROLLER.isForcedVisibleByStatus(HudElementType.EXPERIENCE)) return true;
        return HudClientState.CONTROLLER.shouldRender(HudElementType.EXPERIENCE);
    }
}
