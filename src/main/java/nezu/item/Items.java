/*
 * Plugin entry point. It stores itself in a static field, then builds the module list and enables
 * the modules in list order; disabling walks the same list.
 */
package nezu.item;

import com.google.common.collect.Lists;

import java.util.List;

import nezu.items.gravity.GravityGun;

import org.bukkit.plugin.java.JavaPlugin;

public class Items extends JavaPlugin {

    static Items instance;
    public List<ItemModule> modules = Lists.newArrayList();

    public static Items getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Assigned before any module enables, so code a module runs during onEnable, such as
        // AnvilAPI.sync, sees a non-null instance.
        instance = this;
        modules.add(new GravityGun());
        modules.forEach(ItemModule::onEnable);
    }

    @Override
    public void onDisable() {
        modules.forEach(ItemModule::onDisable);
    }
}
