/*
 * Declares the mod's four blocks in a deferred block register. Each block is created only when the
 * register builds its entries, from a new default properties object whose id key matches its
 * registry name.
 */
package net.mcreator.thirtydaysaftertheapocalypse.init;

import java.util.function.Function;

import net.mcreator.thirtydaysaftertheapocalypse.ThirtyDaysAfterTheApocalypseMod;
import net.mcreator.thirtydaysaftertheapocalypse.block.BarbedWireBlock;
import net.mcreator.thirtydaysaftertheapocalypse.block.DrySoilBlock;
import net.mcreator.thirtydaysaftertheapocalypse.block.FishingBlockBlock;
import net.mcreator.thirtydaysaftertheapocalypse.block.WastelanCrustBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ThirtyDaysAfterTheApocalypseModBlocks {
	/**
	 * This field must stay above the holder fields. Static initializers run top to bottom, so the
	 * register calls below would find REGISTRY still null otherwise.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(Registries.BLOCK, ThirtyDaysAfterTheApocalypseMod.MODID);
	public static final DeferredHolder<Block, Block> BARBED_WIRE = register("barbed_wire", BarbedWireBlock::new);
	public static final DeferredHolder<Block, Block> DRY_SOIL = register("dry_soil", DrySoilBlock::new);
	public static final DeferredHolder<Block, Block> WASTELAN_CRUST = register("wastelan_crust", WastelanCrustBlock::new);
	public static final DeferredHolder<Block, Block> FISHING_BLOCK = register("fishing_block", FishingBlockBlock::new);

	private static DeferredHolder<Block, Block> register(String name, Function<BlockBehaviour.Properties, ? extends Block> supplier) {
		// Each call builds a new Properties object, so no two blocks share one. Its key reuses the
		// registry name: "dry_soil" gives MODID:dry_soil. The lambda defers both steps until the
		// register invokes it.
		return REGISTRY.register(name,
				() -> supplier.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(ThirtyDaysAfterTheApocalypseMod.MODID, name)))));
	}
}
