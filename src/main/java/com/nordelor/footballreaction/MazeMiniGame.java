/*
 * Shows one of six maze pictures at random, changes it every getTimeShowTask() ms, and records
 * whether the picture on screen is flagged as correct. startGame creates the timer, and its ticks
 * post each picture change to the main thread. playerTapped stops both the timer and any tick
 * already posted, so the picture and mIsCorrect stay fixed, and isTrue then reports that flag.
 * playerTapped needs startGame to have run first, since mTimer is only created there.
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
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MazeMiniGame extends MiniGame {
	private ArrayList<Integer> mPics;
	/**
	 * Matches mPics by index: 1 marks maze1, maze4 and maze5 as correct, 0 marks the others.
	 */
	private ArrayList<Integer> mCorrect;
	/**
	 * Stays false until the first tick.
	 */
	private boolean mIsCorrect = false;
	private LayoutInflater mInflater;
	View mGameLayout;
	private ImageView mPicView;

	private Context mContext;

	private final Handler mHandler;

	private Timer mTimer;

	public MazeMiniGame(Context context, ViewGroup.LayoutParams params,
			long time) {

		super(context, params, time);
		mContext = context;
		mPics = new ArrayList<Integer>();
		mCorrect = new ArrayList<Integer>();

		mPics.add(R.drawable.maze1);
		mPics.add(R.drawable.maze2);
		mPics.add(R.drawable.maze3);
		mPics.add(R.drawable.maze4);
		mPics.add(R.drawable.maze5);
		mPics.add(R.drawable.maze6);

		mCorrect.add(1);
		mCorrect.add(0);
		mCorrect.add(0);
		mCorrect.add(1);
		mCorrect.add(1);
		mCorrect.add(0);

		setQuestion(context.getString(R.string.quest_mazegame));

		mHandler = new Handler();

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(linParams);

		mGameLayout = mInflater.inflate(R.layout.maze, null, false);
		addView(mGameLayout);
		mPicView = (ImageView) mGameLayout.findViewById(R.id.mazePic);
		getChildAt(0).setLayoutParams(linParams);

	}

	@Override
	public boolean isTrue() {
		return mIsCorrect;
	}

	@Override
	public void playerTapped() {
		mTimer.cancel();
		mTimer.purge();
		// A tick already posted would change the question after the tap, so it is dropped.
		mHandler.removeCallbacksAndMessages(null);
		showResult();

	}

	@Override
	public void startGame() {

		// A new Timer on each start, since a cancelled java.util.Timer cannot schedule again.
		mTimer = new Timer();
		// The first tick has delay 0, so a picture shows at once.
		mTimer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {

						Random randomGenerator = new Random();
						// Picks an index from 0 to 5 with equal chance, so the same picture can
						// come twice in a row.
						int rand = randomGenerator.nextInt(mPics.size());
						if (mCorrect.get(rand) == 1)
							mIsCorrect = true;
						else
							mIsCorrect = false;
						int imgId = mPics.get(rand);

						mPicView.setImageResource(imgId);
					}
				});

			}
		}, 0, getTimeShowTask());

	}

}
