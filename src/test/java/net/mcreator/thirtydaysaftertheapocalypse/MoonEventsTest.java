/*
 * Checks what each of the other four moons does once it has risen. rise gives a server where only
 * the chosen moon is due on day 0 and night has just fallen. Each test then checks that moon's
 * effect: Harvest grows crops near the player, Blue gives luck, Pink blocks monsters but brings a
 * herd of animals, and Pumpkin crowns monsters and changes what they drop.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.fml.loading.Launcher;

class MoonEventsTest {
	/** Starts a server with every moon far off, brings the given one due today, and crosses nightfall. */
	static Launcher rise(Path dir, Runnable dueToday) {
		// Blood Moon on day 40 and the others from day 50, so nothing rises unless dueToday makes
		// it due.
		Launcher launcher = BloodMoonTest.start(dir, 40);
		dueToday.run();
		launcher.run("time set 11990");
		// Crosses 12000, so the chosen moon rises on day 0.
		launcher.run("tick 10");
		return launcher;
	}

	/**
	 * Built but not added, so each test chooses when, and whether, it joins the level.
	 */
	static Zombie zombie(ServerLevel level) {
		Zombie zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.NATURAL);
		zombie.setPos(3.5, 64, 0.5);
		return zombie;
	}

	@Test
	void harvestMoonGrowsCropsNearPlayers(@TempDir Path dir) {
		Launcher launcher = rise(dir, () -> HarvestMoon.nextHarvestMoonDay = 0);
		assertTrue(HarvestMoon.active);
		ServerLevel level = launcher.server().overworld();
		CropBlock carrots = (CropBlock) Blocks.CARROTS;
		// 8 and 9 blocks along x, so growth must reach 8 blocks but not 9.
		BlockPos near = new BlockPos(8, 64, 0), far = new BlockPos(9, 64, 0);
		level.setBlock(near, carrots.defaultBlockState(), 3);
		level.setBlock(far, carrots.defaultBlockState(), 3);
		// 30 times 40 is 1200 ticks.
		launcher.run("tick " + 30 * 40);
		assertTrue(carrots.getAge(level.getBlockState(near)) > 0);
		assertEquals(0, carrots.getAge(level.getBlockState(far)), "a crop 9 blocks away grew");
	}

	@Test
	void blueMoonGivesLuck(@TempDir Path dir) {
		Launcher launcher = rise(dir, () -> BlueMoon.nextBlueMoonDay = 0);
		assertTrue(launcher.player().hasEffect(MobEffects.LUCK));
	}

	@Test
	void pinkMoonRefusesMonstersButEggsAndBringsHerds(@TempDir Path dir) {
		Launcher launcher = rise(dir, () -> PinkMoon.nextPinkMoonDay = 0);
		ServerLevel level = launcher.server().overworld();
		ServerPlayer player = launcher.player();
		// Monsters are refused during the Pink Moon, both a vanilla zombie and the mod's infected
		// Steve.
		assertFalse(level.addFreshEntity(zombie(level)));
		InfectedSteveEntity steve = ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get().create(level, EntitySpawnReason.NATURAL);
		assertFalse(level.addFreshEntity(steve));
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ThirtyDaysAfterTheApocalypseModItems.INFECTED_STEVE_SPAWN_EGG.get()));
		// The same mob from a spawn egg is still let in.
		player.getItemInHand(InteractionHand.MAIN_HAND).getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(2, 63, 0)));
		assertEquals(1, level.getAllEntities().stream().filter(e -> e instanceof InfectedSteveEntity).count());

		List<Animal> herd = List.of();
		// Ticks one at a time for up to 400 ticks, stopping as soon as any animal exists.
		for (int t = 0; t < 400 && herd.isEmpty(); t++) {
			launcher.run("tick 1");
			herd = level.getAllEntities().stream().filter(e -> e instanceof Animal).map(e -> (Animal) e).toList();
		}
		// The herd has 2 to 5 animals, all of one of six farm kinds.
		assertTrue(herd.size() >= 2 && herd.size() <= 5, "herd of " + herd.size());
		EntityType<?> kind = herd.get(0).getType();
		assertTrue(Set.of(EntityType.COW, EntityType.PIG, EntityType.SHEEP, EntityType.CHICKEN, EntityType.HORSE, EntityType.RABBIT).contains(kind));
		for (Animal animal : herd) {
			assertSame(kind, animal.getType());
			double distance = Math.hypot(animal.getX() - player.getX(), animal.getZ() - player.getZ());
			// Each animal lands 21 to 130 blocks from the player horizontally.
			assertTrue(distance >= 21 && distance <= 130, "animal at " + distance);
		}
	}

	@Test
	void pumpkinMoonCrownsMonstersAndAddsPumpkinLoot(@TempDir Path dir) {
		Launcher launcher = rise(dir, () -> PumpkinMoon.nextPumpkinMoonDay = 0);
		ServerLevel level = launcher.server().overworld();
		Zombie first = zombie(level);
		assertTrue(level.addFreshEntity(first));
		assertTrue(first.getItemBySlot(EquipmentSlot.HEAD).is(Items.JACK_O_LANTERN));
		// Drop chance 0 means the jack o'lantern never drops from the head slot, so it cannot pass
		// for pumpkin loot.
		assertEquals(0f, first.getDropChance(EquipmentSlot.HEAD));
		// Amplifier 1 is strength II.
		assertEquals(1, first.getEffect(MobEffects.STRENGTH).getAmplifier());
		InfectedSteveEntity steve = ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get().create(level, EntitySpawnReason.NATURAL);
		level.addFreshEntity(steve);
		assertTrue(steve.getItemBySlot(EquipmentSlot.HEAD).is(Items.JACK_O_LANTERN), "mod zombies are no Monsters, yet wear one too");
		Animal cow = EntityType.COW.create(level, EntitySpawnReason.NATURAL);
		level.addFreshEntity(cow);
		// Animals get no head item.
		assertTrue(cow.getItemBySlot(EquipmentSlot.HEAD).isEmpty());

		Set<Item> drops = new HashSet<>();
		DamageSource generic = new DamageSource(level.holderOrThrow(DamageTypes.GENERIC));
		Set<Item> pumpkinLoot = Set.of(Items.PUMPKIN_SEEDS, Items.JACK_O_LANTERN, Items.PUMPKIN_PIE);
		Zombie zombie = first;
		// Up to 500 kills, stopping once all three pumpkin items have dropped. The first kill
		// reuses the zombie already in the level.
		for (int kill = 0; kill < 500 && !drops.containsAll(pumpkinLoot); kill++) {
			if (kill > 0)
				level.addFreshEntity(zombie = zombie(level));
			// 1000 generic damage kills a zombie in one hit.
			zombie.hurtServer(level, generic, 1000);
			// Item entities are never removed, so each pass sees every drop so far.
			level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).forEach(e -> drops.add(((ItemEntity) e).getItem().getItem()));
		}
		// Equality means no other kind of item was dropped.
		assertEquals(pumpkinLoot, drops);
	}
}
