// Stand-in for the game's ExperienceBarRenderer: the target of the mod's mixin.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ExperienceBarRenderer {
    public void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
    }
}
