/*
 * Drives whole 2-, 3- and 4-player matches under Robolectric on the real timers. Each test builds
 * its activity, checks the question and the 3-2-1 countdown, plays until a winner field appears,
 * then checks the arrows and the restart screen. The play loop polls through Play.waitFor and
 * reads the current mini game from the middle layout. It taps the winner-to-be's view on a true
 * item and the loser-to-be's on a false one, and counts only taps that changed a score.
 * MatchEndTest also calls restart.
 */
package com.nordelor.footballreaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J2-J4: whole matches on the real timers, from the countdown through the eight mini games to the
 * winner's screen and the restart.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	/**
	 * Order in which the mini game classes must first appear during a match; play compares its
	 * recorded names, with runs of the same name collapsed to one, against this list exactly.
	 */
	private static final List<String> GAMES = Arrays.asList("ClubGame", "YearGame", "PlayerCountryGame",
			"SameBallsMiniGame", "YearsGame", "BallGame", "MazeMiniGame", "ChampionWinners");

	@Test
	public void twoPlayers() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		countdown(a);
		// The lower player taps true items and the upper player false ones, so the lower text is
		// the field expected to read the winner.
		play(a, a.findViewById(R.id.lowerlayout), R.id.lowerscore, a.findViewById(R.id.upperlayout), R.id.upperscore,
				R.id.lowertext);

		// With the lower player winning, only the arrow at that end is expected to show.
		assertEquals(View.VISIBLE, a.findViewById(R.id.arrow_down).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.arrow_up).getVisibility());
		// A tap on the losing upper player's layout is enough to restart.
		restart(a, a.findViewById(R.id.upperlayout), R.id.lowertext, R.id.uppertext);

		a.onBackPressed();
		// Back from the finished match must open the launcher activity.
		assertEquals(startActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void threePlayers() {
		MainActivity3 a = Robolectric.buildActivity(MainActivity3.class).setup().get();
		countdown(a);
		// Player 3 gains on each true item and player 1 loses on each false one, so player 3's
		// score field should read the winner.
		play(a, a.findViewById(R.id.lowerscore3), R.id.lowerscore3, a.findViewById(R.id.upperscore1), R.id.upperscore1,
				R.id.lowerscore3);

		assertArrows(a, R.id.arrow_down_left);
		restart(a, a.findViewById(R.id.upperscore1), R.id.lowerscore3, R.id.upperscore1, R.id.upperscore2);
	}

	@Test
	public void fourPlayers() {
		MainActivity4 a = Robolectric.buildActivity(MainActivity4.class).setup().get();
		countdown(a);
		play(a, a.findViewById(R.id.upperscore2), R.id.upperscore2, a.findViewById(R.id.lowerscore4), R.id.lowerscore4,
				R.id.upperscore2);

		assertArrows(a, R.id.arrow_up_right);
		restart(a, a.findViewById(R.id.lowerscore4), R.id.upperscore2, R.id.upperscore1, R.id.lowerscore3,
				R.id.lowerscore4);
	}

	/** The first question shows over a 3-2-1 countdown, then the club round starts. */
	private static void countdown(Activity a) {
		String question = a.getString(R.string.quest_clubgame);
		assertEquals(question, Play.text(a, R.id.uppertext));
		assertEquals(question, Play.text(a, R.id.lowertext));
		for (String count : new String[] { "3", "2", "1" }) {
			Play.waitFor(count, 2000, () -> count.equals(Play.text(a, R.id.lower)));
		}
		Play.waitFor("the club round", 2000, () -> Play.game(a) instanceof ClubGame);
	}

	/**
	 * Plays until a field reads "Winner!". A true item is tapped by the winner-to-be and a false
	 * one by the loser-to-be, so one player gains every round and another loses every round.
	 */
	private static void play(Activity a, View trueTap, int trueScore, View falseTap, int falseScore, int winnerField) {
		String winner = a.getString(R.string.winner);
		List<String> games = new ArrayList<String>();
		// A one-element array so that the lambda can count; a plain local int would have to be
		// effectively final.
		int[] rounds = { 0 };
		// Three minutes bound the whole match of forty rounds plus the countdowns between games.
		Play.waitFor("the winner", 180000, () -> {
			if (winner.equals(Play.text(a, winnerField))) {
				return true;
			}
			MiniGame game = Play.game(a);
			// Between games the middle layout holds no MiniGame, so polling just goes on.
			if (game == null) {
				return false;
			}
			String name = game.getClass().getSimpleName();
			// A name is added only when it differs from the last one, so a game that lasts several
			// rounds is listed once.
			if (games.isEmpty() || !games.get(games.size() - 1).equals(name)) {
				games.add(name);
			}
			boolean right = game.isTrue();
			int score = right ? trueScore : falseScore;
			String before = Play.text(a, score);
			View tapped = right ? trueTap : falseTap;
			Play.tap(tapped);
			// Only a tap that changed the shown score counts as a round; the same game can be
			// polled several times before its round ends.
			if (!before.equals(Play.text(a, score))) {
				rounds[0]++;
				// A true item adds one and a false item takes one away: for example, "3" becomes
				// "4" after a true tap and "2" after a false one.
				assertEquals(Integer.parseInt(before) + (right ? 1 : -1), Integer.parseInt(Play.text(a, score)));
				assertEquals(right ? "right_button" : "wrong_button", Play.name(tapped.getBackground()));
				// The first round is the club game, whose result text names the club's country
				// after ": ".
				if (rounds[0] == 1) {
					assertTrue("the club's answer", Play.text(game.findViewById(R.id.lower)).contains(": "));
				}
			}
			return false;
		});
		// Forty scoring taps are expected before the winner shows.
		assertEquals(40, rounds[0]);
		assertEquals(GAMES, games);
	}

	private static void assertArrows(Activity a, int shown) {
		// Exactly one of the four arrows, the one given, may be visible.
		for (int id : new int[] { R.id.arrow_up_left, R.id.arrow_up_right, R.id.arrow_down_left, R.id.arrow_down_right }) {
			assertEquals(id == shown ? View.VISIBLE : View.INVISIBLE, a.findViewById(id).getVisibility());
		}
	}

	/** A second after "Winner!" the winner reads "Again", the others "Revenge", and a tap restarts. */
	static void restart(Activity a, View tap, int winnerField, int... others) {
		// Up to two seconds are allowed for the winner's field to change from "Winner!" to
		// "Again".
		Play.waitFor("again", 2000, () -> a.getString(R.string.again).equals(Play.text(a, winnerField)));
		for (int id : others) {
			assertEquals(a.getString(R.string.revenge), Play.text(a, id));
		}
		Play.tap(tap);
		// The restart tap must start the launcher activity.
		assertEquals(startActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
