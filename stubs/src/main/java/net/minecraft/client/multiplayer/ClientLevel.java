// Stand-in for the game's ClientLevel: the world the client has joined.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
