/*
 * Runs a four-player quiz match. After a three-second countdown, a fixed chain of eight minigames
 * appears in the middle layout, and each player answers by tapping their own score field. A tap
 * removes all four answer listeners and moves that player's score up or down by the current
 * minigame's verdict. It then hands off to showRightWrong, which waits, restores the fields, and
 * either asks the next question or calls startAnotherGame. startAnotherGame uses the running round
 * count mGameTimes to choose the next minigame; at the end it picks a winner, replays on a tie,
 * and otherwise shows a result screen where any tap relaunches the app. Delayed work runs on
 * java.util.Timer threads and is posted through mHandler, so views are only changed on the thread
 * that ran onCreate.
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Game screen for four players.
 * A fixed sequence of minigames is played, each player answers by tapping their score field.
 */
public class MainActivity4 extends Activity {

    /**
     * Container for the centre of the screen. It holds the countdown view first, then the current
     * minigame view, and finally the result layout, and each swap starts with removeAllViews.
     */
    private LinearLayout mMiddleLayout;

    /**
     * Scores per player, indexed 0 to 3 to match upperscore1, upperscore2, lowerscore3 and
     * lowerscore4. A correct tap adds one and a wrong tap subtracts one, so a value can go below
     * zero.
     */
    private int[] mPlayerScore;
    /**
     * Every Timer task posts its view work through this handler, because Timer tasks run on the
     * timer's own background thread.
     */
    private Handler mHandler;
    /**
     * Shared timer for the countdown, delayed minigame starts and the result-screen delay. It is
     * cancelled in onDestroy, which also drops any task still pending on it.
     */
    private Timer mUITimer;
    private MiniGame mCurrentMiniGame;
    /**
     * Rounds given to each of the eight minigames, in play order. showRightWrong and
     * startAnotherGame compare mGameTimes with running sums of these, so changing one count shifts
     * every later switch point.
     */
    private int mTimesMinigame1 = 5;
    private int mTimesMinigame2 = 5;
    private int mTimesMinigame3 = 5;
    private int mTimesMinigame4 = 5;
    private int mTimesMinigame5 = 5;
    private int mTimesMinigame6 = 5;
    private int mTimesMinigame7 = 5;
    private int mTimesMinigame8 = 5;
    /**
     * Rounds answered so far across the whole match. It is incremented once per answered round in
     * showRightWrong and is never reset.
     */
    private int mGameTimes = 0;
    /**
     * Milliseconds the right/wrong backgrounds stay visible for minigames whose class is
     * CorrectWordMiniGame or EquationMiniGame.
     */
    private long mWordGamePauseTime = 3000;
    private LayoutInflater mInflater;
    /**
     * Two question fields that always get the same text from getQuestion whenever a minigame is
     * created.
     */
    private TextView mUpperTV, mLowerTV;

    /**
     * Score fields that double as answer buttons. Their touch listeners are attached only while an
     * answer is awaited.
     */
    private TextView mUpperScoreTV1, mUpperScoreTV2, mLowerScoreTV3, mLowerScoreTV4;

    String mCurrentLang;


    /**
     * Builds the screen state, shows 3, 2, 1 in the countdown view, then puts the first minigame
     * in place at the 3000 ms mark and turns on the four answer listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reaction_main4);

        // Must run first: it finds the views and creates mUITimer, mHandler and the score array
        // that everything below uses.
        InitGame();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);


        //the first minigame
        mCurrentMiniGame = new ClubGame(MainActivity4.this, params, 3000);
        // The count of 5 matches mTimesMinigame1, which is the value showRightWrong uses for the
        // first switch to another minigame.
        mCurrentMiniGame.setGameTimes(5);

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The countdown reuses the correctwordgame layout. Inflating with no parent drops the
        // root's own layout params, which is why MATCH_PARENT params are set on it after it is
        // added.
        View v = mInflater.inflate(R.layout.correctwordgame, null, false);

        mMiddleLayout.addView(v);

        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Child 0 is v, because InitGame emptied mMiddleLayout before this add.
        mMiddleLayout.getChildAt(0).setLayoutParams(linParams);
        TextView tvUpper = (TextView) v.findViewById(R.id.upper);
        TextView tvLower = (TextView) v.findViewById(R.id.lower);

        // The one-argument setTextSize uses scaled pixels (sp).
        tvUpper.setTextSize(34);
        tvLower.setTextSize(34);

        // During the countdown, both question fields already show the first minigame's question.
        mUpperTV.setText(mCurrentMiniGame.getQuestion());
        mLowerTV.setText(mCurrentMiniGame.getQuestion());

        //set question text size according to screen density

        switch (getResources().getDisplayMetrics().densityDpi) {


            // Only DENSITY_TV (213 dpi) and DENSITY_XHIGH (320 dpi) change the question fields.
            // The other listed densities, and any unlisted one, keep the sizes from the layout.
            // Padding values are raw pixels.
            case DisplayMetrics.DENSITY_TV:
                mUpperTV.setTextSize(30);
                mLowerTV.setTextSize(30);
                mUpperTV.setPadding(30, 30, 30, 30);
                mLowerTV.setPadding(30, 30, 30, 30);

                break;
            case DisplayMetrics.DENSITY_300:
                break;
            case DisplayMetrics.DENSITY_XHIGH:

                mUpperTV.setTextSize(24);
                mLowerTV.setTextSize(24);
                mUpperTV.setPadding(30, 30, 30, 30);
                mLowerTV.setPadding(30, 30, 30, 30);

                break;
            case DisplayMetrics.DENSITY_360:

                break;
            case DisplayMetrics.DENSITY_400:
                break;
            case DisplayMetrics.DENSITY_420:
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                break;
            case DisplayMetrics.DENSITY_560:
                break;
        }


        //start the game after a 3 second countdown
        for (int i = 0; i < 3; i++) {

            // k counts down: i = 0, 1, 2 gives 3, 2, 1, shown at 0, 1000 and 2000 ms, and the
            // minigame replaces the countdown at 3000 ms. k is a separate final copy because the
            // inner classes run later and cannot capture the changing loop variable i.
            final int k = 3 - i;
            mUITimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The task runs on the timer thread, so the digit change is posted to mHandler
                    // to reach the UI thread.
                    mHandler.post(new Runnable() {
                        public void run() {

                            tvUpper.setText("" + k);
                            tvLower.setText("" + k);

                        }
                    });
                }
            }, i * 1000);
        }


        // Runs at 3000 ms, one second after the 1 appears. It attaches the four listener fields,
        // which are assigned further down in onCreate; it relies on those assignments having
        // happened before it runs.
        mUITimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {

                        // Drops the countdown view so the minigame becomes the only child.
                        mMiddleLayout.removeAllViews();

                        mMiddleLayout.addView(mCurrentMiniGame);

                        // The minigame is started before the listeners go on, so taps only count
                        // once a question is live.
                        mCurrentMiniGame.startGame();

                        mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);

                        mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);

                        mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);

                        mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);


                    }
                });
            }
        }, 3000);

        //listeners on the score text views, activates when player taps on them
        mGestureListenerUpper1 = new OnTouchListener() {

            // Player 1's answer handler. The three listeners after it repeat the same steps for
            // score indices 1, 2 and 3 and their own fields.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reports the tap to the minigame first. All four listeners are then removed, so
                // no other player, and no later event from this same touch, can answer this round.
                mCurrentMiniGame.playerTapped();

                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);

                // The verdict is read with isTrue only after playerTapped and showResult, in that
                // order. All four handlers keep this same order.
                mCurrentMiniGame.showResult();

                // Correct gives the right_button background and +1; wrong gives wrong_button and
                // -1. Example: a player at 0 who answers wrong shows -1.
                if (mCurrentMiniGame.isTrue()) {
                    mUpperScoreTV1.setBackgroundResource(R.drawable.right_button);
                    mPlayerScore[0]++;
                }
                else
                {
                    mUpperScoreTV1.setBackgroundResource(R.drawable.wrong_button);
                    mPlayerScore[0]--;

                }

                // Concatenating with "" turns the int into text; setText with a bare int would be
                // taken as a string resource id.
                mUpperScoreTV1.setText("" + mPlayerScore[0]);

                // showRightWrong restores the fields and advances the match after a pause.
                showRightWrong();

                // Returning false leaves the event unconsumed. The listener is already detached,
                // so it cannot score twice for one touch.
                return false;
            }
        };

        // Same steps as player 1, for score index 1 and upperscore2.
        mGestureListenerUpper2 = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mCurrentMiniGame.playerTapped();

                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);

                mCurrentMiniGame.showResult();

                if (mCurrentMiniGame.isTrue()) {
                    mUpperScoreTV2.setBackgroundResource(R.drawable.right_button);
                    mPlayerScore[1]++;
                } else {
                    mUpperScoreTV2.setBackgroundResource(R.drawable.wrong_button);
                    mPlayerScore[1]--;

                }

                mUpperScoreTV2.setText("" + mPlayerScore[1]);

                showRightWrong();

                return false;
            }


        };

        // Same steps as player 1, for score index 2 and lowerscore3.
        mGestureListenerLower3 = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mCurrentMiniGame.playerTapped();

                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);

                mCurrentMiniGame.showResult();

                if (mCurrentMiniGame.isTrue()) {
                    mLowerScoreTV3.setBackgroundResource(R.drawable.right_button);
                    mPlayerScore[2]++;
                } else {
                    mLowerScoreTV3.setBackgroundResource(R.drawable.wrong_button);
                    mPlayerScore[2]--;

                }

                mLowerScoreTV3.setText("" + mPlayerScore[2]);

                showRightWrong();

                return false;
            }


        };

        // Same steps as player 1, for score index 3 and lowerscore4.
        mGestureListenerLower4 = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mCurrentMiniGame.playerTapped();

                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);

                mCurrentMiniGame.showResult();

                if (mCurrentMiniGame.isTrue()) {
                    mLowerScoreTV4.setBackgroundResource(R.drawable.right_button);
                    mPlayerScore[3]++;
                } else {
                    mLowerScoreTV4.setBackgroundResource(R.drawable.wrong_button);
                    mPlayerScore[3]--;

                }

                mLowerScoreTV4.setText("" + mPlayerScore[3]);

                showRightWrong();

                return false;
            }


        };


    }

    /**
     * Answer listeners, assigned in onCreate and re-attached by showRightWrong, runGame and the
     * tie branch of startAnotherGame.
     */
    OnTouchListener mGestureListenerUpper1;
    OnTouchListener mGestureListenerUpper2;
    OnTouchListener mGestureListenerLower3;
    OnTouchListener mGestureListenerLower4;

    /**
     * Result-screen listener built in startAnotherGame; a tap on any score field relaunches the
     * app.
     */
    OnTouchListener mListener;

    //show right or wrong on the score text views for a pause, then go on
    public void showRightWrong() {

        // Detaches the listeners again, so nothing can answer while the result is on screen,
        // whichever path reached this method.
        mUpperScoreTV1.setOnTouchListener(null);
        mUpperScoreTV2.setOnTouchListener(null);
        mLowerScoreTV3.setOnTouchListener(null);
        mLowerScoreTV4.setOnTouchListener(null);


        // The pause is chosen by the minigame's simple class name. CorrectWordMiniGame and
        // EquationMiniGame use mWordGamePauseTime (3000 ms), CounterMiniGame uses 3000 ms, and
        // every other class uses 1000 ms. Renaming one of those classes would drop its pause to
        // 1000 ms.
        String classStr = mCurrentMiniGame.getClass().getSimpleName();
        long pause = 1000;
        if (classStr.equals("CorrectWordMiniGame") || classStr.equals("EquationMiniGame")) {
            pause = this.mWordGamePauseTime;
        }
        if (classStr.equals("CounterMiniGame")) {
            pause = 3000;
        }

        // Each call gets a timer of its own, separate from mUITimer, and that timer is cancelled
        // from inside its only task.
        final Timer tm = new Timer();


        tm.schedule(new TimerTask() {

            @Override
            public void run() {
                // Its only task has run, so the timer's thread may end.
                tm.cancel();
                // Backgrounds return to the neutral button and the listeners come back on the UI
                // thread before the next round is chosen.
                mHandler.post(new Runnable() {
                    public void run() {
                        mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.button);

                        mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
                        mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
                        mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
                        mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);

                        // Counted only after the pause, so mGameTimes equals the rounds finished
                        // and the tests below see the new value. Example: the fifth answer makes
                        // it 5, which equals mTimesMinigame1, so startAnotherGame opens the second
                        // minigame.
                        mGameTimes++;


                        // Each test is a running total. With every count at 5, the minigame
                        // changes after rounds 5, 10, 15 and so on up to 40. Any other count below
                        // 40 just starts the next question of the current minigame. Round 40 and
                        // every round after it reach the final else in startAnotherGame, which
                        // decides the winner.
                        if (mGameTimes == mTimesMinigame1) {
                            startAnotherGame();
                        } else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2) {
                            startAnotherGame();
                        } else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3) {
                            startAnotherGame();
                        } else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4) {
                            startAnotherGame();
                        } else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5) {
                            startAnotherGame();
                        } else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6) {
                            startAnotherGame();
                        } else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6 + mTimesMinigame7) {
                            startAnotherGame();
                        } else if (mGameTimes >= mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6 + mTimesMinigame7 + mTimesMinigame8) {
                            startAnotherGame();
                        } else {
                            // Below any switch point, the same minigame object asks its next
                            // question; the listeners are already back on at this point.
                            mCurrentMiniGame.startGame();

                        }


                    }
                });
            }
        }, pause);//showing result pause time
    }


    /**
     * Finds the views, clears the middle layout, creates the shared timer and handler, sets the
     * four scores to zero and sizes the score fields by screen density. onCreate calls it before
     * any other setup.
     */
    public void InitGame() {

        mMiddleLayout = (LinearLayout) findViewById(R.id.middlelayout);

        mUpperTV = (TextView) findViewById(R.id.uppertext);
        mLowerTV = (TextView) findViewById(R.id.lowertext);


        // Removes whatever the layout file put in the middle, so the countdown view that onCreate
        // adds next is child 0.
        mMiddleLayout.removeAllViews();
        mUITimer = new Timer();
        // A Handler made with no argument binds to the calling thread's looper; InitGame runs from
        // onCreate, so posted work runs on the main thread.
        mHandler = new Handler();

        mPlayerScore = new int[4];
        for (int i = 0; i < mPlayerScore.length; i++) mPlayerScore[i] = 0;

        mUpperScoreTV1 = (TextView) findViewById(R.id.upperscore1);
        mUpperScoreTV2 = (TextView) findViewById(R.id.upperscore2);
        mLowerScoreTV3 = (TextView) findViewById(R.id.lowerscore3);
        mLowerScoreTV4 = (TextView) findViewById(R.id.lowerscore4);

        // The scores are turned into text with "" + value, because setText with a bare int would
        // look up a string resource.
        mUpperScoreTV1.setText("" + mPlayerScore[0]);
        mUpperScoreTV2.setText("" + mPlayerScore[1]);
        mLowerScoreTV3.setText("" + mPlayerScore[2]);
        mLowerScoreTV4.setText("" + mPlayerScore[3]);

        //setting the score text sizes and paddings according to the screen density
        switch (getResources().getDisplayMetrics().densityDpi) {


            // On DENSITY_TV (213 dpi), the score fields get 32 sp text and 30 px padding, and the
            // question fields get padding too. DENSITY_XHIGH (320 dpi) gives the score fields 28
            // sp. Every other density keeps the layout's values.
            case DisplayMetrics.DENSITY_TV:

                mUpperScoreTV1.setTextSize(32);
                mUpperScoreTV1.setPadding(30, 30, 30, 30);

                mUpperScoreTV2.setTextSize(32);
                mUpperScoreTV2.setPadding(30, 30, 30, 30);

                mLowerScoreTV3.setTextSize(32);
                mLowerScoreTV3.setPadding(30, 30, 30, 30);

                mLowerScoreTV4.setTextSize(32);
                mLowerScoreTV4.setPadding(30, 30, 30, 30);

                mUpperTV.setPadding(30, 30, 30, 30);
                mLowerTV.setPadding(30, 30, 30, 30);

                break;
            case DisplayMetrics.DENSITY_300:
                break;
            case DisplayMetrics.DENSITY_XHIGH:

                mUpperScoreTV1.setTextSize(28);
                mUpperScoreTV1.setPadding(30, 30, 30, 30);

                mUpperScoreTV2.setTextSize(28);
                mUpperScoreTV2.setPadding(30, 30, 30, 30);

                mLowerScoreTV3.setTextSize(28);
                mLowerScoreTV3.setPadding(30, 30, 30, 30);

                mLowerScoreTV4.setTextSize(28);
                mLowerScoreTV4.setPadding(30, 30, 30, 30);

                break;
            case DisplayMetrics.DENSITY_360:

                break;
            case DisplayMetrics.DENSITY_400:
                break;
            case DisplayMetrics.DENSITY_420:
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                break;
            case DisplayMetrics.DENSITY_560:
                break;
        }

    }

    //switch to another mini game when current one is over
    public void startAnotherGame() {

        // Listeners stay off from here until runGame, the tie branch, or the one-second result
        // delay attaches new ones.
        mUpperScoreTV1.setOnTouchListener(null);
        mUpperScoreTV2.setOnTouchListener(null);
        mLowerScoreTV3.setOnTouchListener(null);
        mLowerScoreTV4.setOnTouchListener(null);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Reached when mGameTimes has just hit a switch point, so the first sum it is below picks
        // the next minigame. With every count at 5: 5 gives YearGame, 10 PlayerCountryGame, 15
        // SameBallsMiniGame, 20 YearsGame, 25 BallGame, 30 MazeMiniGame, 35 ChampionWinners, and
        // 40 or more the final branch.
        if (mGameTimes < mTimesMinigame1 + mTimesMinigame2) {


            // The old minigame view is removed before its replacement is built, so the middle
            // layout never holds two minigames at once.
            mMiddleLayout.removeAllViews();


            mCurrentMiniGame = new YearGame(MainActivity4.this, params, 3000);

            mCurrentMiniGame.setGameTimes(5);

            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());

            mMiddleLayout.addView(mCurrentMiniGame);

            // Leaves 1500 ms to read the new question before the minigame starts and the answer
            // listeners return.
            runGame(1500);
        } else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3) {


            mMiddleLayout.removeAllViews();


            mCurrentMiniGame = new PlayerCountryGame(MainActivity4.this, params, 4000);

            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());
            mMiddleLayout.addView(mCurrentMiniGame);


            runGame(1500);




        } else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4) {


            mMiddleLayout.removeAllViews();
            mCurrentMiniGame = new SameBallsMiniGame(MainActivity4.this, params, 2000);
            mCurrentMiniGame.setGameTimes(5);

            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());

            mMiddleLayout.addView(mCurrentMiniGame);

            runGame(1500);
        } else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5) {


            mMiddleLayout.removeAllViews();


            mCurrentMiniGame = new YearsGame(MainActivity4.this, params, 2000);

            mCurrentMiniGame.setGameTimes(5);

            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());

            mMiddleLayout.addView(mCurrentMiniGame);

            runGame(1500);
        } else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6) {

            mMiddleLayout.removeAllViews();


            mCurrentMiniGame = new BallGame(MainActivity4.this, params, 2000);

            mCurrentMiniGame.setGameTimes(5);

            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());

            mMiddleLayout.addView(mCurrentMiniGame);

            runGame(1500);
        } else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6 + mTimesMinigame7) {

            mMiddleLayout.removeAllViews();

            mCurrentMiniGame = new MazeMiniGame(MainActivity4.this, params, 7000);

            mCurrentMiniGame.setGameTimes(5);

            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());

            mMiddleLayout.addView(mCurrentMiniGame);

            runGame(1500);
        } else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6 + mTimesMinigame7 + mTimesMinigame8) {

            mMiddleLayout.removeAllViews();

            mCurrentMiniGame = new ChampionWinners(MainActivity4.this, params, 4000);

            mCurrentMiniGame.setGameTimes(5);

            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());

            mMiddleLayout.addView(mCurrentMiniGame);

            runGame(1500);
        } else {
            //all games are over, we have a winner !
            mUpperTV.setVisibility(View.INVISIBLE);
            // Both question fields are hidden from here on, whether a tie replays or the result
            // screen follows.
            mLowerTV.setVisibility(View.INVISIBLE);
            // getWinnerId returns the first index holding the top score, so on a tie it returns
            // one of the tied players, and moreThanOneWinner compares the others against it.
            int winnerId = getWinnerId();
            //if no actual winner, but a tie, we play more games
            if (moreThanOneWinner(winnerId)) {
                // On a tie, the current minigame plays another round with the scores kept; with
                // every count at 5 this is ChampionWinners. mGameTimes keeps growing past 40, so
                // each extra round meets showRightWrong's last test again and comes back here
                // until one player leads alone.
                mCurrentMiniGame.startGame();

                mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                mLowerScoreTV4.setBackgroundResource(R.drawable.button);

                mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
                mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
                mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
                mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);

            } else {
                //show the result screen
                mMiddleLayout.removeAllViews();

                // The result layout is added with no parent at inflation and no explicit params.
                View v = mInflater.inflate(R.layout.result4, null, false);
                mMiddleLayout.addView(v);
                ImageView arrowUpLeft = (ImageView) v.findViewById(R.id.arrow_up_left);
                ImageView arrowUpRight = (ImageView) v.findViewById(R.id.arrow_up_right);
                ImageView arrowDownLeft = (ImageView) v.findViewById(R.id.arrow_down_left);
                ImageView arrowDownRight = (ImageView) v.findViewById(R.id.arrow_down_right);

                // Uses the launch intent for this app's own package. FLAG_ACTIVITY_CLEAR_TOP
                // clears activities above an existing instance of that activity, and
                // FLAG_ACTIVITY_NEW_TASK lets it start as the root of a task. Returning false
                // leaves the touch unconsumed.
                mListener = new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        Intent i = getApplicationContext()
                                .getPackageManager().getLaunchIntentForPackage(
                                        getApplicationContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                        return false;
                    }
                };

                // The question fields get 26 sp by default, raised to 32 sp on DENSITY_TV and
                // DENSITY_XHIGH; every other density keeps 26 sp.
                mUpperTV.setTextSize(26);
                mLowerTV.setTextSize(26);
                switch (getResources().getDisplayMetrics().densityDpi) {


                    case DisplayMetrics.DENSITY_TV:

                        mUpperTV.setTextSize(32);
                        mLowerTV.setTextSize(32);

                        break;
                    case DisplayMetrics.DENSITY_300:
                        break;
                    case DisplayMetrics.DENSITY_XHIGH:

                        mUpperTV.setTextSize(32);
                        mLowerTV.setTextSize(32);

                        break;
                    case DisplayMetrics.DENSITY_360:

                        break;
                    case DisplayMetrics.DENSITY_400:
                        break;
                    case DisplayMetrics.DENSITY_420:
                        break;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        break;
                    case DisplayMetrics.DENSITY_560:
                        break;
                }


                // winnerId follows the score index order: 0 is the upper-left arrow and
                // upperscore1, 1 is upper-right and upperscore2, 2 is lower-left and lowerscore3,
                // and 3 is lower-right and lowerscore4. The winner's field shows the winner string
                // on right_button, and the others are blanked on the neutral background.
                switch (winnerId) {
                    case 0:
                        arrowUpLeft.setVisibility(View.VISIBLE);
                        arrowUpRight.setVisibility(View.INVISIBLE);
                        arrowDownLeft.setVisibility(View.INVISIBLE);
                        arrowDownRight.setVisibility(View.INVISIBLE);

                        mUpperScoreTV1.setText(R.string.winner);
                        mUpperScoreTV2.setText("");
                        mLowerScoreTV3.setText("");
                        mLowerScoreTV4.setText("");

                        mUpperScoreTV1.setBackgroundResource(R.drawable.right_button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.button);

                        // After 1000 ms, the winner's field reads again and the others read
                        // revenge, and mListener goes on all four fields. Until then no listener
                        // is attached, so taps in that first second do nothing.
                        mUITimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        mUpperScoreTV1.setText(R.string.again);
                                        mUpperScoreTV2.setText(R.string.revenge);
                                        mLowerScoreTV3.setText(R.string.revenge);
                                        mLowerScoreTV4.setText(R.string.revenge);

                                        mUpperScoreTV1.setOnTouchListener(mListener);
                                        mUpperScoreTV2.setOnTouchListener(mListener);
                                        mLowerScoreTV3.setOnTouchListener(mListener);
                                        mLowerScoreTV4.setOnTouchListener(mListener);
                                    }
                                });
                            }
                        }, 1000);//showing result pause time
                        break;
                    // Same as case 0, for the second score field and the upper-right arrow.
                    case 1:
                        arrowUpLeft.setVisibility(View.INVISIBLE);
                        arrowUpRight.setVisibility(View.VISIBLE);
                        arrowDownLeft.setVisibility(View.INVISIBLE);
                        arrowDownRight.setVisibility(View.INVISIBLE);

                        mUpperScoreTV1.setText("");
                        mUpperScoreTV2.setText(R.string.winner);
                        mLowerScoreTV3.setText("");
                        mLowerScoreTV4.setText("");

                        mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.right_button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.button);

                        mUITimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        mUpperScoreTV1.setText(R.string.revenge);
                                        mUpperScoreTV2.setText(R.string.again);
                                        mLowerScoreTV3.setText(R.string.revenge);
                                        mLowerScoreTV4.setText(R.string.revenge);

                                        mUpperScoreTV1.setOnTouchListener(mListener);
                                        mUpperScoreTV2.setOnTouchListener(mListener);
                                        mLowerScoreTV3.setOnTouchListener(mListener);
                                        mLowerScoreTV4.setOnTouchListener(mListener);

                                    }
                                });
                            }
                        }, 1000);//showing result pause time
                        break;
                    // Same as case 0, for the third score field and the lower-left arrow.
                    case 2:
                        arrowUpLeft.setVisibility(View.INVISIBLE);
                        arrowUpRight.setVisibility(View.INVISIBLE);
                        arrowDownLeft.setVisibility(View.VISIBLE);
                        arrowDownRight.setVisibility(View.INVISIBLE);

                        mUpperScoreTV1.setText("");
                        mUpperScoreTV2.setText("");
                        mLowerScoreTV3.setText(R.string.winner);
                        mLowerScoreTV4.setText("");

                        mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.right_button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.button);

                        mUITimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        mUpperScoreTV1.setText(R.string.revenge);
                                        mUpperScoreTV2.setText(R.string.revenge);
                                        mLowerScoreTV3.setText(R.string.again);
                                        mLowerScoreTV4.setText(R.string.revenge);

                                        mUpperScoreTV1.setOnTouchListener(mListener);
                                        mUpperScoreTV2.setOnTouchListener(mListener);
                                        mLowerScoreTV3.setOnTouchListener(mListener);
                                        mLowerScoreTV4.setOnTouchListener(mListener);
                                    }
                                });
                            }
                        }, 1000);//showing result pause time
                        break;
                    // Same as case 0, for the fourth score field and the lower-right arrow.
                    case 3:
                        arrowUpLeft.setVisibility(View.INVISIBLE);
                        arrowUpRight.setVisibility(View.INVISIBLE);
                        arrowDownLeft.setVisibility(View.INVISIBLE);
                        arrowDownRight.setVisibility(View.VISIBLE);

                        mUpperScoreTV1.setText("");
                        mUpperScoreTV2.setText("");
                        mLowerScoreTV3.setText("");
                        mLowerScoreTV4.setText(R.string.winner);

                        mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.right_button);

                        mUITimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        mUpperScoreTV1.setText(R.string.revenge);
                                        mUpperScoreTV2.setText(R.string.revenge);
                                        mLowerScoreTV3.setText(R.string.revenge);
                                        mLowerScoreTV4.setText(R.string.again);

                                        mUpperScoreTV1.setOnTouchListener(mListener);
                                        mUpperScoreTV2.setOnTouchListener(mListener);
                                        mLowerScoreTV3.setOnTouchListener(mListener);
                                        mLowerScoreTV4.setOnTouchListener(mListener);
                                    }
                                });
                            }
                        }, 1000);//showing result pause time
                        break;
                }


            }


        }

    }

    /**
     * After time milliseconds, starts the current minigame on the UI thread, resets the four
     * backgrounds to the neutral button and re-attaches the answer listeners. startAnotherGame
     * calls it with 1500 after putting a new minigame in place.
     */
    public void runGame(long time) {

        // Scheduled on mUITimer, so cancelling that timer in onDestroy also drops a start that has
        // not run yet.
        mUITimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {

                        mCurrentMiniGame.startGame();


                        mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.button);

                        mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
                        mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
                        mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
                        mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);
                    }
                });
            }
        }, time);
    }

    //get the winner of the game depending on the scores
    public int getWinnerId() {
        // Starting below any possible score lets a negative total still win, and the strict
        // comparison keeps the lowest index on a tie. Example: scores 2, 5, 5, 1 return 1.
        // mPlayerScore always holds four entries, so -1 is never returned.
        int max = Integer.MIN_VALUE;
        int iMax = -1;
        for (int i = 0; i < mPlayerScore.length; i++) {
            if (mPlayerScore[i] > max) {
                max = mPlayerScore[i];
                iMax = i;
            }
        }

        return iMax;
    }

    //checks for a draw with the other players
    public boolean moreThanOneWinner(int imax) {
        boolean result = false;

        // imax must be a valid index; startAnotherGame passes getWinnerId's result. Example: with
        // scores 2, 5, 5, 1 and imax 1, index 2 also holds 5, so the result is true; with scores
        // 2, 5, 4, 1 it is false.
        int maxscore = mPlayerScore[imax];


        for (int i = 0; i < mPlayerScore.length; i++) {
            if (i != imax && mPlayerScore[i] == maxscore) {
                result = true;
                break;
            }
        }

        return result;

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens startActivity on top of this screen
        // instead of running the default handling.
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
