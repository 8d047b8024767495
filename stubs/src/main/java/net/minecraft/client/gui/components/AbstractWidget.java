// Stand-in for the game's AbstractWidget: its text and whether it can be pressed; nothing is drawn.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    protected Component message;

    public Component getMessage() {
        return message;
    }

    public void onPress() {
    }
}
