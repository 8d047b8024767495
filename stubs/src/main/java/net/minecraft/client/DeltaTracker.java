// Stand-in for the game's DeltaTracker: frame timing, which nothing here reads.
package net.minecraft.client;

public interface DeltaTracker {
}
