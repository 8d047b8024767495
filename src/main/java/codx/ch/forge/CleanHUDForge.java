package codx.ch.forge;

import net.minecraftforge.fml.common.Mod;

/** The class Forge constructs; the mod is client-side only. */
@Mod("cleanhud")
public final class CleanHUDForge {
	public CleanHUDForge() {
		CleanHUDForgeClient.init();
	}
}
