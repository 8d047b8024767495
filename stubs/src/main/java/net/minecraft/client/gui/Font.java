// Stand-in for the game's Font: text is printed, not drawn, here.
package net.minecraft.client.gui;

public class Font {
}
