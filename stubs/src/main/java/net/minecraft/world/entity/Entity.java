// Stand-in for the game's Entity: what the mod reads of it, settable.
package net.minecraft.world.entity;

public class Entity {
    public int id;
    public int airSupply = 300;
    public Entity vehicle;

    public int getId() {
        return id;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public Entity getVehicle() {
        return vehicle;
    }
}
