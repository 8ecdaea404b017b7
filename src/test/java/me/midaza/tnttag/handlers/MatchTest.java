/*
 * Plays whole matches on the stub host by ticking it: a countdown, rounds that pick TNT carriers,
 * blasts at round end, and the tag passed on by a hit. It checks how many taggers each crowd gets,
 * whom a blast takes, and that the last player left ends the game.
 */
package me.midaza.tnttag.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import me.midaza.tnttag.TNTTag;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

public class MatchTest extends HostTest {
	private static final String[] NINE = { "Alice", "Bob", "Carol", "Dave", "Eve", "Finn", "Gus", "Hal", "Ivy" };
	
	/**
	 * Four players start a match with two-second rounds and sit out the countdown.
	 */
	private List<Player> startRound() throws Exception {
		this.play("Alice", "Bob", "Carol", "Dave");
		// This is set after play because enabling the plug-in sets it to 60 from the config. Two
		// seconds are 40 ticks.
		TNTTag.roundTime = 2;
		// One tick starts the countdown, and 240 more run it down from 12 seconds to the first
		// round, as the next test shows.
		this.run(241, "Alice /tpvp start");
		return this.taggers();
	}
	
	private void move(final Player p, final int x) {
		this.run(p.getName() + " move " + x + " 64 0");
	}
	
	@Test
	public void startTeleportsClearsAndCountsDown() throws Exception {
		this.play("Alice", "Bob");
		this.run("Alice /tpvp compass");
		
		assertTrue(this.run(1, "Alice /tpvp start").contains("[Bob]             Created by Quillmaker"));
		assertEquals("world 100.5 70.0 -20.5 yaw 90.0 pitch 10.0", this.player("Bob").getLocation().toString());
		assertNull(this.player("Alice").getInventory().getItem(0));
		assertTrue(this.run("status").contains("level 12, flight false, effects [], items {}, helmet null, can't see [], boss bar Nowy rund za: 12"));
		assertTrue(this.run(240).contains("Title: Nowy rund za: 0\n[Alice] NOWY RUND! / UCIEKAJ!"));
	}
	
	@Test
	public void nineInTheMatchGiveFourTaggers() throws Exception {
		this.play(NINE);
		this.run(241, "Alice /tpvp start");
		
		// Nine players give four taggers, seventeen give six, and the four players of startRound
		// give two.
		assertEquals(4, new HashSet<Player>(this.taggers()).size());
		for(final Player p:this.taggers()) {
			assertEquals(Material.TNT, p.getInventory().getHelmet().getType());
			assertEquals(Material.TNT, p.getInventory().getItem(0).getType());
			assertTrue(p.getPotionEffect(PotionEffectType.SPEED) != null);
		}
		// 21 ticks, just over a second, take the level from the round's 60 down to 59.
		this.run(21);
		assertEquals(59, this.player("Alice").getLevel());
	}
	
	@Test
	public void seventeenGiveSixTaggersAndAStartDuringAMatchIsRefused() throws Exception {
		this.play("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q");
		this.run(1, "A /tpvp start");
		
		// The first start came one tick earlier, so this one falls inside the countdown.
		assertTrue(this.run(241, "A /tpvp start").contains("[A] The game is already running!"));
		assertEquals(6, this.taggers().size());
	}
	
	@Test
	public void onlyPlayersInTheMatchAreTagged() throws Exception {
		this.play(NINE);
		this.run(1, "Alice /tpvp start");
		// Seven of the nine lose during the countdown, so two remain and the round tags one of
		// them.
		for(int i = 2; i < NINE.length; i++) {
			this.run("Alice /tpvp lose " + NINE[i]);
		}
		this.run(240);
		
		assertEquals(1, this.taggers().size());
		assertTrue(Game.players.containsAll(this.taggers()));
	}
	
	@Test
	public void roundEndBlowsUpTheTaggersAndTheNextRoundTagsOneOfTheTwoLeft() throws Exception {
		final List<Player> taggers = this.startRound();
		// Players stand 10 blocks apart at x 0, 10, 20 and 30, beyond any blast, so each blast
		// takes only its own tagger and four players become two.
		for(int i = 0; i < 4; i++) {
			this.move(this.player(NINE[i]), 10 * i);
		}
		
		assertEquals(4, Game.players.size());
		assertTrue(this.run(41).contains("Started new round!"));
		assertEquals(2, Game.players.size());
		for(final Player p:taggers) {
			assertFalse(Game.players.get(0).canSee(p));
			assertTrue(p.getAllowFlight() && p.getPotionEffect(PotionEffectType.NIGHT_VISION) != null);
			assertEquals(Material.BED, p.getInventory().getItem(8).getType());
		}
		// Another 241 ticks bring the next round, which tags one of the two left.
		this.run(241);
		assertEquals(1, this.taggers().size());
		assertTrue(Game.players.containsAll(this.taggers()));
	}
	
	@Test
	public void blastTakesWhoIsWithinFourBlocksAndTheLastOneLeftEndsTheGame() throws Exception {
		final List<Player> taggers = this.startRound();
		final List<Player> others = new ArrayList<Player>(Game.players);
		others.removeAll(taggers);
		// The tagger at 0 takes the player 3 blocks away, but the player 4 blocks from the tagger
		// at 20 survives, so the reach is under 4.
		this.move(taggers.get(0), 0);
		this.move(others.get(0), 3);
		this.move(taggers.get(1), 20);
		this.move(others.get(1), 24);
		
		assertTrue(this.run(41).contains("The end!"));
		assertEquals(Arrays.asList(others.get(1)), Game.players);
		assertFalse(TNTTag.game);
	}
	
	@Test
	public void onlyATaggerHittingAnotherPlayerInAMatchPassesTheTag() throws Exception {
		this.play("Alice", "Bob");
		// No match runs yet, so Bob's hit passes nothing on.
		this.run("Alice /tpvp tag Bob", "Bob hit Alice");
		assertEquals(Arrays.asList(this.player("Bob")), this.taggers());
		
		// startRound calls play again, which restarts the host and clears the tagged list.
		final List<Player> taggers = this.startRound();
		final List<Player> others = new ArrayList<Player>(Game.players);
		others.removeAll(taggers);
		this.run(taggers.get(0).getName() + " hit " + taggers.get(1).getName());
		assertEquals(taggers, this.taggers());
		this.run(taggers.get(0).getName() + " hit " + others.get(0).getName());
		// The new tagger joins the end of the list, and the hitter loses both helmet and speed.
		assertEquals(Arrays.asList(taggers.get(1), others.get(0)), this.taggers());
		assertNull(taggers.get(0).getInventory().getHelmet());
		assertNull(taggers.get(0).getPotionEffect(PotionEffectType.SPEED));
		assertEquals(Material.TNT, others.get(0).getInventory().getHelmet().getType());
	}
}
