// Stand-in for the game's MobEffectInstance: an active status effect.
package net.minecraft.world.effect;

public record MobEffectInstance(String getEffect, int getDuration, int getAmplifier) {
}
