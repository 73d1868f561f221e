/*
 * Base class for item features. Each module is a Bukkit listener with enable and disable hooks,
 * and it recognises its own items by a CNBT string tag that equals the module's simple class name.
 */
package nezu.item;

import nezu.anvils.nbt.CustomNbtTagCompaund;

import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public abstract class ItemModule implements Listener {

    protected String moduleName = getClass().getSimpleName();

    public abstract void onEnable();

    public abstract void onDisable();

    public boolean isItem(ItemStack item) {
        try {
            CustomNbtTagCompaund comp = CustomNbtTagCompaund.fromItemStack(item);
            // The match ignores case, so an item tagged "gravitygun" belongs to the GravityGun
            // module.
            return comp.contains("CNBT") && comp.getString("CNBT").asString().equalsIgnoreCase(moduleName);
        } catch (Exception e) {
            return false;
        }
    }
}
