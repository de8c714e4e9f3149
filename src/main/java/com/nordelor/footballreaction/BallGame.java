package com.nordelor.footballreaction;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/// The class represents mini-game BallGame
/// @extends MiniGame

public class BallGame extends MiniGame {

    private Context mContext;

    // Timer
    private Timer mTimer;
    // Handler for timer's thread
    private final Handler mHandler;
    // List of images id of balls
    private int [] mBallIds;

    // Image
    private ImageView mBallView;

    // Whether condition is correct or no
    private boolean mIsCorrect;
    private Integer mCurrentId = 0;
    private Integer mCorrectId = 0;

    // LayoutInflater
    private LayoutInflater mInflater;
    View mGameLayout;


    /**
     * Index 0 of mBallIds (ball1) is the ball the player should react to. Every other index counts
     * as a wrong ball.
     */
    public BallGame(Context context, ViewGroup.LayoutParams p, long w) {
        super(context, p, w);

        mContext = context;

        mHandler = new Handler();
        mBallIds = new int [5];
        mBallIds[0] = R.drawable.ball1;
        mBallIds[1] = R.drawable.ball2;
        mBallIds[2] = R.drawable.ball3;
        mBallIds[3] = R.drawable.ball4;
        mBallIds[4] = R.drawable.ball5;

        // Setup question title
        setQuestion(context.getString(R.string.quest_ballgame));


        // Add to parent class MiniGame own image view
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        setLayoutParams(linParams);
        // Load mGameLayout layout from mInflater
        mGameLayout = mInflater.inflate(R.layout.ball, null, false);

        // Attach mGameLayout to parent class
        addView(mGameLayout);

        // Find image view in mGameLayout
        mBallView = (ImageView) mGameLayout.findViewById(R.id.ballView);

        // Setup params
        getChildAt(0).setLayoutParams(linParams);
    }

    @Override
    public boolean isTrue() {
        // This stays false until the first tick has run.
        return mIsCorrect;
    }

    @Override
    public void playerTapped() {
        // startGame must have run first, otherwise mTimer is null here. Cancelling stops further
        // ticks, so the last ball shown stays on screen and isTrue keeps its answer.
        mTimer.cancel();
        mTimer.purge();
        // A tick already posted would change the question after the tap, so it is dropped.
        mHandler.removeCallbacksAndMessages(null);
        showResult();
    }

    @Override
    public void startGame() {

        mTimer = new Timer();

        // Setup element to display ball pictures
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so the view update is posted to
                // mHandler, which belongs to the thread that built this game.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Choose between balls

                        Random randomGenerator = new Random();
                        int rand = randomGenerator.nextInt(mBallIds.length);
                        int choice = randomGenerator.nextInt(2);

                        mCurrentId = rand;
                        mCorrectId = 0;
                        // Half of the ticks show a wrong ball. The draw repeats until the index is
                        // not 0, which needs at least two balls or the loop never ends.
                        if (choice == 0) {
                            mIsCorrect = false;
                            do {
                                mCurrentId = randomGenerator.nextInt(mBallIds.length);
                            } while (mCurrentId == 0);
                        } else {
                            mCurrentId = 0;
                            mIsCorrect = true;
                        }

                        // The first tick has zero delay, so a ball appears as soon as the posted
                        // update runs.
                        mBallView.setImageResource(mBallIds[mCurrentId]);

                    }
                });
            }
        }, 0, getTimeShowTask());
    }

    @Override
    public void showResult() {
        // Do nothing here
    }
}
