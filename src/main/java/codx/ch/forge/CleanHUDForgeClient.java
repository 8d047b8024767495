/*
 * Client-side glue that hooks Forge's post-client-tick and client-command registration events, and
 * does nothing until init has registered those listeners. On the first tick it loads
 * HudClientState from a JSON file under the game directory. On every tick it advances the shared
 * controller and then, when a player and world exist, turns the player's current stats into string
 * signatures passed to that controller via updateSignature and setFullStatus. The same command
 * tree is registered under two roots and forwards edits of fade, hold, fade length, reset and info
 * settings to HudCommandService, with the word "all" mapped to a null target.
 */
package codx.ch.forge;

import codx.ch.client.HudClientState;
import codx.ch.client.HudCommandService;
import codx.ch.client.HudCorner;
import codx.ch.client.HudElementType;
import codx.ch.client.PlayerInfoHudItem;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public final class CleanHUDForgeClient {
	/**
	 * Set to true right after the first tick's HudClientState.init, so the config is read once and
	 * CONTROLLER is only used after that call.
	 */
	private static boolean initialized = false;

	/**
	 * Number of sampled ticks, counted by sampleTickCounter, for which experience is reported as
	 * not full after its signature last changed.
	 */
	private static final long XP_VISIBLE_TICKS_AFTER_CHANGE = 20L;
	/**
	 * Incremented only after the player and level null checks in sampleSignatures, so it pauses
	 * while no world is loaded instead of counting every client tick.
	 */
	private static long sampleTickCounter = 0;
	/**
	 * Never read in its initial form: lastXpSignature starts null, so the first sample always
	 * differs and overwrites this before the subtraction that uses it.
	 */
	private static long lastXpChangedTick = Long.MIN_VALUE;
	/**
	 * Last "level|progress" string seen, used to detect when experience changed between samples.
	 */
	private static String lastXpSignature = null;

	private CleanHUDForgeClient() {
	}

	public static void init() {
		// Both handlers are static method references on Forge's event buses, so all state below
		// lives in this class's static fields.
		TickEvent.ClientTickEvent.Post.BUS.addListener(CleanHUDForgeClient::onClientTick);
		RegisterClientCommandsEvent.BUS.addListener(CleanHUDForgeClient::onRegisterClientCommands);
	}

	private static void onClientTick(TickEvent.ClientTickEvent.Post event) {
		Minecraft client = Minecraft.getInstance();
		if (!initialized) {
			// Resolves to <game dir>/config/cleanhud-client.json.
			Path configPath = FMLPaths.GAMEDIR.get().resolve("config").resolve("cleanhud-client.json");
			HudClientState.init(configPath);
			initialized = true;
		}
		// Runs every tick even when no player exists; only the sampling that follows checks for a
		// player and world.
		HudClientState.CONTROLLER.tick();
		sampleSignatures(client);
	}

	private static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
		// Registering the identical tree twice makes "/cleanhud fade all true" and "/ch fade all
		// true" equivalent.
		event.getDispatcher().register(buildRoot("cleanhud"));
		event.getDispatcher().register(buildRoot("ch"));
	}

	/**
	 * Each executor returns 1 on success and 0 after a parse helper has already sent a failure
	 * message; both the bare root and "menu" open the config screen.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> buildRoot(String rootName) {
		return Commands.literal(rootName)
			.executes(context -> {
				openConfigScreen();
				return 1;
			})
			.then(Commands.literal("menu")
				.executes(context -> {
					openConfigScreen();
					return 1;
				}))
			.then(Commands.literal("status")
				.executes(context -> {
					// A null element asks HudCommandService for the status of every element.
					context.getSource().sendSystemMessage(Component.literal(HudCommandService.status(null)));
					return 1;
				})
				.then(Commands.argument("element", StringArgumentType.word())
					.executes(context -> {
						var element = parseElementOrFail(context.getSource(), StringArgumentType.getString(context, "element"));
						if (element == null) {
							return 0;
						}
						context.getSource().sendSystemMessage(Component.literal(HudCommandService.status(element)));
						return 1;
					})))
			.then(Commands.literal("fade")
				.then(Commands.argument("element", StringArgumentType.word())
					.then(Commands.argument("enabled", BoolArgumentType.bool())
						.executes(context -> {
							String raw = StringArgumentType.getString(context, "element");
							boolean enabled = BoolArgumentType.getBool(context, "enabled");
							// Both "all" and an unknown name make this return null, so raw is
							// checked again to tell them apart: "/ch fade all false" calls
							// setFadeEnabled(null, false), while "/ch fade foo true" has already
							// sent "Unknown element" and ends at the return 0 below.
							var element = parseElementOrAllOrFail(context.getSource(), raw);
							if (raw.equalsIgnoreCase("all")) {
								HudCommandService.setFadeEnabled(null, enabled);
								context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("all", "fade", Boolean.toString(enabled))));
								return 1;
							}

							if (element == null) {
								return 0;
							}
							HudCommandService.setFadeEnabled(element, enabled);
							context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage(element.commandName(), "fade", Boolean.toString(enabled))));
							return 1;
						}))))
			.then(Commands.literal("hold")
				.then(Commands.argument("element", StringArgumentType.word())
					.then(Commands.argument("ticks", IntegerArgumentType.integer(0))
						.executes(context -> {
							String raw = StringArgumentType.getString(context, "element");
							int ticks = IntegerArgumentType.getInteger(context, "ticks");
							var element = parseElementOrAllOrFail(context.getSource(), raw);
							if (raw.equalsIgnoreCase("all")) {
								HudCommandService.setHoldTicks(null, ticks);
								context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("all", "hold", Integer.toString(ticks))));
								return 1;
							}
							if (element == null) {
								return 0;
							}
							HudCommandService.setHoldTicks(element, ticks);
							context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage(element.commandName(), "hold", Integer.toString(ticks))));
							return 1;
						}))))
			.then(Commands.literal("fadeTicks")
				.then(Commands.argument("element", StringArgumentType.word())
					.then(Commands.argument("ticks", IntegerArgumentType.integer(0))
						.executes(context -> {
							String raw = StringArgumentType.getString(context, "element");
							int ticks = IntegerArgumentType.getInteger(context, "ticks");
							var element = parseElementOrAllOrFail(context.getSource(), raw);
							if (raw.equalsIgnoreCase("all")) {
								HudCommandService.setFadeTicks(null, ticks);
								context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("all", "fadeTicks", Integer.toString(ticks))));
								return 1;
							}
							if (element == null) {
								return 0;
							}
							HudCommandService.setFadeTicks(element, ticks);
							context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage(element.commandName(), "fadeTicks", Integer.toString(ticks))));
							return 1;
						}))))
			.then(Commands.literal("reset")
				.then(Commands.argument("element", StringArgumentType.word())
					.executes(context -> {
						String raw = StringArgumentType.getString(context, "element");
						var element = parseElementOrAllOrFail(context.getSource(), raw);
						if (raw.equalsIgnoreCase("all")) {
							HudCommandService.reset(null);
							context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("all", "reset", "true")));
							return 1;
						}
						if (element == null) {
							return 0;
						}
						HudCommandService.reset(element);
						context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage(element.commandName(), "reset", "true")));
						return 1;
					})))
			.then(Commands.literal("info")
				.then(Commands.literal("allOn")
					.executes(context -> {
						HudCommandService.setInfoEnabled(null, true);
						context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", "true")));
						return 1;
					}))
				.then(Commands.literal("allOff")
					.executes(context -> {
						HudCommandService.setInfoEnabled(null, false);
						context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", "false")));
						return 1;
					}))
				.then(Commands.literal("status")
					.executes(context -> {
						context.getSource().sendSystemMessage(Component.literal(HudCommandService.infoStatus(null)));
						return 1;
					})
					.then(Commands.argument("item", StringArgumentType.word())
						.executes(context -> {
							var item = parseInfoItemOrFail(context.getSource(), StringArgumentType.getString(context, "item"));
							if (item == null) {
								return 0;
							}
							context.getSource().sendSystemMessage(Component.literal(HudCommandService.infoStatus(item)));
							return 1;
						})))
				.then(Commands.literal("toggle")
					.then(Commands.argument("item", StringArgumentType.word())
						.then(Commands.argument("enabled", BoolArgumentType.bool())
							.executes(context -> {
								// Messages for info items are prefixed "info/" so their names stay
								// apart from HUD element names in the feedback text.
								String raw = StringArgumentType.getString(context, "item");
								boolean enabled = BoolArgumentType.getBool(context, "enabled");
								var item = parseInfoItemOrAllOrFail(context.getSource(), raw);
								if (raw.equalsIgnoreCase("all")) {
									HudCommandService.setInfoEnabled(null, enabled);
									context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", Boolean.toString(enabled))));
									return 1;
								}
								if (item == null) {
									return 0;
								}
								HudCommandService.setInfoEnabled(item, enabled);
								context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("info/" + item.commandName(), "enabled", Boolean.toString(enabled))));
								return 1;
							}))))
				.then(Commands.literal("corner")
					.then(Commands.argument("item", StringArgumentType.word())
						.then(Commands.argument("corner", StringArgumentType.word())
							.executes(context -> {
								String rawItem = StringArgumentType.getString(context, "item");
								String rawCorner = StringArgumentType.getString(context, "corner");
								// The corner is validated before the item, so "/ch info corner foo
								// bar" reports only the unknown corner and never checks the item.
								var corner = parseCornerOrFail(context.getSource(), rawCorner);
								if (corner == null) {
									return 0;
								}
								var item = parseInfoItemOrAllOrFail(context.getSource(), rawItem);
								if (rawItem.equalsIgnoreCase("all")) {
									HudCommandService.setInfoCorner(null, corner);
									context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("info/all", "corner", corner.commandName())));
									return 1;
								}
								if (item == null) {
									return 0;
								}
								HudCommandService.setInfoCorner(item, corner);
								context.getSource().sendSystemMessage(Component.literal(HudCommandService.updatedMessage("info/" + item.commandName(), "corner", corner.commandName())));
								return 1;
							})))));
	}

	/**
	 * Sends a failure listing every valid name when parsing fails and still returns null, so
	 * callers only need the null check.
	 */
	private static HudElementType parseElementOrFail(CommandSourceStack source, String raw) {
		var element = HudElementType.parse(raw);
		if (element == null) {
			source.sendFailure(Component.literal("Unknown element: " + raw + ". Use one of: " + HudElementType.allNamesCsv()));
		}
		return element;
	}

	private static HudElementType parseElementOrAllOrFail(CommandSourceStack source, String raw) {
		// Case-insensitive, so "ALL" and "All" also map to the null "every element" target without
		// sending a failure.
		if (raw.equalsIgnoreCase("all")) {
			return null;
		}
		return parseElementOrFail(source, raw);
	}

	private static PlayerInfoHudItem parseInfoItemOrFail(CommandSourceStack source, String raw) {
		var item = PlayerInfoHudItem.parse(raw);
		if (item == null) {
			source.sendFailure(Component.literal("Unknown info item: " + raw + ". Use one of: " + PlayerInfoHudItem.allNamesCsv()));
		}
		return item;
	}

	/**
	 * Same "all" handling as parseElementOrAllOrFail, but for player-info items.
	 */
	private static PlayerInfoHudItem parseInfoItemOrAllOrFail(CommandSourceStack source, String raw) {
		if (raw.equalsIgnoreCase("all")) {
			return null;
		}
		return parseInfoItemOrFail(source, raw);
	}

	/**
	 * Corners have no "all" form; any unparseable word fails.
	 */
	private static HudCorner parseCornerOrFail(CommandSourceStack source, String raw) {
		var corner = HudCorner.parse(raw);
		if (corner == null) {
			source.sendFailure(Component.literal("Unknown corner: " + raw + ". Use one of: " + HudCorner.allNamesCsv()));
		}
		return corner;
	}

	private static void sampleSignatures(Minecraft client) {
		LocalPlayer player = client.player;
		if (player == null || client.level == null) {
			return;
		}

		sampleTickCounter++;
		// Passes the entity id on every sample, so the controller always receives the current
		// player's id after respawns or world changes.
		HudClientState.CONTROLLER.setPlayerIdentity(player.getId());

		float health = player.getHealth();
		float maxHealth = player.getMaxHealth();
		// Full when current health has reached max health, e.g. 20.0 of 20.0.
		boolean healthFull = health >= maxHealth;
		HudClientState.CONTROLLER.setFullStatus(HudElementType.HEALTH, healthFull);
		// Absorption is part of the signature, so gaining or losing absorption changes the string
		// even while health stays at maximum.
		HudClientState.CONTROLLER.updateSignature(HudElementType.HEALTH, health + "|" + player.getAbsorptionAmount());

		int hunger = player.getFoodData().getFoodLevel();
		// 20 is the vanilla maximum food level; saturation goes into the signature so its changes
		// alter the string even when hunger is full.
		boolean hungerFull = hunger >= 20;
		HudClientState.CONTROLLER.setFullStatus(HudElementType.HUNGER, hungerFull);
		HudClientState.CONTROLLER.updateSignature(HudElementType.HUNGER, hunger + "|" + player.getFoodData().getSaturationLevel());

		float expProgress = player.experienceProgress;
		// Level and progress fraction together, e.g. "5|0.25", so picking up a single orb changes
		// the string even without a level-up.
		String expSignature = player.experienceLevel + "|" + expProgress;
		if (!expSignature.equals(lastXpSignature)) {
			lastXpSignature = expSignature;
			lastXpChangedTick = sampleTickCounter;
		}

		// Experience counts as "full" (hideable) unless it changed within the last few ticks
		boolean xpRecentlyChanged = (sampleTickCounter - lastXpChangedTick) <= XP_VISIBLE_TICKS_AFTER_CHANGE;
		// Example: a change sampled at tick 100 gives differences 0 through 20 for ticks 100 to
		// 120, so experience is not full for 21 samples and becomes full at tick 121 if nothing
		// changes again.
		HudClientState.CONTROLLER.setFullStatus(HudElementType.EXPERIENCE, !xpRecentlyChanged);
		HudClientState.CONTROLLER.updateSignature(HudElementType.EXPERIENCE, expSignature);
		// Only health, hunger and experience receive setFullStatus here; the remaining elements
		// get signatures only.
		HudClientState.CONTROLLER.updateSignature(HudElementType.ARMOR, player.getArmorValue());
		HudClientState.CONTROLLER.updateSignature(HudElementType.AIR, player.getAirSupply());
		HudClientState.CONTROLLER.updateSignature(HudElementType.MOUNT_HEALTH, mountHealthSignature(player));
		HudClientState.CONTROLLER.updateSignature(HudElementType.HOTBAR, hotbarSignature(player));
		HudClientState.CONTROLLER.updateSignature(HudElementType.CROSSHAIR, crosshairSignature(client));
		HudClientState.CONTROLLER.updateSignature(HudElementType.HELD_ITEM, heldItemSignature(player));

		HudClientState.CONTROLLER.updateSignature(HudElementType.STATUS_EFFECTS, effectSignature(player.getActiveEffects()));
	}

	private static String hotbarSignature(Player player) {
		// The selected slot comes first, then item and count for slots 0 to 8, e.g.
		// "2|stone:64|air:0|...", so switching slots or changing any hotbar stack alters the
		// string.
		int selected = player.getInventory().getSelectedSlot();
		StringBuilder builder = new StringBuilder();
		builder.append(selected);
		for (int i = 0; i < 9; i++) {
			ItemStack stack = player.getInventory().getItem(i);
			builder.append('|').append(stack.getItem()).append(':').append(stack.getCount());
		}
		return builder.toString();
	}

	private static String heldItemSignature(Player player) {
		ItemStack stack = player.getMainHandItem();
		// Including the hover name means renaming the held item changes the signature even when
		// item and count stay the same.
		return stack.getItem() + "|" + stack.getCount() + "|" + stack.getHoverName().getString();
	}

	private static String mountHealthSignature(Player player) {
		Entity vehicle = player.getVehicle();
		// Returns "none" when not riding or when the vehicle is not a living entity, such as a
		// boat; otherwise the mount's id and health.
		if (vehicle instanceof LivingEntity living) {
			return living.getId() + "|" + living.getHealth();
		}
		return "none";
	}

	private static String crosshairSignature(Minecraft client) {
		var hit = client.hitResult;
		// hitResult can be null before the first pick, which is treated like having nothing
		// targeted.
		if (hit == null) {
			return "none";
		}

		return switch (hit.getType()) {
			case ENTITY -> {
				Entity entity = ((EntityHitResult) hit).getEntity();
				yield "entity|" + entity.getId();
			}
			case BLOCK -> {
				BlockHitResult blockHit = (BlockHitResult) hit;
				// The block position is packed into one long and the hit face is added, so looking
				// at another face of the same block also changes the string.
				yield "block|" + blockHit.getBlockPos().asLong() + "|" + blockHit.getDirection();
			}
			case MISS -> "miss";
		};
	}

	private static String effectSignature(Collection<MobEffectInstance> effects) {
		// Sorting by the effect's string form makes the result independent of the collection's
		// order; since duration is included, the string changes every tick while a timed effect
		// counts down, and an empty collection gives "none".
		return effects.stream()
			.sorted(Comparator.comparing(effect -> effect.getEffect().toString()))
			.map(effect -> effect.getEffect() + "|" + effect.getAmplifier() + "|" + effect.getDuration())
			.reduce((a, b) -> a + ";" + b)
			.orElse("none");
	}

	private static void openConfigScreen() {
		Minecraft client = Minecraft.getInstance();
		// client.execute queues the screen change as a task on the client instead of switching
		// screens inside the command handler, and the current screen is passed to the config
		// screen's constructor.
		client.execute(() -> client.setScreen(new CleanHUDConfigScreen(client.screen)));
	}
}
