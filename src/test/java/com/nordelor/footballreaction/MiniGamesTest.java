/*
 * Tests each mini game on its own inside a bare Activity, with a 5 ms tick so that 30 rounds of 20
 * ticks finish quickly. Each test builds its own table of right answers, from the fclubs asset,
 * from fixed lists or from the World Cup years. It hands play two checks: one that runs after each
 * tick and compares the shown item with isTrue, and one that runs after playerTapped and
 * showResult and checks the revealed answer or that the picture froze. shownText ties the upper
 * and lower text copies together, and assertPictureStays waits several ticks to see that images no
 * longer change.
 */
package com.nordelor.footballreaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J5-J12: each mini game over many rounds, played as the activities play it: startGame, its ticks
 * shown, then a tap's playerTapped and showResult. Every shown item must agree with isTrue, and
 * the result must name the true answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {

	/**
	 * Lets the game view fill the activity's content.
	 */
	private static final ViewGroup.LayoutParams PARAMS = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/** Milliseconds between ticks, short so that many rounds run quickly. */
	private static final long TICK = 5;

	/**
	 * Maps flag drawable names to the country text the games show, with greatbritain shown as
	 * England; the host and titles rounds use it.
	 */
	private static final Map<String, String> FLAG_COUNTRY = map("italy", "Italy", "france", "France", "brazil",
			"Brazil", "greatbritain", "England", "germany", "Germany", "argentina", "Argentina", "spain", "Spain", "usa",
			"USA");

	private Activity mActivity;

	@Before
	public void setUp() {
		// A fresh plain Activity for each test; play sets the game under test as its content.
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void clubRound() throws Exception {
		Map<String, String> logoCountry = new HashMap<String, String>();
		// Each line of the fclubs asset is comma-separated: field 1 is the logo's drawable name
		// and field 2 the name of a string resource holding the country.
		BufferedReader clubs = new BufferedReader(new InputStreamReader(mActivity.getAssets().open("fclubs")));
		for (String line = clubs.readLine(); line != null; line = clubs.readLine()) {
			String[] club = line.split(",");
			// getIdentifier turns the resource name into its id at run time so that getString can
			// read the country.
			logoCountry.put(club[1], mActivity.getString(
					mActivity.getResources().getIdentifier(club[2], "string", mActivity.getPackageName())));
		}
		// 48 distinct logos; a logo listed twice would collapse in the map and lower this count.
		assertEquals(48, logoCountry.size());
		assertEquals("Netherlands", logoCountry.get("ajax_amsterdam"));

		ClubGame game = new ClubGame(mActivity, PARAMS, TICK);
		play(game, () -> {
			String logo = Play.image(game.findViewById(R.id.imageCountryView2));
			// Both image views must show the same logo.
			assertEquals(logo, Play.image(game.findViewById(R.id.imageCountryView1)));
			// The item is true exactly when the shown text equals that logo's country.
			assertEquals(logoCountry.get(logo).equals(shownText(game)), game.isTrue());
		}, () -> assertTrue(shownText(game).endsWith(": " + logoCountry.get(Play.image(game.findViewById(R.id.imageCountryView2))))));
	}

	@Test
	public void yearRound() {
		Set<String> worldCups = new HashSet<String>();
		// Steps of 4 from 1930 to 2022 give 24 years; leaving out 1942 and 1946 leaves 22
		// tournament years.
		for (int year = 1930; year <= 2022; year += 4) {
			if (year != 1942 && year != 1946) {
				worldCups.add("" + year);
			}
		}
		YearGame game = new YearGame(mActivity, PARAMS, TICK);
		// After the tap, the lower text turns green when the item was true and red otherwise.
		play(game, () -> assertEquals(worldCups.contains(shownText(game)), game.isTrue()),
				() -> assertEquals(game.isTrue() ? Color.GREEN : Color.RED,
						((TextView) game.findViewById(R.id.lower)).getCurrentTextColor()));
	}

	/** Also catches a player mapped to another country, as Messi to England and Ozil to Spain were. */
	@Test
	public void playerRound() {
		Map<String, String> playerCountry = new HashMap<String, String>();
		// Each entry is a country, then ": ", then its players' drawable names separated by
		// spaces.
		String[] byCountry = {
				"Spain: andres_iniesta carles_puyol fernando_torres iker_casillas sergio_ramos victor_valdes xavi_hernandez",
				"Portugal: cristiano_ronaldo pepe",
				"Germany: bastian_schweinsteiger franz_beckenbauer mesut_ozil miroslav_klose philipp_lahm",
				"Denmark: daniel_agger", "Ivory Coast: didier_drogba", "Argentina: diego_maradona lionel_messi",
				"England: david_beckham frank_lampard john_terry steven_gerrard wayne_rooney", "Italy: gianluigi_buffon",
				"Brazil: kaka pele ronaldinho", "Uruguay: luis_suarez", "France: michel_platini zinedine_zidane",
				"Czech Republic: petr_cech", "Poland: robert_levandowski" };
		for (String line : byCountry) {
			String[] parts = line.split(": ");
			for (String player : parts[1].split(" ")) {
				playerCountry.put(player, parts[0]);
			}
		}
		// 32 names in all; a name listed twice would lower this count.
		assertEquals(32, playerCountry.size());

		PlayerCountryGame game = new PlayerCountryGame(mActivity, PARAMS, TICK);
		play(game, () -> {
			String player = Play.image(game.findViewById(R.id.imageCountryView2));
			assertEquals(player, Play.image(game.findViewById(R.id.imageCountryView1)));
			assertEquals(player + " with " + shownText(game), playerCountry.get(player).equals(shownText(game)), game.isTrue());
		}, () -> assertTrue(shownText(game).endsWith(": " + playerCountry.get(Play.image(game.findViewById(R.id.imageCountryView2))))));
	}

	@Test
	public void sameBallsRound() {
		SameBallsMiniGame game = new SameBallsMiniGame(mActivity, PARAMS, TICK);
		int[] views = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4 };
		play(game, () -> {
			Set<String> balls = new HashSet<String>();
			for (int id : views) {
				balls.add(Play.image(game.findViewById(id)));
			}
			// Only true sets are constrained; a false tick may show any mix of balls.
			assertTrue("a true set holds four equal balls", !game.isTrue() || balls.size() == 1);
		}, () -> assertPictureStays(game, views));
	}

	/** Also catches a false round that shows a year that the flag's country did host. */
	@Test
	public void hostRound() {
		// Host years are kept as strings so that they compare directly with the shown text.
		Map<String, List<String>> hosts = new HashMap<String, List<String>>();
		hosts.put("italy", Arrays.asList("1934", "1990"));
		hosts.put("france", Arrays.asList("1938", "1998"));
		hosts.put("brazil", Arrays.asList("1950"));
		hosts.put("greatbritain", Arrays.asList("1966"));
		hosts.put("germany", Arrays.asList("1974", "2006"));
		hosts.put("argentina", Arrays.asList("1978"));
		hosts.put("spain", Arrays.asList("1982"));
		hosts.put("usa", Arrays.asList("1994"));

		YearsGame game = new YearsGame(mActivity, PARAMS, TICK);
		play(game, () -> {
			String flag = Play.image(game.findViewById(R.id.imageCountryView2));
			assertEquals(flag, Play.image(game.findViewById(R.id.imageCountryView1)));
			assertEquals(flag + " with " + shownText(game), hosts.get(flag).contains(shownText(game)), game.isTrue());
		}, () -> {
			String flag = Play.image(game.findViewById(R.id.imageCountryView2));
			// The result reads as country and year, for example "Italy: 1990", and the year must
			// be one that the flag's country hosted.
			String[] answer = shownText(game).split(": ");
			assertEquals(FLAG_COUNTRY.get(flag), answer[0]);
			assertTrue(hosts.get(flag).contains(answer[1]));
		});
	}

	@Test
	public void ballRound() {
		BallGame game = new BallGame(mActivity, PARAMS, TICK);
		// The item is true exactly when the ball view shows ball1.
		play(game, () -> assertEquals("ball1".equals(Play.image(game.findViewById(R.id.ballView))), game.isTrue()),
				() -> assertPictureStays(game, R.id.ballView));
	}

	@Test
	public void mazeRound() {
		// Only these three maze pictures count as true.
		List<String> goodMazes = Arrays.asList("maze1", "maze4", "maze5");
		MazeMiniGame game = new MazeMiniGame(mActivity, PARAMS, TICK);
		play(game, () -> assertEquals(goodMazes.contains(Play.image(game.findViewById(R.id.mazePic))), game.isTrue()),
				() -> assertPictureStays(game, R.id.mazePic));
	}

	@Test
	public void titlesRound() {
		// Title counts are kept as text to match what the game shows, for example brazil to "5".
		Map<String, String> titles = map("brazil", "5", "italy", "4", "germany", "3", "argentina", "2", "france", "1",
				"spain", "1", "greatbritain", "1");
		ChampionWinners game = new ChampionWinners(mActivity, PARAMS, TICK);
		play(game, () -> {
			String flag = Play.image(game.findViewById(R.id.imageCountryView1));
			assertEquals(titles.get(flag).equals(shownText(game)), game.isTrue());
		}, () -> {
			String flag = Play.image(game.findViewById(R.id.imageCountryView1));
			// For example, the brazil flag must reveal "Brazil: 5".
			assertEquals(FLAG_COUNTRY.get(flag) + ": " + titles.get(flag), shownText(game));
		});
	}

	/**
	 * Plays 30 rounds of 20 ticks each. After each tick, shown checks the item against isTrue;
	 * after each tap, result checks the answer. Both true and false items must turn up.
	 */
	private void play(MiniGame game, Runnable shown, Runnable result) {
		// Setting the game as content attaches its views so that layout and the timer posts run.
		mActivity.setContentView(game);
		int trues = 0;
		int ticks = 0;
		for (int round = 0; round < 30; round++) {
			game.startGame();
			for (int tick = 0; tick < 20; tick++) {
				// Runs pending work, then waits up to two seconds for the next timer post and runs
				// it.
				Play.awaitTick();
				shown.run();
				trues += game.isTrue() ? 1 : 0;
				ticks++;
			}
			// Tap, then result, in the same order the activities use.
			game.playerTapped();
			game.showResult();
			result.run();
		}
		// Over 600 ticks the true count must be strictly between 0 and 600, so a game stuck on one
		// kind of item fails.
		assertTrue("true and false items", trues > 0 && trues < ticks);
	}

	/** Both copies of the text agree; returns the lower one. */
	private static String shownText(MiniGame game) {
		String lower = Play.text(game.findViewById(R.id.lower));
		// The upper copy must match the lower one word for word.
		assertEquals(lower, Play.text(game.findViewById(R.id.upper)));
		return lower;
	}

	/** After the tap the picture stays: the timer is stopped. */
	private static void assertPictureStays(MiniGame game, int... views) {
		// Runs pending posts first, so the snapshot is taken after the tap has settled.
		Play.idle(0);
		String[] before = new String[views.length];
		for (int i = 0; i < views.length; i++) {
			before[i] = Play.image(game.findViewById(views[i]));
		}
		// Waits 20 ms, four ticks' span, during which a timer still running would have had time to
		// post new pictures.
		Play.idle(4 * TICK);
		for (int i = 0; i < views.length; i++) {
			assertEquals(before[i], Play.image(game.findViewById(views[i])));
		}
	}

	private static Map<String, String> map(String... pairs) {
		Map<String, String> m = new HashMap<String, String>();
		// Arguments are read as key, value pairs; an odd count fails on the last key's missing
		// value.
		for (int i = 0; i < pairs.length; i += 2) {
			m.put(pairs[i], pairs[i + 1]);
		}
		return m;
	}
}
