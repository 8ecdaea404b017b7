/*
 * Places speed power-ups with /powerup and checks them as armor stands in the stub world. Each
 * power-up gets its own ID, and removal takes only its own stand. Stepping on one or
 * right-clicking it gives speed and empties its helmet.
 */
package me.midaza.tnttag.powerups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.midaza.tnttag.handlers.HostTest;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

public class PowerupTest extends HostTest {
	/**
	 * Moves Alice to x so the stand spawns there, then reads the new ID from the created message.
	 */
	private String add(final int x) {
		final Matcher m = Pattern.compile("ID: (\\d+) was created!").matcher(this.run("Alice move " + x + " 64 0", "Alice /powerup addpowerup speed"));
		assertTrue(m.find());
		return m.group(1);
	}
	
	/**
	 * Returns every entity in the world, which here means only the stands, in the order they were
	 * spawned.
	 */
	private List<Entity> stands() {
		return this.host.getWorld("world").getEntities();
	}
	
	@Test
	public void eachAddedPowerupHasItsOwnIdInTheList() throws Exception {
		this.play("Alice");
		final String first = this.add(5);
		final String second = this.add(9);
		
		assertNotEquals(first, second);
		assertTrue(this.run("Alice /powerup poweruplist").contains(first + ", " + second + "]"));
		assertEquals(2, this.stands().size());
		assertEquals("ArmorStand \"Speed PowerUp\" at world 9.0 64.0 0.0 yaw 0.0 pitch 0.0, name shown true, visible false, invulnerable true, helmet SUGAR", this.stands().get(1).toString());
	}
	
	@Test
	public void removeTakesOnlyThePowerupOfThatId() throws Exception {
		this.play("Alice");
		final String first = this.add(5);
		final String second = this.add(9);
		
		assertTrue(this.run("Alice /powerup rempowerup " + first).contains("ID: " + first + " was removed!"));
		final String list = this.run("Alice /powerup poweruplist");
		assertTrue(list.contains(second) && !list.contains(first));
		assertTrue(this.run("Alice /powerup rempowerup x").contains("ID must be an integer!"));
		// An ID that no power-up has gets the invalid-id line as the last output.
		assertTrue(this.run("Alice /powerup rempowerup 600000").endsWith("[Alice] Invalid id: 600000\n"));
		assertEquals(1, this.stands().size());
		assertTrue(this.stands().get(0).toString().contains(" world 9.0 "));
	}
	
	@Test
	public void stepOnOrRightClickAPowerupGivesSpeedAndHidesIt() throws Exception {
		this.play("Alice", "Bob");
		// With no power-up placed, stepping prints nothing.
		assertEquals("", this.run("Bob step"));
		this.add(5);
		this.add(9);
		final Player bob = this.player("Bob");
		
		// Bob steps at 0 64 0, 5 blocks from the nearer stand, and gets no speed. He then moves
		// onto that stand.
		this.run("Bob step", "Bob move 5 64 0");
		assertNull(bob.getPotionEffect(PotionEffectType.SPEED));
		// Stepping on the first stand cancels the physical interact event.
		assertTrue(this.host.getPluginManager().callEvent(new PlayerInteractEvent(bob, Action.PHYSICAL)).isCancelled());
		assertEquals("SPEED 3 for 500 ticks", bob.getPotionEffect(PotionEffectType.SPEED).toString());
		assertTrue(this.stands().get(0).toString().endsWith("name shown false, visible false, invulnerable true, helmet null"));
		assertTrue(this.stands().get(1).toString().endsWith("helmet SUGAR"));
		// Alice right-clicks the stand at index 1 of the world's entities.
		this.run("Alice use 1");
		assertTrue(this.stands().get(1).toString().endsWith("helmet null") && this.player("Alice").getPotionEffect(PotionEffectType.SPEED) != null);
	}
	
	@Test
	public void helpForPlayersOnly() throws Exception {
		this.play("Alice");
		
		assertTrue(this.run("Alice /powerup").contains("[Alice] /powerup rempowerup <ID>"));
		// The console gets a refusal instead of the help.
		assertEquals("You need to be player to execute this command!\n", this.run("/powerup"));
	}
}
