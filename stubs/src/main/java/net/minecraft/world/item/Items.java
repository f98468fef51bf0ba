// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
	public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds");
	public static final Item JACK_O_LANTERN = register("jack_o_lantern");
	public static final Item PUMPKIN_PIE = register("pumpkin_pie");

	private static Item register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		Item item = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)));
		BuiltInRegistries.ITEM.register(id, item);
		return item;
	}
}
