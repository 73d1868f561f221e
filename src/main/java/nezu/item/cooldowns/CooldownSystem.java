/*
 * Tracks cooldowns per player and per module as absolute end times in milliseconds: put starts
 * one, and contains tells whether it is still running.
 */
package nezu.item.cooldowns;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import nezu.item.ItemModule;

import org.bukkit.entity.Player;

public class CooldownSystem {

    /**
     * Entries are never removed, only overwritten by a later put for the same pair.
     */
    static Table<Player, ItemModule, Long> ends = HashBasedTable.create();

    public static void put(Player p, ItemModule module, long millis) {
        // Example: a put at clock 1000 with millis 500 stores 1500, and contains stays true while
        // the clock reads below 1500.
        ends.put(p, module, System.currentTimeMillis() + millis);
    }

    public static boolean contains(Player p, ItemModule module) {
        return ends.contains(p, module) && ends.get(p, module) > System.currentTimeMillis();
    }
}
