/*
 * Shows four ball pictures at a time and asks whether all four match. The constructor inflates the
 * picture layout, picks up its four image views and fills twenty sets of four ball numbers from 0
 * to 6. startGame then runs a Timer whose ticks are posted through mHandler; each tick picks a
 * random set, shuffles it in place and draws it. isTrue judges the set last shown, and
 * playerTapped stops the ticks. startGame must run before playerTapped, since mTimer is only
 * created there.
 */
package com.nordelor.footballreaction;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

//
// Arrangement of balls on the field 
//
public class SameBallsMiniGame extends MiniGame {

	private Context mContext;
	View mGameLayout;
	/**
	 * Index into mImageIds of the set on screen; each tick writes it and isTrue reads it.
	 */
	private int mCurrId = 0;
	
	private ImageView mImageView1;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView4;
	/**
	 * Twenty lists of four ball numbers in 0..6; each number picks a drawable through
	 * getDrawableResourceId.
	 */
	private ArrayList<ArrayList<Integer>> mImageIds = new ArrayList<ArrayList<Integer>>();
	private LayoutInflater mInflater;
    private final Handler mHandler;
    private Timer mTimer;
    
	public SameBallsMiniGame(Context context, ViewGroup.LayoutParams layoutParams, long time) {
		super(context, layoutParams, time);
		mContext = context;
		setQuestion(context.getString(R.string.quest_sameballsgame));
        mHandler = new Handler();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(linParams);		
		
        // Inflated with no parent, so addView attaches it, and its parameters are set afterwards
        // through getChildAt(0).
        mGameLayout = mInflater.inflate(R.layout.picture, null, false);    	
        addView(mGameLayout);

		mImageView1 = (ImageView)(mGameLayout.findViewById(R.id.imageView1));
		mImageView2 = (ImageView)(mGameLayout.findViewById(R.id.imageView2));
		mImageView3 = (ImageView)(mGameLayout.findViewById(R.id.imageView3));
		mImageView4 = (ImageView)(mGameLayout.findViewById(R.id.imageView4));

        // Setting layout for game view
        getChildAt(0).setLayoutParams(linParams);

        Random randomGenerator = new Random();

		// First 7 sets contain four identical balls
		for (int i=0; i<7; i++) {
			ArrayList<Integer> lst = new ArrayList<Integer>();
			for (int j=0; j<4; j++) {
				lst.add(i);
			}
			mImageIds.add(lst);
		}

		// Remaining sets contain random balls
		for (int i=7; i<20; i++) {
			ArrayList<Integer> lst = new ArrayList<Integer>();
			for (int j=0; j<4; j++) {
				// nextInt(7) gives 0..6, the same range the fixed sets use, so every number maps
				// to a ball picture. A random set can still come out all equal, which isTrue
				// checks for.
				int rand = randomGenerator.nextInt(7);
				lst.add(rand);
			}
			mImageIds.add(lst);
		}
	}

	/**
	 * Maps a ball number 0..6 to fball1..fball7. Any other value gives fball1, because res starts
	 * there and no case matches.
	 */
	private int getDrawableResourceId(int id) {
		int res = R.drawable.fball1;
		switch (id)	{
			case 0:
				res = R.drawable.fball1;
				break;
			case 1:
				res = R.drawable.fball2;
				break;
			case 2:
				res = R.drawable.fball3;
				break;
			case 3:
				res = R.drawable.fball4;
				break;
			case 4:
				res = R.drawable.fball5;
				break;
			case 5:
				res = R.drawable.fball6;
				break;
			case 6:
				res = R.drawable.fball7;
				break;
		}
		return res;
	}
	

	////////////////////////////////////////////////////////////////////////////////////
	
	public boolean isTrue() {
		// True for the first seven sets, built from four equal balls, and for a random set that
		// happens to hold four equal balls.
		if (mCurrId < 7
				|| Collections.frequency(mImageIds.get(mCurrId), mImageIds.get(mCurrId).get(0)) == 4)
			return true;
		else
			return false;
	}

	// When player chooses one of the answers
	public void playerTapped() {
		// mTimer exists only after startGame has run, so a tap must come after the game has
		// started.
		mTimer.cancel();
		mTimer.purge();
		// A tick already posted would change the question after the tap, so it is dropped.
		mHandler.removeCallbacksAndMessages(null);
		showResult();
	}

	// Play more time
	public void startGame() {

		mTimer = new Timer();
		// Fires at once and then every getTimeShowTask() period on the Timer's own thread. The
		// Runnable is posted to mHandler, so the views change on the thread whose looper the
		// Handler was built with.
		mTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {

						Random randomGenerator = new Random();

						// Sets may repeat from one tick to the next. The fixed all-equal sets
						// (0..6) are 7 of the 20 choices.
						mCurrId = randomGenerator.nextInt(mImageIds.size());

						// Moves each slot to a random position. The stored set stays reordered for
						// later ticks, but its contents, and so the answer, do not change. E.g.
						// [2,5,5,5] with random 3 at i=0 becomes [5,5,5,2].
						for (int i=0; i<4; i++)	{
							int random = randomGenerator.nextInt(4);
							int num = mImageIds.get(mCurrId).get(i);
							mImageIds.get(mCurrId).remove(i);
							mImageIds.get(mCurrId).add(random, num);
						}

						mImageView1.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(0)));
						// The tag stores each picture's ball number as a string.
						mImageView1.setTag(""+mImageIds.get(mCurrId).get(0));
						mImageView2.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(1)));
						mImageView2.setTag(""+mImageIds.get(mCurrId).get(1));
						mImageView3.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(2)));
						mImageView3.setTag(""+mImageIds.get(mCurrId).get(2));
						mImageView4.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(3)));
						mImageView4.setTag(""+mImageIds.get(mCurrId).get(3));

					}
				});

			};
		}, 0, getTimeShowTask());

	}

	// After player tapped the screen
	public void showResult() {

	}

}
