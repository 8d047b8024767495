// Stand-in for the game's BlockPos: a block position, packed into one long (26 bits x, 26 bits z, 12 bits y).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public long asLong() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }
}
