package com.nordelor.footballreaction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Lets the game's real timers run under Robolectric, and reads and taps its views as a player does.
 */
final class Play {

	private Play() {
	}

	/** Runs the timers' posts on the main looper until the condition holds; fails after timeoutMs. */
	static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs;
		do {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (!condition.getAsBoolean());
	}

	/** Runs what is pending, such as a layout pass, then waits for the next post of a timer and runs it. */
	static void awaitTick() {
		shadowOf(Looper.getMainLooper()).idle();
		long end = System.currentTimeMillis() + 2000;
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			sleep(1);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		waitFor("time to pass", ms + 1000, () -> System.currentTimeMillis() >= end);
	}

	static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
		view.dispatchTouchEvent(down);
		down.recycle();
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	/** The drawable's resource name, such as "ball1". */
	static String name(Drawable drawable) {
		return drawable == null ? null
				: RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
	}

	static String image(View view) {
		return name(((ImageView) view).getDrawable());
	}

	/** The mini game in the middle of the screen, or null while the countdown or result shows. */
	static MiniGame game(Activity activity) {
		View middle = ((ViewGroup) activity.findViewById(R.id.middlelayout)).getChildAt(0);
		return middle instanceof MiniGame ? (MiniGame) middle : null;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
