/*
 * Lets a player holding the module's item grab an entity, carry it in front of them at an
 * adjustable distance, and then drop or throw it. Clicking an allowed entity grabs it directly,
 * while clicking air or a block starts a grab by line of sight, which is held to a 1500 ms
 * cooldown. While a session is active, right click releases, left click throws, and sneaking while
 * scrolling the hotbar changes the distance. The static list guns is shared with GunSession, which
 * adds and removes itself, and every lookup scans that list. Damage from walls, falling blocks,
 * lava, drowning or suffocation ends the session that holds the damaged entity.
 */
package nezu.items.gravity;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.citizensnpcs.api.CitizensAPI;

import nezu.anvils.nbt.CustomNbtTagCompaund;
import nezu.item.ItemModule;
import nezu.item.Items;
import nezu.item.cooldowns.CooldownSystem;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class GravityGun extends ItemModule{

    /**
     * Registry of active sessions, filled by GunSession.catchEntity and emptied by stop or
     * stopSound; lookups return the first match or null.
     */
    static List<GunSession> guns = Lists.newArrayList();
    /**
     * Players whose next item-held event must be consumed once, after onHeld has cancelled a
     * scroll for them.
     */
    List<Player> heldSkip = new ArrayList<>();
    static Set<EntityType> blockedTypes = Sets.newHashSet(EntityType.ITEM_FRAME,EntityType.ENDER_DRAGON,EntityType.ENDER_CRYSTAL,
            EntityType.WITHER,EntityType.FIREBALL,EntityType.SMALL_FIREBALL,EntityType.PAINTING,EntityType.AREA_EFFECT_CLOUD);
    Map<Player,Long> lastThrowns = new HashMap<>();
    Map<Player,Long> interactTime = new HashMap<>();

    /**
     * Copied from moduleName in onEnable and null until then; isItemm compares an item's CNBT tag
     * against it.
     */
    static String name;

    @Override
    public void onEnable() {
        name = moduleName;
        Bukkit.getPluginManager().registerEvents(this,Items.getInstance());
    }

    @Override
    public void onDisable() {
        // Iterates over a copy because stop removes the session from guns, which would otherwise
        // change the list while the loop walks it.
        for (GunSession session : new HashSet<>(guns)) {
            session.stop();
        }
        // Also removes any carrier silverfish still tagged KillOnDisable, even one whose session
        // is already gone.
        for (World w : Bukkit.getWorlds()) {
            w.getEntitiesByClass(Silverfish.class).stream()
                    .filter(s->s.getScoreboardTags().contains("KillOnDisable"))
                    .forEach(s->s.remove());
        }
        lastThrowns.clear();
    }
    /**
     * Shares its tag with canUseToPlayer, so a player can be grabbed only while this is set to
     * true.
     */
    public void setGunUse(Player p,boolean b){
        if (b){
            p.addScoreboardTag("CNBT_canGunUse");
        }else p.removeScoreboardTag("CNBT_canGunUse");
    }
    public boolean getGunUse(Player p){
        return p.getScoreboardTags().contains("CNBT_canGunUse");
    }
    @EventHandler
    public void onDamage(EntityDamageEvent e){
        // Only these five causes end a hold; all other damage leaves the session running.
        if (!e.getCause().equals(EntityDamageEvent.DamageCause.FLY_INTO_WALL) && !e.getCause().equals(EntityDamageEvent.DamageCause.FALLING_BLOCK)
            && !e.getCause().equals(EntityDamageEvent.DamageCause.LAVA) && !e.getCause().equals(EntityDamageEvent.DamageCause.DROWNING)
        && !e.getCause().equals(EntityDamageEvent.DamageCause.SUFFOCATION)) return;
        Entity ent = e.getEntity();
        GunSession gs = getSessionAsTarget(ent);
        if (gs==null) return;
        gs.stop();
    }
    @EventHandler
    public void onEntityClick(PlayerInteractAtEntityEvent e){
        // Interact events fire once per hand, so skipping the off hand stops a single click from
        // acting twice.
        if (e.getHand() == EquipmentSlot.OFF_HAND) return;
        Player p = e.getPlayer();
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item==null || !isItem(item)) return;
        GunSession gs = getSession(p);
        // With no session, right-clicking an allowed entity grabs it; with a session, clicking any
        // entity releases the current one.
        if (gs==null){
            if(canUseToMob(e.getRightClicked())){
                new GunSession(p,e.getRightClicked());
            }return;
        }
        gs.stop();
    }
    @EventHandler
    public void onHeld(PlayerItemHeldEvent e){
        Player p = e.getPlayer();
        // Reads the slot being left, because the gun is the item held while the player scrolls.
        ItemStack item = p.getInventory().getItem(e.getPreviousSlot());
        if (item==null || !isItem(item)) return;
        // remove returns true only if the player was listed, so the one event that follows a
        // cancelled scroll is skipped.
        if (heldSkip.remove(p)) return;
        if (!p.isSneaking()) return;
        GunSession gs = getSession(p);
        if (gs==null) return;
        int ns = e.getNewSlot();
        int ps = e.getPreviousSlot();
        // scrolling past the last or first hotbar slot wraps around; treat it as one step in the same direction
        if (ps==8){
            if (ns == 0) ns = 9;
        }else ns = ps == 0 && ns == 8 ? - 1 : ns;
        // For example, going from slot 3 to 2 lowers the distance by one, and going from 0 to 8
        // becomes 0 to -1, which also lowers it by one.
        if (ps > ns){
            gs.distance--;
        } else {
            gs.distance++;
        }
        if (gs.distance > 10){
            gs.distance = 10;
        }
        if (gs.distance < 1){
            gs.distance = 1;
        }
        // Cancelling keeps the gun in hand, and the resulting distance always stays within 1 to
        // 10.
        e.setCancelled(true);
        heldSkip.add(p);
    }
    @EventHandler
    public void onClick(PlayerInteractEvent e){
        if (e.getHand() == EquipmentSlot.OFF_HAND) return;
        Player p = e.getPlayer();
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item==null || !isItem(item)) return;
        GunSession gs = getSession(p);
        if (gs==null) {
            // The cooldown and interactTime are set even when the line-of-sight search catches
            // nothing.
            if (CooldownSystem.contains(p,this)) return;
            new GunSession(p);
            CooldownSystem.put(p,this,1500L);
            interactTime.put(p,System.currentTimeMillis());
        }else {
            // A click that comes within 200 ms of the last recorded one, for example 150 ms after
            // the grab click, does nothing.
            if (System.currentTimeMillis() - interactTime.getOrDefault(p,0L) < 200) return;
            if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                gs.stop();
            } else if (e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
                gs.Throw();
            }
            interactTime.put(p,System.currentTimeMillis());
        }
    }

    /**
     * Runs the task once, on the main server thread, on the next tick.
     */
    public static void syncThread(Runnable run){
        Bukkit.getScheduler().scheduleSyncDelayedTask(Items.getInstance(),run);
    }
    public static GunSession getSession(Player p){
        return guns.stream().filter(gun->gun.p.equals(p)).findFirst().orElse(null);
    }

    public static GunSession getSessionAsTarget(Entity p){
        return guns.stream().filter(gun->gun.target.equals(p)).findFirst().orElse(null);
    }

    public static boolean canUseToPlayer(Player p) {
        return p.getScoreboardTags().contains("CNBT_canGunUse");
    }
    /**
     * Returns true only when the item's CNBT tag equals the module name, ignoring case; any
     * exception while reading the tag gives false.
     */
    public static boolean isItemm(ItemStack item){
        try {
            CustomNbtTagCompaund comp = CustomNbtTagCompaund.fromItemStack(item);
            if (comp.contains("CNBT") && comp.getString("CNBT").asString().equalsIgnoreCase(name)){
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }
    public static boolean canUseToMob(Entity ent) {
        // Blocked types, invulnerable entities and Citizens NPCs cannot be grabbed.
        if (blockedTypes.contains(ent.getType()) || ent.isInvulnerable() || CitizensAPI.getNPCRegistry().isNPC(ent)) return false;
        return true;
    }

}
