// Stand-in for the game's ItemStack: an item, named by its id, its count and its shown name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(String getItem, int getCount, String name) {
    public static final ItemStack EMPTY = new ItemStack("air", 0, "Air");

    public Component getHoverName() {
        return Component.literal(name);
    }
}
