// Stand-in for the game's LivingEntity: what the mod reads of it, settable.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {
    /**
     * Unclamped, unlike the game, whose setHealth keeps health between 0 and max health.
     */
    public float health = 20;
    public float maxHealth = 20;
    public float absorption;
    public int armor;
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public int getArmorValue() {
        return armor;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects;
    }
}
