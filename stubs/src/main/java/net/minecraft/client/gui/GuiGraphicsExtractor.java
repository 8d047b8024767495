// Stand-in for the game's GuiGraphicsExtractor: the drawing target, which nothing here draws on.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
}
