/*
 * Checks the launcher under Robolectric: the first button's label, that each of the three buttons
 * starts the 2-, 3- or 4-player activity, and that Back starts the home screen.
 * getNextStartedActivity takes the next recorded intent off the shadow's queue, so each assertion
 * reads the intent of the click just before it.
 */
package com.nordelor.footballreaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher's three buttons open the 2-, 3- and 4-player games; Back goes home. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void buttonsOpenTheGamesAndBackGoesHome() {
		startActivity start = Robolectric.buildActivity(startActivity.class).setup().get();

		assertEquals("2 players", Play.text(start, R.id.startTwo));
		// performClick runs the click listener directly, with no touch event.
		start.findViewById(R.id.startTwo).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		start.findViewById(R.id.startThree).performClick();
		assertEquals(MainActivity3.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		start.findViewById(R.id.startFour).performClick();
		assertEquals(MainActivity4.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		// Back is expected to send an ACTION_MAIN intent with the HOME category.
		start.onBackPressed();
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
