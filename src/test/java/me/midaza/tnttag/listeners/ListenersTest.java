/*
 * Checks two listeners. Clicking or dropping the compass in slot 0 is cancelled, since the host
 * would otherwise empty that slot. A tagged player who quits leaves the tagged list.
 */
package me.midaza.tnttag.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.midaza.tnttag.handlers.HostTest;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

public class ListenersTest extends HostTest {
	@Test
	public void inventoryIsLocked() throws Exception {
		this.play("Alice");
		this.run("Alice /tpvp compass", "Alice click 0", "Alice drop 0");
		
		assertEquals(Material.COMPASS, this.player("Alice").getInventory().getItem(0).getType());
	}
	
	@Test
	public void quitUntags() throws Exception {
		this.play("Alice", "Bob");
		this.run("Alice /tpvp tag Bob", "Bob quit");
		
		assertTrue(this.taggers().isEmpty());
	}
}
