// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
	public static final ResourceKey<DamageType> IN_FIRE = create("in_fire");
	public static final ResourceKey<DamageType> ON_FIRE = create("on_fire");
	public static final ResourceKey<DamageType> LAVA = create("lava");
	public static final ResourceKey<DamageType> GENERIC = create("generic");
	public static final ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
	public static final ResourceKey<DamageType> THROWN = create("thrown");
	public static final List<ResourceKey<DamageType>> ALL = List.of(IN_FIRE, ON_FIRE, LAVA, GENERIC, MOB_ATTACK, THROWN);

	private static ResourceKey<DamageType> create(String name) {
		return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
	}
}
