/*
 * Checks enabling and disabling on the stub host. With DogeGameAPI loaded, a config file appears,
 * the round time reads 60, there is one first tagger, and /tpvp gives help. Without DogeGameAPI,
 * TNTTag turns itself off and its commands are refused.
 */
package me.midaza.tnttag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.midaza.tnttag.handlers.HostTest;

import org.junit.jupiter.api.Test;

public class TNTTagTest extends HostTest {
	@Test
	public void enableWritesConfigAndRegistersCommands() throws Exception {
		this.play("Alice");
		
		assertTrue(new File("plugins/TNTTag/config.yml").exists());
		assertEquals(60, TNTTag.roundTime);
		assertEquals(1, TNTTag.taggersFirst);
		assertTrue(this.run("Alice /tpvp").contains("[Alice] /tpvp start"));
	}
	
	@Test
	public void withoutDogeGameApiTheCommandsAreRefused() throws Exception {
		final String out = this.start("target/classes");
		
		assertTrue(out.contains("DogeAPI Not found! Plugin TNTTag disabled!"));
		// The leading newline tells this line apart from the end of the not-found line above it.
		assertTrue(out.contains("\nPlugin TNTTag disabled!"));
		assertTrue(this.run("join Alice", "Alice /tpvp start").contains("[Alice] Plugin TNTTag is disabled."));
	}
	
	@Test
	public void stopSaysDisabled() throws Exception {
		this.play();
		this.host.stop();
		
		assertEquals("Plugin TNTTag disabled!\n", this.output());
	}
}
