/*
 * Drives each /tpvp subcommand from the stub host's console without ever starting a match. It
 * checks the taggers, Game.players, inventories, visibility and messages each subcommand leaves
 * behind. Each test calls play, which restarts the host and clears the static state, so no test
 * depends on another.
 */
package me.midaza.tnttag.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.midaza.tnttag.handlers.Game;
import me.midaza.tnttag.handlers.HostTest;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

public class CommandStartTest extends HostTest {
	@Test
	public void tagGivesTheTnt() throws Exception {
		this.play("Alice", "Bob");
		// A name that is not online only gets an error line, and tagging works even outside a
		// match.
		assertTrue(this.run("Alice /tpvp tag Nobody", "Alice /tpvp tag Bob").startsWith("[Alice] Nobody is not online!"));
		
		assertEquals(Arrays.asList(this.player("Bob")), this.taggers());
		assertEquals(Material.TNT, this.player("Bob").getInventory().getHelmet().getType());
	}
	
	@Test
	public void showListsTheTaggers() throws Exception {
		this.play("Alice", "Bob");
		
		assertTrue(this.run("Alice /tpvp tag Bob", "Alice /tpvp show").contains("[Alice] Tagged: [Bob]"));
	}
	
	@Test
	public void endBlowsUpTheTaggersAtOnce() throws Exception {
		this.play("Alice", "Bob", "Carol");
		// Everyone joins at 0 64 0, so Alice stands on Bob while Carol is moved 10 blocks away,
		// out of the blast.
		this.run("Alice /tpvp reset", "Carol move 10 64 0", "Alice /tpvp tag Bob");
		final String out = this.run("Alice /tpvp end");
		
		assertTrue(out.contains("[Carol] Alice blew up in Bob's explosion!") && out.contains("[Alice] Round ended!"));
		assertEquals(Arrays.asList(this.player("Carol")), Game.players);
		// A second end, sent from the console, prints Did not work! both on the console and to
		// Alice.
		assertTrue(this.run("/tpvp end").contains("Did not work!\n[Alice] Did not work!"));
	}
	
	@Test
	public void loseTakesThePlayerOut() throws Exception {
		this.play("Alice", "Bob");
		this.run("Alice /tpvp reset", "Alice /tpvp lose Bob");
		final Player bob = this.player("Bob");
		
		assertFalse(this.player("Alice").canSee(bob) || Game.players.contains(bob));
		assertTrue(bob.getAllowFlight() && bob.getPotionEffect(PotionEffectType.NIGHT_VISION) != null);
		assertEquals(Material.BED, bob.getInventory().getItem(8).getType());
	}
	
	@Test
	public void resetUndoesLosing() throws Exception {
		this.play("Alice", "Bob");
		this.run("Alice /tpvp lose Bob", "Alice /tpvp reset");
		final Player bob = this.player("Bob");
		
		assertTrue(this.player("Alice").canSee(bob));
		assertFalse(bob.getAllowFlight());
		assertNull(bob.getPotionEffect(PotionEffectType.NIGHT_VISION));
		assertNull(bob.getInventory().getItem(8));
		// Reset puts both players back in Game.players, in join order.
		assertEquals(Arrays.asList(this.player("Alice"), bob), Game.players);
	}
	
	@Test
	public void compassGoesIntoTheInventory() throws Exception {
		this.play("Alice");
		this.run("Alice /tpvp compass");
		
		assertEquals(Material.COMPASS, this.player("Alice").getInventory().getItem(0).getType());
	}
	
	@Test
	public void disableThenHelp() throws Exception {
		this.play("Alice");
		
		// The disabled notice comes first, yet the same command still goes on to print the help.
		assertTrue(this.run("Alice /tpvp disable").startsWith("Plugin TNTTag disabled!\n[Alice] Available commands:"));
		assertTrue(this.run("Alice /tpvp").contains("Plugin TNTTag is disabled."));
	}
	
	@Test
	public void helpForPlayersAndTheConsole() throws Exception {
		this.play("Alice");
		
		assertTrue(this.run("Alice /tpvp").contains("[Alice] /tpvp tag <player>"));
		// The console cannot start a match: /tpvp start from it only gets the help, with no name
		// prefix.
		assertTrue(this.run("/tpvp start").startsWith("Available commands:\n/tpvp start\n"));
	}
}
