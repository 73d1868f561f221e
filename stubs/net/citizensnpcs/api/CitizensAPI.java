// Citizens stand-in.
package net.citizensnpcs.api;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Entity;

public class CitizensAPI {
	static NPCRegistry registry = new NPCRegistry();

	public static NPCRegistry getNPCRegistry() { return registry; }

	public static class NPCRegistry {
		public Set<Entity> npcs = new HashSet<>();

		/**
		 * Counts set membership only; Citizens checks its own NPC marker.
		 */
		public boolean isNPC(Entity entity) { return npcs.contains(entity); }
	}
}
