/*
 * JUnit tests that drive the GravityGun module through an in-process server. Before each test, the
 * server loads the plugin named in plugin.yml and spawns a player at x 0 holding an item tagged
 * CNBT=GravityGun, with a zombie 3 blocks ahead on +x. The tests then fire click, entity-click,
 * damage and slot-scroll events and advance scheduler ticks. They assert on the player's session,
 * the mob's vehicle, tags and velocity, and the boss bar. After each test, stop disables the
 * plugin's modules.
 */
package nezu.items.gravity;

import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import net.citizensnpcs.api.CitizensAPI;

import nezu.item.Items;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GravityGunTest {

    CraftServer server;
    World w;
    Player p;
    Entity mob;

    @Before
    public void start() throws Exception {
        // Loads and enables the plugin, so GravityGun is listening before any event fires.
        server = CraftServer.start();
        w = server.worlds.get(0);
        p = (Player) spawn(0, EntityType.PLAYER);
        // Slot 0 is the held slot at the start, and the CNBT tag is what ItemModule.isItem
        // matches.
        p.inventory.items[0] = new ItemStack();
        p.inventory.items[0].tag.put("CNBT", "GravityGun");
        // Sits in the player's line of sight and is the default target for aim grabs.
        mob = spawn(3, EntityType.ZOMBIE);
    }

    @After
    public void stop() {
        server.stop();
    }

    Entity spawn(double x, EntityType type) {
        // Yaw -90 and pitch 0 give getDirection (1, 0, 0), so every spawned entity faces +x; feet
        // at y 64 put the eye at y 65.62.
        return w.spawnEntity(new Location(w, x, 64, 0, -90, 0), type);
    }

    void click(Action action) {
        server.pluginManager.callEvent(new PlayerInteractEvent(p, action, EquipmentSlot.HAND));
    }

    void clickAt(Entity e) {
        // Fires HAND and then OFF_HAND for one click. grabByClickingEntity expects one call to
        // grab and the next to release, so only one event of the pair may toggle the grab.
        for (EquipmentSlot hand : EquipmentSlot.values()) server.pluginManager.callEvent(new PlayerInteractAtEntityEvent(p, e, hand));
    }

    void run(int ticks) throws Exception {
        // The scheduler sleeps 50 ms per tick, so cooldowns measured in milliseconds see real
        // time: run(25) is about 1.25 s.
        server.scheduler.run(ticks);
    }

    GunSession session() {
        // A null session means the player is holding nothing.
        return GravityGun.getSession(p);
    }

    @Test
    public void startAndStop() {
        click(LEFT_CLICK_AIR);
        // A successful aim grab seats the mob on a vehicle entity.
        assertNotNull(mob.vehicle);
        server.stop();
        // Disabling the plugin must end the session and dismount the mob.
        assertNull(session());
        assertNull(mob.vehicle);
    }

    @Test
    public void grabByAim() {
        p.inventory.items[0].tag.put("CNBT", "OtherGun");
        click(LEFT_CLICK_AIR);
        assertNull(mob.vehicle);
        // The lowercase tag still counts, because isItem compares with equalsIgnoreCase.
        p.inventory.items[0].tag.put("CNBT", "gravitygun");
        click(LEFT_CLICK_AIR);
        assertTrue(mob.vehicle.getScoreboardTags().contains("KillOnDisable"));
        assertTrue(mob.getScoreboardTags().contains("gravityTaked"));
    }

    @Test
    public void grabByClickingEntity() {
        clickAt(mob);
        // Clicking an entity sets the hold distance to its gap from the player: mob at x 3 minus
        // player at x 0.
        assertEquals(3, session().distance, 0.001);
        clickAt(mob);
        assertNull(session());
    }

    @Test
    public void carry() throws Exception {
        click(LEFT_CLICK_AIR);
        // Yaw 0 turns the view to +z, so after one tick the mob must follow to x 0, z 2.7, while
        // the bar shows a distance of 2.80.
        p.loc.yaw = 0;
        run(1);
        assertEquals(0, mob.getLocation().x, 0.01);
        assertEquals(2.7, mob.getLocation().z, 0.01);
        assertTrue(p.bossBar.title.contains("2.80"));
        // An untagged item in hand must end the session within 12 ticks.
        p.inventory.items[0] = new ItemStack();
        run(12);
        assertNull(session());
    }

    @Test
    public void distance() {
        click(LEFT_CLICK_AIR);
        p.sneaking = true;
        // While sneaking, the scroll from slot 0 to 1 must be cancelled so the slot stays 0, and
        // it moves the target out by 1, from 2.8 to 3.8.
        p.scroll(1);
        assertEquals(0, p.inventory.held);
        assertEquals(3.8, session().distance, 0.01);
    }

    @Test
    public void drop() throws Exception {
        click(LEFT_CLICK_AIR);
        // Waits 31 ticks, about 1.55 s, well past the 5 ticks after which clickTimings shows a
        // right-click takes effect.
        run(31);
        click(RIGHT_CLICK_BLOCK);
        // The extra off-hand click must not act a second time; afterwards the mob has no velocity,
        // so it was dropped, not thrown.
        server.pluginManager.callEvent(new PlayerInteractEvent(p, RIGHT_CLICK_BLOCK, EquipmentSlot.OFF_HAND));
        run(3);
        assertNull(mob.velocity);
        assertNull(mob.vehicle);
        assertFalse(mob.getScoreboardTags().contains("gravityTaked"));
        assertFalse(p.bossBar.visible);
    }

    @Test
    public void throwIt() throws Exception {
        click(LEFT_CLICK_AIR);
        run(5);
        // A second left-click 5 ticks after the grab throws; no velocity is expected 2 ticks
        // later, and a velocity of 2 along the facing +x on the third tick.
        click(LEFT_CLICK_AIR);
        run(2);
        assertNull(mob.velocity);
        run(1);
        assertEquals(2, mob.velocity.x, 0.001);
    }

    @Test
    public void releaseOnHarm() {
        for (DamageCause cause : DamageCause.values()) {
            // Regrabs whenever the previous cause released the mob.
            if (session() == null) clickAt(mob);
            server.pluginManager.callEvent(new EntityDamageEvent(mob, cause));
            // Only ENTITY_ATTACK keeps the grab; every other cause in DamageCause must release it,
            // and the cause name labels any failure.
            assertEquals(cause.name(), cause == DamageCause.ENTITY_ATTACK, session() != null);
        }
    }

    @Test
    public void whoCanBeGrabbed() {
        Player other = (Player) spawn(3, EntityType.PLAYER);
        // Another player is refused by default.
        clickAt(other);
        assertNull(session());
        ((GravityGun) Items.getInstance().modules.get(0)).setGunUse(other, true);
        // After setGunUse(other, true), the same click grabs the player, and the next clickAt lets
        // go so the following checks start with no session.
        clickAt(other);
        assertNotNull(session());
        clickAt(other);
        Entity npc = spawn(3, EntityType.ZOMBIE);
        // Adding the zombie to the Citizens registry makes isNPC report it as an NPC.
        CitizensAPI.getNPCRegistry().npcs.add(npc);
        mob.setInvulnerable(true);
        // A Citizens NPC, an invulnerable mob and an item frame must each be refused.
        for (Entity e : new Entity[] {npc, mob, spawn(3, EntityType.ITEM_FRAME)}) {
            clickAt(e);
            assertNull(session());
        }
    }

    @Test
    public void wallsStopAimAndCarry() throws Exception {
        // Stone at x 2, y 65 sits in the eye line from y 65.62 to the mob at x 3.
        w.getBlockAt(2, 65, 0).type = Material.STONE;
        click(LEFT_CLICK_AIR);
        // The wall blocks the aim grab.
        assertNull(session());
        // A direct click still grabs, but carrying must keep the mob short of the wall at x 2.
        clickAt(mob);
        run(1);
        assertTrue(mob.getLocation().x < 2);
    }

    @Test
    public void clickTimings() throws Exception {
        click(LEFT_CLICK_AIR);
        // A right-click right after the grab must not drop the mob.
        click(RIGHT_CLICK_AIR);
        assertNotNull(session());
        run(5);
        // Five ticks later, the right-click drops it.
        click(RIGHT_CLICK_AIR);
        run(1);
        click(LEFT_CLICK_AIR);
        // One tick after the drop, a left-click is still on cooldown and grabs nothing.
        assertNull(session());
        run(25);
        click(LEFT_CLICK_AIR);
        // 26 ticks after the drop, about 1.3 s, grabbing works again.
        assertNotNull(session());
    }

    @Test
    public void distanceRules() {
        click(LEFT_CLICK_AIR);
        GunSession gs = session();
        // Without sneaking, the scroll goes through: the slot moves to 1 and the distance stays
        // 2.8.
        p.scroll(1);
        assertEquals(2.8, gs.distance, 0.01);
        // Puts the gun back in hand, since the plain scroll moved the held slot off it.
        p.inventory.held = 0;
        p.sneaking = true;
        // Going from slot 0 to 8 wraps and counts as a step back: 2.8 goes to 1.8, then to 0.8,
        // which is held at the floor of 1.
        p.scroll(8);
        p.scroll(8);
        assertEquals(1, gs.distance, 0);
        p.inventory.items[8] = p.inventory.items[0];
        p.inventory.held = 8;
        // From slot 8, each scroll to 0 is a step forward: nine steps take 1 to 10, and the tenth
        // is held at the ceiling of 10.
        for (int i = 0; i < 10; i++) p.scroll(0);
        assertEquals(10, gs.distance, 0);
    }
}
