// Stand-in for the game's BlockHitResult: a block and the face hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(BlockPos getBlockPos, Direction getDirection) implements HitResult {
    public Type getType() {
        return Type.BLOCK;
    }
}
