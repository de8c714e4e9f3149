/*
 * Runs a two-player tap match on one screen: the upper and lower frames are each player's button,
 * and the middle layout holds the current MiniGame view. onCreate shows a three-second countdown
 * and then starts a club game. A tap on either frame asks the game whether that moment was right,
 * scores that player up or down, and passes to showRightWrong. After a pause it counts the round
 * and either restarts the same game or calls startAnotherGame, which picks the next game from the
 * round count and finally shows the winner. Timer tasks post every view change through mHandler,
 * so views are only touched on the main thread.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	private TextView mUpperTV, mLowerTV, mUpperScoreTV, mLowerScoreTV;

	private MiniGame mCurrentMiniGame;

	private FrameLayout mUpperLayout;
	private LinearLayout mMiddleLayout;
	private FrameLayout mLowerLayout;

	private Timer mUITimer;
	private Handler mHandler;
	private LayoutInflater mInflater;

	/**
	 * Rounds per game, in play order. startAnotherGame and showRightWrong compare mGameTimes with
	 * running sums of these, so with eight fives the game changes after rounds 5, 10, and so on up
	 * to 35, and the match ends at 40.
	 */
	private int mTimesMinigame1 = 5, mTimesMinigame2 = 5, mTimesMinigame3 = 5,
			mTimesMinigame4 = 5, mTimesMinigame5 = 5, mTimesMinigame6 = 5,
			mTimesMinigame7 = 5, mTimesMinigame8 = 5;
	/**
	 * mGameTimes counts finished rounds across all games. A wrong tap takes one point off, so a
	 * score can go below zero.
	 */
	private int mPlayerScore1 = 0, mPlayerScore2 = 0, mGameTimes = 0;

	private long mTime = 700;
	private long mColorGamePauseTime = 500;
	/**
	 * How long each task is shown; it is passed to every game, with offsets for some of them in
	 * startAnotherGame.
	 */
	private long mTimeShowTask = 3000;
	/**
	 * Pause after a tap in the word and equation games; most other games pause 1000 ms.
	 */
	private long mWordGamePauseTime = 3000;

	String mCurrentLang;
	View.OnTouchListener mGestureListenerUpper;
	View.OnTouchListener mGestureListenerLower;
	View.OnTouchListener mListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reaction_main);

		// Must run first: it looks up the views and creates the mUITimer and mHandler used below.
		InitGame();

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		mCurrentMiniGame = new ClubGame(this, params, mTimeShowTask);
		mCurrentMiniGame.setGameTimes(5);

		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The countdown view fills the middle layout until the first game replaces it.
		View v = mInflater.inflate(R.layout.correctwordgame, null, false);
		mMiddleLayout.addView(v);
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mMiddleLayout.getChildAt(0).setLayoutParams(linParams);

		final TextView tvUpper = (TextView) v.findViewById(R.id.upper);
		final TextView tvLower = (TextView) v.findViewById(R.id.lower);

		tvUpper.setTextSize(34);
		tvLower.setTextSize(34);

		// Both players' texts show the question during the countdown.
		mUpperTV.setText(mCurrentMiniGame.getQuestion());
		mLowerTV.setText(mCurrentMiniGame.getQuestion());

		// Only TV and extra-high densities get larger text and padding; other densities keep the
		// sizes from the layout.
		switch (getResources().getDisplayMetrics().densityDpi) {
		case DisplayMetrics.DENSITY_TV:
			mUpperTV.setTextSize(30);
			mLowerTV.setTextSize(30);
			mUpperScoreTV.setTextSize(32);
			mUpperScoreTV.setPadding(30, 30, 30, 30);
			mLowerScoreTV.setTextSize(32);
			mLowerScoreTV.setPadding(30, 30, 30, 30);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			mUpperTV.setTextSize(24);
			mLowerTV.setTextSize(24);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			mUpperScoreTV.setTextSize(28);
			mUpperScoreTV.setPadding(30, 30, 30, 30);
			mLowerScoreTV.setTextSize(28);
			mLowerScoreTV.setPadding(30, 30, 30, 30);
			break;
		}

		for (int i = 0; i < 3; i += 1) {
			// k runs 3, 2, 1, shown at 0, 1000 and 2000 ms.
			final int k = 3 - i;
			mUITimer.schedule(new TimerTask() {

				@Override
				public void run() {
					// A TimerTask runs on the timer's own thread, so the text change is posted to
					// the main thread through mHandler.
					mHandler.post(new Runnable() {
						@Override
						public void run() {

							tvUpper.setText("" + k);
							tvLower.setText("" + k);
						}
					});

				}
			}, i * 1000); // do for [0 1 2] seconds
		}
		mUITimer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// At 3000 ms, just after 1 is shown, the game replaces the countdown view.
						mMiddleLayout.removeAllViews();
						mMiddleLayout.addView(mCurrentMiniGame);

						mCurrentMiniGame.startGame();
						// The listener fields are read when this runs, not when it is scheduled.
						// onCreate has assigned them by then, because it finishes on the main
						// thread before this posted runnable can run.
						mUpperLayout.setOnTouchListener(mGestureListenerUpper);
						mLowerLayout.setOnTouchListener(mGestureListenerLower);
					}
				});

			}
		}, 3000); // wait 3 seconds before activating

		// Each player's listener acts on the first touch event and detaches both listeners at
		// once. Only one player scores per round, and the rest of the gesture is ignored.
		mGestureListenerUpper = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The game hears of the tap before isTrue is read; in MazeMiniGame this stops the
				// picture from changing.
				mCurrentMiniGame.playerTapped();
				mUpperLayout.setOnTouchListener(null);
				mLowerLayout.setOnTouchListener(null);
				mCurrentMiniGame.showResult();

				if (mCurrentMiniGame.isTrue()) {
					mUpperLayout.setBackgroundResource(R.drawable.right_button);
					// A right tap gives the tapping player +1 and a wrong one -1; the other
					// player's score is unchanged.
					mPlayerScore1++;
				} else {
					mUpperLayout.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore1--;
				}
				mUpperScoreTV.setText("" + mPlayerScore1);
				showRightWrong();
				return false;
			}
		};
		// Same as the upper listener, but for the lower frame and mPlayerScore2.
		mGestureListenerLower = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mCurrentMiniGame.playerTapped();
				mUpperLayout.setOnTouchListener(null);
				mLowerLayout.setOnTouchListener(null);
				mCurrentMiniGame.showResult();

				if (mCurrentMiniGame.isTrue()) {
					mLowerLayout.setBackgroundResource(R.drawable.right_button);
					mPlayerScore2++;
				} else {
					mLowerLayout.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore2--;
				}
				mLowerScoreTV.setText("" + mPlayerScore2);
				showRightWrong();
				return false;
			}
		};

	}

	/**
	 * Ends a round. Taps stay off for a pause chosen by the game's class, then the round is
	 * counted and play goes on.
	 */
	public void showRightWrong() {
		mUpperLayout.setOnTouchListener(null);
		mLowerLayout.setOnTouchListener(null);
		long pause;
		// The pause depends on the simple class name, so renaming one of those game classes gives
		// it the 1000 ms default.
		String classStr = mCurrentMiniGame.getClass().getSimpleName();

		if (classStr.equals("CorrectWordMiniGame")
				|| (classStr.equals("EquationMiniGame")))
			pause = mWordGamePauseTime;
		else
			pause = 1000;

		// Checked after the first test, so a counter game waits 3000 ms.
		if (classStr.equals("CounterMiniGame"))
			pause = 3000;

		// A new Timer each round, separate from mUITimer; its task cancels it.
		final Timer tm = new Timer();
		tm.schedule(new TimerTask() {

			@Override
			public void run() {
				// Its only task has run, so the timer's thread may end.
				tm.cancel();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mLowerLayout.setBackgroundResource(R.drawable.button);
						mUpperLayout.setBackgroundResource(R.drawable.button);
						// Taps come back on here. When startAnotherGame follows, it removes them
						// again until runGame restores them.
						mUpperLayout.setOnTouchListener(mGestureListenerUpper);
						mLowerLayout.setOnTouchListener(mGestureListenerLower);
						mGameTimes++;

						// With every count at 5, the equality tests switch games after rounds 5,
						// 10, 15, 20 and 25. From round 30 on, the first >= test (sum of six
						// counts, 30) matches, so each later round goes through startAnotherGame,
						// which picks the game from the same sums.
						if (mGameTimes == mTimesMinigame1)
							startAnotherGame();
						else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2)
							startAnotherGame();
						else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2
								+ mTimesMinigame3)
							startAnotherGame();
						else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2
								+ mTimesMinigame3 + mTimesMinigame4)
							startAnotherGame();
						else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2
								+ mTimesMinigame3 + mTimesMinigame4
								+ mTimesMinigame5)
							startAnotherGame();
						else if (mGameTimes >= mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5
								+ mTimesMinigame6)
							startAnotherGame();
						else if (mGameTimes >= mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5
								+ mTimesMinigame6 + mTimesMinigame7)
							startAnotherGame();
						else if (mGameTimes >= mTimesMinigame1
								+ mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5
								+ mTimesMinigame6 + mTimesMinigame7
								+ mTimesMinigame8)
							startAnotherGame();
						else
							mCurrentMiniGame.startGame();
					}
				});

			}
		}, pause);

	}

	/**
	 * The Handler is made on the calling thread, which is the main thread in onCreate, so anything
	 * posted to it runs there.
	 */
	public void InitGame() {
		mUpperLayout = (FrameLayout) findViewById(R.id.upperlayout);
		mMiddleLayout = (LinearLayout) findViewById(R.id.middlelayout);
		mLowerLayout = (FrameLayout) findViewById(R.id.lowerlayout);
		mUpperTV = (TextView) findViewById(R.id.uppertext);
		mLowerTV = (TextView) findViewById(R.id.lowertext);
		mUpperScoreTV = (TextView) findViewById(R.id.upperscore);
		mLowerScoreTV = (TextView) findViewById(R.id.lowerscore);
		mLowerScoreTV.setText("" + mPlayerScore2);
		mUpperScoreTV.setText("" + mPlayerScore1);
		// Emptying the middle layout makes the countdown view added later in onCreate child 0,
		// which getChildAt(0) there relies on.
		mMiddleLayout.removeAllViews();
		mUITimer = new Timer();
		mHandler = new Handler();

	}

	/**
	 * Chooses the next game from mGameTimes when a round total reaches a threshold. Trace with all
	 * counts at 5: at 5 the first test (5 < 10) gives YearGame, at 10 PlayerCountryGame, at 15
	 * SameBallsMiniGame, and so on, with ChampionWinners for 35 to 39; at 40 the match ends.
	 */
	public void startAnotherGame() {

		// No taps while the new game is set up; runGame turns them back on.
		mUpperLayout.setOnTouchListener(null);
		mLowerLayout.setOnTouchListener(null);

		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		if (mGameTimes < mTimesMinigame1 + mTimesMinigame2) {
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new YearGame(this, params, mTimeShowTask);
			mCurrentMiniGame.setGameTimes(5);
			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			// The new game starts 1500 ms later, so both players have time to read its question.
			runGame(1500);

		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3) {
			mMiddleLayout.removeAllViews();
			// Shown for mTimeShowTask + 1000 = 4000 ms. Unlike the other games, no setGameTimes call is
			// made here.
			mCurrentMiniGame = new PlayerCountryGame(this, params, mTimeShowTask + 1000);
			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4) {
			mMiddleLayout.removeAllViews();
			// mTimeShowTask - 1000 gives 2000 ms per task.
			mCurrentMiniGame = new SameBallsMiniGame(this, params, mTimeShowTask - 1000);
			mCurrentMiniGame.setGameTimes(5);
			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5) {
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new YearsGame(this, params, mTimeShowTask - 1000);
			mCurrentMiniGame.setGameTimes(5);
			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5
				+ mTimesMinigame6) {
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new BallGame(this, params, mTimeShowTask - 1000);
			mCurrentMiniGame.setGameTimes(5);
			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5
				+ mTimesMinigame6 + mTimesMinigame7) {
			mMiddleLayout.removeAllViews();
			// The maze gets mTimeShowTask + 4000 = 7000 ms per picture.
			mCurrentMiniGame = new MazeMiniGame(this, params, mTimeShowTask + 4000);
			mCurrentMiniGame.setGameTimes(5);
			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5
				+ mTimesMinigame6 + mTimesMinigame7 + mTimesMinigame8) {
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new ChampionWinners(this, params, mTimeShowTask + 1000);
			mCurrentMiniGame.setGameTimes(5);
			mUpperTV.setText(mCurrentMiniGame.getQuestion());
			mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		} else {
			// On a tie after all rounds, the current game keeps running one extra round at a time,
			// coming back here each round until the scores differ.
			if (mPlayerScore1 == mPlayerScore2) {

				mCurrentMiniGame.startGame();
				mUpperLayout.setOnTouchListener(mGestureListenerUpper);
				mLowerLayout.setOnTouchListener(mGestureListenerLower);
				mLowerLayout.setBackgroundResource(R.drawable.button);
				mUpperLayout.setBackgroundResource(R.drawable.button);
			} else {
				mMiddleLayout.removeAllViews();
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflater.inflate(R.layout.result, null, false);
				mMiddleLayout.addView(v);

				ImageView arrowUp = (ImageView) v.findViewById(R.id.arrow_up);
				ImageView arrowDown = (ImageView) v
						.findViewById(R.id.arrow_down);

				// Any touch on the result screen restarts the app from its launch intent. With
				// NEW_TASK, CLEAR_TOP brings back the launch activity and clears the activities
				// above it if it is already in the task.
				mListener = new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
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
				// The upper player won, so the up arrow and the winner text go on the upper side.
				if (mPlayerScore1 > mPlayerScore2) {
					arrowDown.setVisibility(View.INVISIBLE);
					arrowUp.setVisibility(View.VISIBLE);
					mUpperTV.setTextSize(26);
					mLowerTV.setTextSize(26);

					switch (getResources().getDisplayMetrics().densityDpi) {
					case DisplayMetrics.DENSITY_TV:
						mUpperTV.setTextSize(32);
						mLowerTV.setTextSize(32);
						break;
					case DisplayMetrics.DENSITY_XHIGH:
						mUpperTV.setTextSize(32);
						mLowerTV.setTextSize(32);
						break;
					}
					mUpperTV.setText(R.string.winner);
					mLowerTV.setText("");
					mLowerLayout.setBackgroundResource(R.drawable.button);
					mUpperLayout.setBackgroundResource(R.drawable.right_button);

					// The restart listener is attached 1000 ms later, so a touch right as the
					// result appears does not restart at once. At that point the winner's side
					// shows the again text and the other side shows revenge.
					mUITimer.schedule(new TimerTask() {

						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {

									mUpperTV.setText(R.string.again);
									mLowerTV.setText(R.string.revenge);
									mUpperLayout
											.setOnTouchListener(mListener);
									mLowerLayout
											.setOnTouchListener(mListener);
								}
							});

						}
					}, 1000);
				}
				// The lower player won: the down arrow and the winner text go on the lower side.
				// Equal scores never get here because of the tie test above.
				if (mPlayerScore1 < mPlayerScore2) {

					arrowUp.setVisibility(View.INVISIBLE);
					arrowDown.setVisibility(View.VISIBLE);
					mUpperTV.setTextSize(26);
					mLowerTV.setTextSize(26);
					switch (getResources().getDisplayMetrics().densityDpi) {
					case DisplayMetrics.DENSITY_TV:
						mUpperTV.setTextSize(32);
						mLowerTV.setTextSize(32);
						break;
					case DisplayMetrics.DENSITY_XHIGH:
						mUpperTV.setTextSize(32);
						mLowerTV.setTextSize(32);
						break;
					}
					mLowerTV.setText(R.string.winner);
					mUpperTV.setText("");
					mLowerLayout.setBackgroundResource(R.drawable.right_button);
					mUpperLayout.setBackgroundResource(R.drawable.button);

					mUITimer.schedule(new TimerTask() {

						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {

									mLowerTV.setText(R.string.again);
									mUpperTV.setText(R.string.revenge);
									mUpperLayout
											.setOnTouchListener(mListener);
									mLowerLayout
											.setOnTouchListener(mListener);
								}
							});

						}
					}, 1000);
				}

			}
		}
	}

	/**
	 * Starts mCurrentMiniGame after time ms. It turns both taps back on and resets the frames from
	 * the last round's right or wrong background.
	 */
	public void runGame(long time) {
		mUITimer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {

						mCurrentMiniGame.startGame();
						mUpperLayout.setOnTouchListener(mGestureListenerUpper);
						mLowerLayout.setOnTouchListener(mGestureListenerLower);
						mLowerLayout.setBackgroundResource(R.drawable.button);
						mUpperLayout.setBackgroundResource(R.drawable.button);
					}
				});

			}
		}, time);

	}

	/**
	 * Opens the start screen without calling super, so back does not finish this activity.
	 */
	@Override
	public void onBackPressed() {
		Intent startScreen = new Intent(getApplicationContext(),
				startActivity.class);
		startActivity(startScreen);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The match's timer stops with the screen, e.g. when a restart clears it.
		mUITimer.cancel();
	}
}
