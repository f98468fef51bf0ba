// Stand-in for NeoForge's FinalizeSpawnEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class FinalizeSpawnEvent extends Event implements ICancellableEvent {
	private final Mob entity;
	private final ServerLevel level;
	private final EntitySpawnReason spawnType;

	public FinalizeSpawnEvent(Mob entity, ServerLevel level, EntitySpawnReason spawnType) {
		this.entity = entity;
		this.level = level;
		this.spawnType = spawnType;
	}

	public Mob getEntity() {
		return entity;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public EntitySpawnReason getSpawnType() {
		return spawnType;
	}
}
