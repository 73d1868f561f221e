/*
 * Holds one active grab: the caught entity rides an invisible, AI-less silverfish that is moved
 * every tick to a point along the holder's line of sight. One constructor searches along the
 * holder's view for an entity, and the other takes a given entity. catchEntity registers the
 * session in GravityGun.guns, spawns the carrier, starts a repeating one-tick task that runs
 * run(), and shows a boss bar with the distance. run ends the session when the holder or target is
 * gone, checks the held item every 12 ticks, re-seats a target that has fallen off, and moves the
 * carrier through the NMS wrapper. stop and stopSound undo all of it, and Throw ends the session
 * before launching the target.
 */
package nezu.items.gravity;

import com.google.common.collect.Sets;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

import nezu.anvils.AnvilAPI;
import nezu.item.Items;
import nezu.items.gravity.nms.NMS;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class GunSession implements Runnable{

    public Entity target;
    public Player p;
    public Silverfish sit;
    public NMS nmsSit;
    /**
     * Requested carry distance in blocks; onHeld clamps it to 1 to 10.
     */
    public float distance;
    /**
     * Reach actually reached by the last getSafeLocation call, which can be shorter than distance
     * near walls.
     */
    public float safeDistance;
    public int id;
    public int checkCounter;
    public BossBar bossBar;
    public static BlockData particleData = Bukkit.createBlockData(Material.ORANGE_WOOL);
    public static Set<Material> ignore = Sets.newHashSet(Material.GRASS, Material.WATER, Material.AIR, Material.CAVE_AIR, Material.VOID_AIR, Material.TALL_GRASS,
            Material.POPPY, Material.DANDELION, Material.RAIL, Material.ACTIVATOR_RAIL, Material.DETECTOR_RAIL, Material.POWERED_RAIL, Material.TORCH);
    public static DecimalFormat formatter = new DecimalFormat("#0.00");

    public GunSession(Player p){
        this.p = p;
        Vector vec = p.getLocation().getDirection();
        Location loc = p.getEyeLocation();
        List<Entity> ents = p.getNearbyEntities(10,10,10);
        // Each sample sits at eye plus the view direction times i, because the offset is added and
        // then subtracted again; i runs from 1 to about 10 in 0.1 steps, and the search ends at
        // the first block not in ignore.
        search:for (float i = 1; i < 10; i+=0.1f){
            loc.add(vec.getX() * i,vec.getY() * i,vec.getZ() * i);
            loc.getWorld().spawnParticle(Particle.BLOCK_CRACK,loc,0,0.1,0.1,0.1,0.1,particleData);
            if (!ignore.contains(loc.getBlock().getType())) break;
            for (Entity ent : ents) {
                // Skips the holder, carriers, entities already held, and types or entities that
                // canUseToMob refuses.
                if (ent.equals(p) || ent.getScoreboardTags().contains("KillOnDisable") || ent.getScoreboardTags().contains("gravityTaked") ||
                !GravityGun.canUseToMob(ent) || GravityGun.getSessionAsTarget(ent) != null) continue;
                if (ent.getBoundingBox().contains(loc.getX(),loc.getY(),loc.getZ())){
                    catchEntity(ent);
                    // For example, if the sample 3.5 blocks out lies inside an entity's box,
                    // distance becomes 3.5. catchEntity builds the boss bar before this
                    // assignment, so its first title and progress use 0 until run refreshes them.
                    distance = i;
                    break search;
                }
            }
            loc.subtract(vec.getX() * i,vec.getY() * i,vec.getZ() * i);
        }
    }
    public GunSession(Player p,Entity ent){
        this.p = p;
        catchEntity(ent);
        // Measured from feet to feet and not clamped here.
        distance = (float) p.getLocation().distance(ent.getLocation());
    }

    public void stop(){
        // An id of 0 means no repeating task was started.
        if (id!=0) Bukkit.getScheduler().cancelTask(id);
        p.playSound(p.getLocation(), Sound.BLOCK_BAMBOO_PLACE,1f,1f);
        GravityGun.guns.remove(this);
        if (sit != null) {
            AnvilAPI.sync(()->sit.remove());
        }
        if (target != null) target.removeScoreboardTag("gravityTaked");
        if (bossBar!=null){
            bossBar.removeAll();
            bossBar.setVisible(false);
        }
    }
    /**
     * Does the same teardown as stop, but plays no release sound and removes the carrier directly;
     * Throw uses it.
     */
    public void stopSound(){
        if (id!=0) Bukkit.getScheduler().cancelTask(id);
        GravityGun.guns.remove(this);
        if (sit != null) {
            sit.remove();
        }
        if (target != null) target.removeScoreboardTag("gravityTaked");
        if (bossBar!=null){
            bossBar.removeAll();
            bossBar.setVisible(false);
        }
    }

    public void catchEntity(Entity ent){
        // A player without the CNBT_canGunUse tag is refused before anything is registered, so the
        // session stays unregistered with id 0.
        if (ent instanceof Player && !GravityGun.canUseToPlayer((Player) ent)) return;
        GravityGun.guns.add(this);
        target = ent;
        ent.addScoreboardTag("gravityTaked");
        // invisible silverfish carries the caught entity as a passenger
        sit = (Silverfish) ent.getWorld().spawnEntity(ent.getLocation(),EntityType.SILVERFISH);
        sit.setGravity(false);
        sit.setAI(false);
        sit.addPassenger(ent);
        sit.setInvulnerable(true);
        sit.setSilent(true);
        sit.setMaxHealth(999);
        sit.setHealth(999);
        sit.addScoreboardTag("KillOnDisable");
        sit.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,Integer.MAX_VALUE,1,false,false));
        // If the carrier did not spawn validly, registration is undone before any task or boss bar
        // exists, leaving id at 0.
        if (!sit.isValid()){
            sit.remove();
            GravityGun.guns.remove(this);
            return;
        }
        nmsSit = NMS.newInstance(sit);
        // A one-tick delay and a one-tick period make run execute every server tick.
        id = Bukkit.getScheduler().runTaskTimer(Items.getInstance(),this,1L,1L).getTaskId();
        bossBar = Bukkit.createBossBar("§4-§r            Дистанция " + formatter.format(distance) + "            §2+", BarColor.BLUE, BarStyle.SOLID);
        // Dividing by 10 maps a 10-block distance to a full bar.
        bossBar.setProgress(distance/10);
        bossBar.setVisible(true);
        bossBar.addPlayer(p);
        p.playSound(p.getLocation(), Sound.BLOCK_BAMBOO_PLACE,1f,1f);
    }
    /**
     * Wraps an angle into the range 0 to 360, for example -90 becomes 270 and 725 becomes 5;
     * exactly 360 is kept.
     */
    public float toDegree(float i){
        if (i > 360 || i < 0){
            while (i > 360 || i < 0){
                if (i > 360)
                    i-=360;
                if (i < 0)
                    i+=360;
            }
        }
        return i;
    }
    /**
     * The carrier is removed first, and the velocity, the holder's look direction times 2, is
     * applied 3 ticks later.
     */
    public void Throw() {
        stopSound();
        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_ATTACK_CRIT,1f,1f);
        Bukkit.getScheduler().scheduleSyncDelayedTask(Items.getInstance(),()->{
            if (target == null) return;
            target.setVelocity(p.getLocation().getDirection().multiply(2));
        },3);
    }
    @Override
    public void run() {
        if (p == null || !p.isOnline() || target == null || target.isDead()){
            stop();
            return;
        }
        // The counter is reset to -1 and then incremented to 0, so the item check runs once every
        // 12 ticks, when the counter reaches 11.
        if (checkCounter > 10){
            ItemStack item = p.getInventory().getItemInMainHand();
            if (item==null || !GravityGun.isItemm(item)){
                stop();
                return;
            }
            checkCounter = -1;
        }
        checkCounter++;
        Location loc = getSafeLocation(distance);
        try {
            // When there is no passenger, calling equals on null throws, and the catch re-seats
            // the target the same way, on the next tick.
            if (!sit.getPassenger().equals(target)) {
                GravityGun.syncThread(()->{if (sit == null || target == null) return;sit.addPassenger(target);});
            }
        }catch (Exception e){
            GravityGun.syncThread(()->{if (sit == null || target == null) return;sit.addPassenger(target);});
        }
        bossBar.setTitle("§4-§r             Дистанция " + formatter.format(distance) + "             §2+");
        // The title shows the requested distance, while the bar shows safeDistance, the reach
        // actually achieved.
        bossBar.setProgress(safeDistance/10);
        nmsSit.setHeadRotation(toDegree(target.getLocation().getYaw()));
        nmsSit.setPosition(loc.getX(),loc.getY(),loc.getZ());
    }
    // walks along the line of sight and stops before the first solid block
    public Location getSafeLocation(float max){
        Location loc = p.getEyeLocation();
        loc.setY(loc.getY() - 0.5);
        Vector vec = loc.getDirection();
        float k = 0;
        // Samples every 0.1 block from 0.5 below eye height, and k keeps the last free step. On
        // hitting a block at step i, it starts again with i-0.3 as the limit. For example, with
        // max 5 and a wall at 2.0, it retries with 1.7 and ends at about 1.6. With max at 0 or
        // below, the loop never runs and the point stays at the starting location.
        for (float i = 0; i < max; i+=0.1f){
            double x = vec.getX() * i;
            double y = vec.getY() * i;
            double z = vec.getZ() * i;
            loc.add(x,y,z);
            if (!ignore.contains(loc.getBlock().getType())){
                return getSafeLocation(i-0.3f);
            }
            loc.subtract(x,y,z);
            k = i;
        }
        loc.add(vec.getX() * k,vec.getY() * k,vec.getZ() * k);
        safeDistance = k;
        return loc;
    }
}
