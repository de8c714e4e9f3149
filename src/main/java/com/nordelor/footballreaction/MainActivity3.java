/*
 * Runs a three-player football quiz match on one screen. After a 3-2-1 countdown, a fixed series
 * of eight minigames plays in the middle layout, each for a set number of rounds, and each player
 * answers by touching their own score view. A touch scores +1 or -1 from the current minigame's
 * isTrue(), detaches all three touch listeners so only the first touch of a round counts, and
 * hands control to showRightWrong. That method waits, reattaches the listeners and counts the
 * round, then either replays the current minigame or calls startAnotherGame, which swaps in the
 * next one by comparing mGameTimes with running totals of the round counts. After the last
 * minigame the match replays on a tie or shows the result screen, whose touches relaunch the app;
 * timer tasks run off the UI thread, so each posts its view work through mHandler.
 */
package com.nordelor.footballreaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * All match state lives in fields shared by the touch listeners and timer callbacks, and every
 * view change runs on the UI thread, either directly in a listener or posted through mHandler.
 */
public class MainActivity3 extends Activity {

	// There are 8 minigames, played one after another.
	// Each minigame runs for as many rounds as set here.
	private int mTimesMinigame1 = 5;
	private int mTimesMinigame2 = 5;
	private int mTimesMinigame3 = 5;
	private int mTimesMinigame4 = 5;
	private int mTimesMinigame5 = 5;
	private int mTimesMinigame6 = 5;
	private int mTimesMinigame7 = 5;
	/**
	 * The sum of all eight counts, 40 with these values, marks the end of the last minigame.
	 * showRightWrong and startAnotherGame both compare mGameTimes with running totals of these
	 * fields, so changing one count moves every later switch.
	 */
	private int mTimesMinigame8 = 5;

	/**
	 * Each score view doubles as its player's answer button: its touch listener changes the
	 * matching mPlayerScore slot, and its text shows that score.
	 */
	private TextView mUpperScoreTV1;
	private TextView mUpperScoreTV2;
	private TextView mLowerScoreTV3;

	/**
	 * Both show the same text, the current minigame's question, which is set each time a minigame
	 * is created.
	 */
	private TextView mUpperTV;
	private TextView mLowerTV;

	/**
	 * Attached to all three score views only after the result screen has been up for 1000 ms; it
	 * relaunches the app.
	 */
	View.OnTouchListener mListener;
	/**
	 * Each listener is set on its score view when a round starts and replaced with null once any
	 * player touches, so a round accepts one answer.
	 */
	View.OnTouchListener mGestureListenerUpper1;
	View.OnTouchListener mGestureListenerUpper2;
	View.OnTouchListener mGestureListenerLower3;
	View.OnTouchListener mGestureListenerLower4;

	/**
	 * One slot per player; the three score views show indices 0, 1 and 2.
	 */
	private int[] mPlayerScore;

	/**
	 * Rounds finished across the whole match. Only showRightWrong increments it, and every
	 * minigame switch keys off its value.
	 */
	private int mGameTimes = 0;

	/**
	 * The view shown in mMiddleLayout. startAnotherGame replaces it at each switch, while replays
	 * reuse it through startGame().
	 */
	private MiniGame mCurrentMiniGame;

	/**
	 * Pause in milliseconds after a word or equation round, read in showRightWrong.
	 */
	private long mWordGamePauseTime = 3000;

	private LinearLayout mMiddleLayout;
	private LayoutInflater mInflater;
	private Handler mHandler;
	/**
	 * Shared timer for the countdown, runGame and result-screen tasks. Its tasks run on a
	 * background thread, and onDestroy cancels it.
	 */
	private Timer mUITimer;

	String mCurrentLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reaction_main3);

		// Must follow setContentView, since InitGame looks up views from that layout and creates
		// the timer and handler used below.
		InitGame();

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// The clubs game runs first
		mCurrentMiniGame = new ClubGame(this, params, 3000);
		mCurrentMiniGame.setGameTimes(5);

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The countdown is shown in a view inflated from the correct-word layout, which the first
		// minigame replaces at 3000 ms.
		View v = mInflater.inflate(R.layout.correctwordgame, null, false);

		// Populate the middle linear Layout and get the Upper and Lower text
		// views
		mMiddleLayout.addView(v);

		// Inflated with no parent, the child carries no LinearLayout params of its own, so it is
		// given MATCH_PARENT params to fill the middle area.
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		mMiddleLayout.getChildAt(0).setLayoutParams(linParams);

		final TextView tvUpper = (TextView) v.findViewById(R.id.upper);
		final TextView tvLower = (TextView) v.findViewById(R.id.lower);

		tvUpper.setTextSize(34);
		tvLower.setTextSize(34);

		// The question is set during the countdown, so players can read it before the minigame
		// appears.
		mUpperTV.setText(mCurrentMiniGame.getQuestion());
		mLowerTV.setText(mCurrentMiniGame.getQuestion());

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Only TV and XHIGH densities are overridden; any other density keeps the layout's sizes.
		// setTextSize takes scaled pixels here, while setPadding takes raw pixels.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_TV:
			mUpperTV.setTextSize(30);
			mLowerTV.setTextSize(30);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			mUpperTV.setTextSize(24);
			mLowerTV.setTextSize(24);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			break;
		}

		// Count down 3, 2, 1 before the first minigame starts
		for (int i = 0; i < 3; i++) {
			// k runs 3, 2, 1 as i goes 0, 1, 2, and the tasks fire at 0, 1000 and 2000 ms, so "1"
			// shows for the last second before the 3000 ms task swaps in the minigame.
			final int k = 3 - i;
			mUITimer.schedule(new TimerTask() {
				@Override
				public void run() {

					// TimerTask.run executes on the timer's thread, so the text change is posted
					// to the UI thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							tvUpper.setText(k + "");
							tvLower.setText(k + "");
						}
					});

				}
			}, i * 1000);
		}

		mUITimer.schedule(new TimerTask() {

			@Override
			public void run() {

				// Get the UI thread to run and use Runnable here
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mMiddleLayout.removeAllViews();
						mMiddleLayout.addView(mCurrentMiniGame);

						mCurrentMiniGame.startGame();
									// The listener fields are read when this task runs, not when
									// it is scheduled. They are assigned further down in onCreate,
									// which returns long before 3000 ms pass.
									mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
									mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
									mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
					}
				});

			}
		}, 3000);

		// Player 0's handler. The other two are identical apart from their score view and
		// mPlayerScore slot.
		mGestureListenerUpper1 = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				mCurrentMiniGame.playerTapped();

				// Detaching all three first means any further touch, from any player, is ignored
				// until showRightWrong reattaches the listeners.
				mUpperScoreTV1.setOnTouchListener(null);
				mUpperScoreTV2.setOnTouchListener(null);
				mLowerScoreTV3.setOnTouchListener(null);

				// Check if true and update score
				mCurrentMiniGame.showResult();

				// A correct answer adds 1 and a wrong one subtracts 1, so scores can go negative:
				// two wrong taps from 0 give -2.
				if (mCurrentMiniGame.isTrue()) {
					mUpperScoreTV1
							.setBackgroundResource(R.drawable.right_button);
					mPlayerScore[0] += 1;
				} else {
					mUpperScoreTV1
							.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore[0] -= 1;
				}

				mUpperScoreTV1.setText(mPlayerScore[0] + "");

				// We now reset the times
				showRightWrong();

				// Returning false reports the touch event as not consumed.
				return false;
			}
		};

		// Invoked for the second upper score TextView
		mGestureListenerUpper2 = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				mCurrentMiniGame.playerTapped();

				// We are now turning off the OnTouchlisters set for all the
				// TextViews
				mUpperScoreTV1.setOnTouchListener(null);
				mUpperScoreTV2.setOnTouchListener(null);
				mLowerScoreTV3.setOnTouchListener(null);

				mCurrentMiniGame.showResult();

				if (mCurrentMiniGame.isTrue()) {
					mUpperScoreTV2
							.setBackgroundResource(R.drawable.right_button);
					mPlayerScore[1] += 1;
				} else {
					mUpperScoreTV2
							.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore[1] -= 1;
				}

				// Display the new score
				mUpperScoreTV2.setText(mPlayerScore[1] + "");

				// Perform action to reset timer
				showRightWrong();

				return false;

			}// onTouch function ends
		};

		// Invoked for the lower score TextView
		mGestureListenerLower3 = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				mCurrentMiniGame.playerTapped();

				// We turn off all the TextView listeners from getting events
				mUpperScoreTV1.setOnTouchListener(null);
				mUpperScoreTV2.setOnTouchListener(null);
				mLowerScoreTV3.setOnTouchListener(null);

				mCurrentMiniGame.showResult();

				// logic: if correct answer is true
				if (mCurrentMiniGame.isTrue()) {
					mLowerScoreTV3
							.setBackgroundResource(R.drawable.right_button);
					mPlayerScore[2] += 1;
				} else {
					mLowerScoreTV3
							.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore[2] -= 1;
				}

				mLowerScoreTV3.setText(mPlayerScore[2] + "");

				// We now reset the times
				showRightWrong();

				return false;
			}
		};
	}

	/**
	 * Called by each touch listener after scoring. It waits a per-minigame pause on a fresh Timer,
	 * then on the UI thread restores the plain backgrounds, reattaches the listeners, counts the
	 * round and decides whether to replay or switch.
	 */
	public void showRightWrong() {
		// turns off the listeners for OnTouchListener
		mUpperScoreTV1.setOnTouchListener(null);
		mUpperScoreTV2.setOnTouchListener(null);
		mLowerScoreTV3.setOnTouchListener(null);

		// The pause is chosen by the runtime class's simple name, so a minigame class not named in
		// these checks gets the 1000 ms default.
		String classStr = mCurrentMiniGame.getClass().getSimpleName();

		long pause;

		// Game Execution after right/wrong answer
		if (classStr.equals("CorrectWordMiniGame")
				|| classStr.equals("EquationMiniGame")) {
			// Word games pause longer so the answer can be read
			pause = mWordGamePauseTime;
		} else {
			pause = 1000;
		}
		// This check runs after the if/else, so a CounterMiniGame gets 3000 ms whatever the first
		// branch chose.
		if (classStr.equals("CounterMiniGame")) {
			pause = 3000;
		}

		// Run the current minigame again after the pause
		final Timer tm = new Timer();
		tm.schedule(new TimerTask() {
			public void run() {
				// Its only task has run, so the timer's thread may end.
				tm.cancel();

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// -----This is for TextView set background
						mUpperScoreTV1.setBackgroundResource(R.drawable.button);
						mUpperScoreTV2.setBackgroundResource(R.drawable.button);
						mLowerScoreTV3.setBackgroundResource(R.drawable.button);

						// The listeners go back on before the switch check. startAnotherGame
						// removes them again at once, so they stay live only when the current
						// minigame is replayed.
						mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
						mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
						mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);

						mGameTimes++;

						// mGameTimes was just incremented, so each branch fires when it equals the
						// running total of rounds so far. With every count at 5 the switches
						// happen at 5, 10, 15, 20, 25, 30, 35 and 40, and every round after 40
						// checks for a winner again; any other value replays the current minigame.
						if (mGameTimes == mTimesMinigame1) {
							startAnotherGame();

						} else if (mGameTimes == mTimesMinigame1
								+ mTimesMinigame2) {
							startAnotherGame();

						} else if (mGameTimes == mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3) {
							startAnotherGame();

						} else if (mGameTimes == mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4) {
							startAnotherGame();

						} else if (mGameTimes == mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5) {
							startAnotherGame();

						} else if (mGameTimes == mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5
								+ mTimesMinigame6) {
							startAnotherGame();

						} else if (mGameTimes == mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5
								+ mTimesMinigame6 + mTimesMinigame7) {
							startAnotherGame();

						} else if (mGameTimes >= mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5
								+ mTimesMinigame6 + mTimesMinigame7
								+ mTimesMinigame8) {
							startAnotherGame();
						} else {
							mCurrentMiniGame.startGame();
						}
					}
				});
			}
		}, pause);
	}

	/**
	 * Looks up the views, creates the timer and handler, and zeroes the scores. The no-argument
	 * Handler binds to the thread running onCreate, the UI thread, so runnables posted to it run
	 * there.
	 */
	public void InitGame() {
		mMiddleLayout = (LinearLayout) findViewById(R.id.middlelayout);
		mUpperTV = (TextView) findViewById(R.id.uppertext);
		mLowerTV = (TextView) findViewById(R.id.lowertext);
		// Clears whatever the layout put in the middle area; onCreate then fills it with the
		// countdown view.
		mMiddleLayout.removeAllViews();

		mUITimer = new Timer();
		mHandler = new Handler();

		// Player score initialization
		mPlayerScore = new int[3];
		for (int i = 0; i < mPlayerScore.length; i++) {
			mPlayerScore[i] = 0;
		}

		// Initialize Score Text Views
		mUpperScoreTV1 = (TextView) findViewById(R.id.upperscore1);
		mUpperScoreTV2 = (TextView) findViewById(R.id.upperscore2);
		mLowerScoreTV3 = (TextView) findViewById(R.id.lowerscore3);

		mUpperScoreTV1.setText(mPlayerScore[0] + "");
		mUpperScoreTV2.setText(mPlayerScore[1] + "");
		mLowerScoreTV3.setText(mPlayerScore[2] + "");

		// TextSize for different DPI.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// At TV density the question views get their padding here; at XHIGH, onCreate adds it.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_TV:
			mUpperScoreTV1.setTextSize(32);
			mUpperScoreTV1.setPadding(30, 30, 30, 30);
			mUpperScoreTV2.setTextSize(32);
			mUpperScoreTV2.setPadding(30, 30, 30, 30);
			mLowerScoreTV3.setTextSize(32);
			mLowerScoreTV3.setPadding(30, 30, 30, 30);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			mUpperScoreTV1.setTextSize(28);
			mUpperScoreTV1.setPadding(30, 30, 30, 30);
			mUpperScoreTV2.setTextSize(28);
			mUpperScoreTV2.setPadding(30, 30, 30, 30);
			mLowerScoreTV3.setTextSize(28);
			mLowerScoreTV3.setPadding(30, 30, 30, 30);
			break;
		}
	}

	// Run this method for the next game now
	public void startAnotherGame() {
		// Picks the next minigame from mGameTimes: each branch tests mGameTimes against a running
		// total. With all counts at 5, a call at 5 picks YearGame (5 < 10), and a call at 35 picks
		// ChampionWinners (35 < 40). The listeners are removed first and only restored by runGame
		// 1500 ms later, so taps while the new question is read do not count.
		mUpperScoreTV1.setOnTouchListener(null);
		mUpperScoreTV2.setOnTouchListener(null);
		mLowerScoreTV3.setOnTouchListener(null);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// 2nd minigame (year game)
		if (mGameTimes < mTimesMinigame1 + mTimesMinigame2) {

			mMiddleLayout.removeAllViews();

			mCurrentMiniGame = new YearGame(this, params, 3000);
			mCurrentMiniGame.setGameTimes(5);

			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());

			// The view is added only after its question is set; runGame starts it after the delay.
			mMiddleLayout.addView(mCurrentMiniGame);

			// Start the game after a short pause so the question can be read
			runGame(1500);

			// 3rd minigame (player country game)
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3) {

			mMiddleLayout.removeAllViews();

			mCurrentMiniGame = new PlayerCountryGame(this, params, 4000);

			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());

			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);

			// 4th minigame (same balls game)
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4) {

			mMiddleLayout.removeAllViews();

			mCurrentMiniGame = new SameBallsMiniGame(this, params, 2000);
			mCurrentMiniGame.setGameTimes(5);

			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());

			mMiddleLayout.addView(mCurrentMiniGame);

			runGame(1500);

			// 5th minigame (years game)
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5) {

			mMiddleLayout.removeAllViews();

			mCurrentMiniGame = new YearsGame(this, params, 2000);
			mCurrentMiniGame.setGameTimes(5);


			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());

			mMiddleLayout.addView(mCurrentMiniGame);

			runGame(1500);

			// 6th minigame (ball game)
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5
				+ mTimesMinigame6) {

			mMiddleLayout.removeAllViews();

			mCurrentMiniGame = new BallGame(this, params, 2000);
			mCurrentMiniGame.setGameTimes(5);

			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());

			mMiddleLayout.addView(mCurrentMiniGame);

			runGame(1500);

			// 7th minigame (maze game)
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5
				+ mTimesMinigame6 + mTimesMinigame7) {

			mMiddleLayout.removeAllViews();

			mCurrentMiniGame = new MazeMiniGame(this, params, 7000);
			mCurrentMiniGame.setGameTimes(5);

			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());

			mMiddleLayout.addView(mCurrentMiniGame);

			runGame(1500);

		// 8th minigame (champion winners)
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5
				+ mTimesMinigame6 + mTimesMinigame7 + mTimesMinigame8) {

			mMiddleLayout.removeAllViews();

			mCurrentMiniGame = new ChampionWinners(this, params, 4000);
			mCurrentMiniGame.setGameTimes(5);

			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());

			mMiddleLayout.addView(mCurrentMiniGame);

			runGame(1500);

		} else {
			// Result screen

			mUpperTV.setVisibility(View.INVISIBLE);
			mLowerTV.setVisibility(View.INVISIBLE);

			// Keep playing the current minigame if more than one player has
			// the top score, otherwise show the result screen
			int winnerId = getWinnerId();
			// On a tie such as {4, 4, 1}, getWinnerId returns 0 and moreThanOneWinner finds slot 1
			// equal, so the current minigame replays. After each later round showRightWrong sees
			// mGameTimes at or above the total and calls back here, so the tie is re-checked until
			// one player leads.
			if (moreThanOneWinner(winnerId)) {
				// With the counts unchanged, the minigame replayed here is ChampionWinners, and
				// its question text stays hidden.
				mCurrentMiniGame.startGame();
				mUpperScoreTV1.setBackgroundResource(R.drawable.button);
				mUpperScoreTV2.setBackgroundResource(R.drawable.button);
				mLowerScoreTV3.setBackgroundResource(R.drawable.button);

				mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
				mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
				mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);

			} else {
				mMiddleLayout.removeAllViews();
				// The result3 layout replaces the minigame view, and its arrows mark the winning
				// player.
				View v = mInflater.inflate(R.layout.result3, null, false);

				mMiddleLayout.addView(v);

				ImageView arrowUpLeft = (ImageView) v
						.findViewById(R.id.arrow_up_left);
				ImageView arrowUpRight = (ImageView) v
						.findViewById(R.id.arrow_up_right);
				ImageView arrowDownLeft = (ImageView) v
						.findViewById(R.id.arrow_down_left);
				ImageView arrowDownRight = (ImageView) v
						.findViewById(R.id.arrow_down_right);

				// Restarts the app from its launch activity
				mListener = new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// getLaunchIntentForPackage returns the app's launcher entry. With
						// CLEAR_TOP, if that activity is already in the task, the activities above
						// it, including this one, are closed.
						Intent i = getApplicationContext()
								.getPackageManager()
								.getLaunchIntentForPackage(
										getApplicationContext()
												.getPackageName());
						
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						startActivity(i);

						return false;
					}
				};

				// Result text uses size 26 by default and 32 on TV and XHIGH densities.
				mUpperTV.setTextSize(26);
				mLowerTV.setTextSize(26);

				// TextSize for different DPI.
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				switch (metrics.densityDpi) {
				case DisplayMetrics.DENSITY_TV:
					mUpperTV.setTextSize(32);

					mLowerTV.setTextSize(32);
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					mUpperTV.setTextSize(32);

					mLowerTV.setTextSize(32);
					break;
				}

				// winnerId 0, 1 or 2 shows the up-left, up-right or down-left arrow, and the
				// down-right arrow is hidden in each case. With three slots, the default branch is
				// not reached.
				switch (winnerId) {
				case 0:
					arrowUpLeft.setVisibility(View.VISIBLE);
					arrowUpRight.setVisibility(View.INVISIBLE);
					arrowDownLeft.setVisibility(View.INVISIBLE);
					arrowDownRight.setVisibility(View.INVISIBLE);

					mUpperScoreTV1.setText(R.string.winner);
					mUpperScoreTV2.setText("");
					mLowerScoreTV3.setText("");

					mUpperScoreTV1
							.setBackgroundResource(R.drawable.right_button);
					mUpperScoreTV2.setBackgroundResource(R.drawable.button);
					mLowerScoreTV3.setBackgroundResource(R.drawable.button);

					// After 1000 ms the winner's view reads "again" and the others "revenge". Only
					// then does mListener go on, so a touch in the first second of the result
					// screen does not relaunch.
					mUITimer.schedule(new TimerTask() {

						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1
											.setText(R.string.again);
									mUpperScoreTV2
											.setText(R.string.revenge);
									mLowerScoreTV3
											.setText(R.string.revenge);

									mUpperScoreTV1
											.setOnTouchListener(mListener);
									mUpperScoreTV2
											.setOnTouchListener(mListener);
									mLowerScoreTV3
											.setOnTouchListener(mListener);
								}
							});

						}
					}, 1000);

					break;
				// Same as case 0, with player 1's upper-right view as the winner.
				case 1:
					arrowUpLeft.setVisibility(View.INVISIBLE);
					arrowUpRight.setVisibility(View.VISIBLE);
					arrowDownLeft.setVisibility(View.INVISIBLE);
					arrowDownRight.setVisibility(View.INVISIBLE);

					mUpperScoreTV1.setText("");
					mUpperScoreTV2.setText(R.string.winner);
					mLowerScoreTV3.setText("");

					mUpperScoreTV1.setBackgroundResource(R.drawable.button);
					mUpperScoreTV2
							.setBackgroundResource(R.drawable.right_button);
					mLowerScoreTV3.setBackgroundResource(R.drawable.button);

					mUITimer.schedule(new TimerTask() {

						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1
											.setText(R.string.revenge);
									mUpperScoreTV2
											.setText(R.string.again);
									mLowerScoreTV3
											.setText(R.string.revenge);

									mUpperScoreTV1
											.setOnTouchListener(mListener);
									mUpperScoreTV2
											.setOnTouchListener(mListener);
									mLowerScoreTV3
											.setOnTouchListener(mListener);
								}
							});

						}
					}, 1000);

					break;
				// Same as case 0, with player 2's lower view as the winner.
				case 2:
					arrowUpLeft.setVisibility(View.INVISIBLE);
					arrowUpRight.setVisibility(View.INVISIBLE);
					arrowDownLeft.setVisibility(View.VISIBLE);
					arrowDownRight.setVisibility(View.INVISIBLE);

					mUpperScoreTV1.setText("");
					mUpperScoreTV2.setText("");
					mLowerScoreTV3.setText(R.string.winner);

					mUpperScoreTV1.setBackgroundResource(R.drawable.button);
					mUpperScoreTV2.setBackgroundResource(R.drawable.button);
					mLowerScoreTV3
							.setBackgroundResource(R.drawable.right_button);

					mUITimer.schedule(new TimerTask() {

						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1
											.setText(R.string.revenge);
									mUpperScoreTV2
											.setText(R.string.revenge);
									mLowerScoreTV3
											.setText(R.string.again);

									mUpperScoreTV1
											.setOnTouchListener(mListener);
									mUpperScoreTV2
											.setOnTouchListener(mListener);
									mLowerScoreTV3
											.setOnTouchListener(mListener);
								}
							});

						}
					}, 1000);

					break;
				default:
					break;
				}

			}

		}
	}

	/**
	 * Run the start function of the current minigame after some time
	 *
	 * @param time
	 */
	public void runGame(long time) {
		// mCurrentMiniGame is read when the task runs, so this starts whichever minigame is
		// current after the delay; the backgrounds and all three listeners are restored together
		// with it.
		mUITimer.schedule(new TimerTask() {

			@Override
			public void run() {

				mHandler.post(new Runnable() {
					@Override
					public void run() {

						mCurrentMiniGame.startGame();
						
						mUpperScoreTV1
								.setBackgroundResource(R.drawable.button);
						mUpperScoreTV2
								.setBackgroundResource(R.drawable.button);
						mLowerScoreTV3
								.setBackgroundResource(R.drawable.button);
							
							mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
							mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
							mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
							
					}
				});

			}
		}, time);
	}

	/**
	 * Method to get Winner
	 *
	 * @return ID of winner.
	 */
	public int getWinnerId() {
		// Starting at Integer.MIN_VALUE lets an all-negative score array still pick a player. With
		// strict ">", ties go to the lowest index, so {2, -1, 2} returns 0.
		int max = Integer.MIN_VALUE;
		// imax stays -1 only for an empty array, so with three slots the result is always 0 to 2.
		int imax=-1;
		for (int i = 0; i < mPlayerScore.length; i++) {
			if (mPlayerScore[i] > max) {
				max = mPlayerScore[i];
				imax=i;
			}
		}
		return imax;
	}

	/**
	 * Method to check whether more than one player has the same score on the result screen.
	 * 
	 * @return true if more than one winner, false for single winner.
	 */
	public boolean moreThanOneWinner(int imax) {
		int i;
		// imax must be a valid index; -1 would throw ArrayIndexOutOfBoundsException. For {3, 3, 1}
		// with imax 0, slot 1 matches and the method returns true; for {5, 3, 1} it returns false.
		int maxscore = mPlayerScore[imax];
		for (i=0;i<mPlayerScore.length;i++) {
			if (i!=imax && mPlayerScore[i]==maxscore) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key does not finish this activity; the
		// start screen opens on top of it.
		Intent startScreen = new Intent(getApplicationContext(), startActivity.class);
		
		startActivity(startScreen);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The match's timer stops with the screen, e.g. when a restart clears it.
		mUITimer.cancel();
	}
}
