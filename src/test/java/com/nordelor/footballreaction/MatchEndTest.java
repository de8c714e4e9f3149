package com.nordelor.footballreaction;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The end of a match: a tie at the top after 40 rounds plays on until one player leads, and the
 * top score wins even when every score is below zero.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchEndTest {

	@Test
	public void twoPlayersTiedPlayOn() throws Exception {
		MainActivity a = atLastRound(MainActivity.class, 1, 0);
		View upper = a.findViewById(R.id.upperlayout);
		View lower = a.findViewById(R.id.lowerlayout);
		Play.waitFor("round 40", 5000, () -> tap(a, lower, upper));
		Play.waitFor("round 41", 5000, () -> tap(a, upper, lower));
		Play.waitFor("the winner", 5000, () -> a.getString(R.string.winner).equals(Play.text(a, R.id.uppertext)));
		assertEquals(View.VISIBLE, a.findViewById(R.id.arrow_up).getVisibility());
	}

	@Test
	public void threePlayersTiedPlayOn() throws Exception {
		MainActivity3 a = atLastRound(MainActivity3.class, 3, 3, 2);
		assertTiedPlayOn(a);
		assertEquals(View.VISIBLE, a.findViewById(R.id.arrow_up_right).getVisibility());
	}

	@Test
	public void fourPlayersTiedPlayOn() throws Exception {
		MainActivity4 a = atLastRound(MainActivity4.class, 3, 3, 2, 2);
		assertTiedPlayOn(a);
		assertEquals(View.VISIBLE, a.findViewById(R.id.arrow_up_right).getVisibility());
	}

	@Test
	public void threePlayersAllBelowZeroTheTopWins() throws Exception {
		MainActivity3 a = atLastRound(MainActivity3.class, -1, -3, -3);
		View third = a.findViewById(R.id.lowerscore3);
		Play.waitFor("round 40", 5000, () -> tap(a, third, third));
		Play.waitFor("the winner", 3000, () -> a.getString(R.string.winner).equals(Play.text(a, R.id.upperscore1)));
		MatchTest.restart(a, third, R.id.upperscore1, R.id.upperscore2, R.id.lowerscore3);
	}

	/**
	 * Players 1 and 2 lead level into round 40, which the last player taps; play goes on until
	 * player 2 gains on a true item, player 1 taking the false ones.
	 */
	private static void assertTiedPlayOn(Activity a) {
		View first = a.findViewById(R.id.upperscore1);
		View second = a.findViewById(R.id.upperscore2);
		View last = a.findViewById(a instanceof MainActivity4 ? R.id.lowerscore4 : R.id.lowerscore3);
		Play.waitFor("round 40", 5000, () -> tap(a, last, last));
		Play.waitFor("round 41", 5000, () -> tap(a, second, first));
		String winner = a.getString(R.string.winner);
		Play.waitFor("player 2 to win", 30000, () -> {
			if (winner.equals(Play.text(second))) {
				return true;
			}
			tap(a, second, first);
			return false;
		});
	}

	/** Starts the match and sets it, once the countdown is over, at its 40th round with the given scores. */
	private static <A extends Activity> A atLastRound(Class<A> type, int... scores) throws Exception {
		A a = Robolectric.buildActivity(type).setup().get();
		field(a, "mGameTimes").setInt(a, 39);
		if (a instanceof MainActivity) {
			field(a, "mPlayerScore1").setInt(a, scores[0]);
			field(a, "mPlayerScore2").setInt(a, scores[1]);
		} else {
			System.arraycopy(scores, 0, (int[]) field(a, "mPlayerScore").get(a), 0, scores.length);
		}
		return a;
	}

	private static Field field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Taps onTrue on a true item and onFalse on a false one; true when the tap scored. */
	private static boolean tap(Activity a, View onTrue, View onFalse) {
		MiniGame game = Play.game(a);
		if (game == null) {
			return false;
		}
		View field = game.isTrue() ? onTrue : onFalse;
		boolean open = "button".equals(Play.name(field.getBackground()));
		Play.tap(field);
		return open && !"button".equals(Play.name(field.getBackground()));
	}
}
