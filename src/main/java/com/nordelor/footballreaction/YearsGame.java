/*
 * Shows a flag with a year and asks whether the pair matches. mImageIds, mYears and mCountries are
 * parallel lists of eleven entries: one flag, year and country name per index. Each Timer tick,
 * posted through mHandler, draws a flag index into mCorrectId. Half the time it also shows the
 * year of an entry with a different flag, through mCurrentId, and records the outcome in
 * mIsCorrect. After playerTapped stops the ticks, showResult colours the text by mIsCorrect and
 * writes the country and year that belong to the flag shown. startGame must come first, since it
 * creates mTimer.
 */
package com.nordelor.footballreaction;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

//
// True/false player for the year shown with a country's flag 
//
public class YearsGame extends MiniGame {

	private Context mContext;
	View mGameLayout;
	
	private TextViewUD mUpper;
	private TextView mLower;

	private RotatableImageView mUpperView;
	private ImageView mLowerView;
	
	private String mCurrentYear = "";
	private boolean mIsCorrect = false;
	/**
	 * Index of the entry whose year is shown; it equals mCorrectId on a true round.
	 */
	private Integer mCurrentId = 0;
	/**
	 * Index of the entry whose flag is shown, and so of the right country and year.
	 */
	private Integer mCorrectId = 0;
	/**
	 * The three lists must keep the same order and length, because one index reads all of them.
	 * Some flags appear twice, each time with a different year.
	 */
	private ArrayList<Integer> mImageIds;
	private ArrayList<String> mYears;
	private ArrayList<String> mCountries;
	
	private LayoutInflater mInflater;
    private final Handler mHandler;
    private Timer mTimer;
    
	public YearsGame(Context context, ViewGroup.LayoutParams layoutParams, long time) {
		super(context, layoutParams, time);
		
		mContext = context;
		
		mCountries = new ArrayList<String>();
		
		mYears = new ArrayList<String>();
		mImageIds = new ArrayList<Integer>();
		
		mImageIds.add(R.drawable.italy);
		mImageIds.add(R.drawable.france);
		mImageIds.add(R.drawable.brazil);
		mImageIds.add(R.drawable.greatbritain);
		mImageIds.add(R.drawable.germany);
		mImageIds.add(R.drawable.argentina);
		mImageIds.add(R.drawable.spain);
		mImageIds.add(R.drawable.italy);
		mImageIds.add(R.drawable.usa);
		mImageIds.add(R.drawable.france);
		mImageIds.add(R.drawable.germany);
		
		mYears.add("1934");
		mYears.add("1938");
		mYears.add("1950");
		mYears.add("1966");
		mYears.add("1974");
		mYears.add("1978");
		mYears.add("1982");
		mYears.add("1990");
		mYears.add("1994");
		mYears.add("1998");
		mYears.add("2006");
		
		// Same order as the flags above; a repeated flag repeats its country string.
		mCountries.add(mContext.getResources().getString(R.string.country8));
		mCountries.add(mContext.getResources().getString(R.string.country11));
		mCountries.add(mContext.getResources().getString(R.string.country9));
		mCountries.add(mContext.getResources().getString(R.string.country7));
		mCountries.add(mContext.getResources().getString(R.string.country3));
		mCountries.add(mContext.getResources().getString(R.string.country6));
		mCountries.add(mContext.getResources().getString(R.string.country1));
		mCountries.add(mContext.getResources().getString(R.string.country8));
		mCountries.add(mContext.getResources().getString(R.string.country14));
		mCountries.add(mContext.getResources().getString(R.string.country11));
		mCountries.add(mContext.getResources().getString(R.string.country3));
		
		setQuestion(context.getString(R.string.quest_countryyeargame));

        mHandler = new Handler();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(linParams);		

        mGameLayout = mInflater.inflate(R.layout.country, null, false);    	
        addView(mGameLayout);

        mUpperView = (RotatableImageView)(mGameLayout.findViewById(R.id.imageCountryView1));
        mLowerView = (ImageView)(mGameLayout.findViewById(R.id.imageCountryView2));
        

        // Setting layout for game view
        getChildAt(0).setLayoutParams(linParams);

        mUpper = (TextViewUD)(mGameLayout.findViewById(R.id.upper));
        mLower = (TextView)(mGameLayout.findViewById(R.id.lower));


        // Only extra-high and TV densities set both texts to 24 sp; every other density keeps the
        // size from the layout.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDPI = metrics.densityDpi;
        switch(densityDPI){
        case DisplayMetrics.DENSITY_XHIGH:
        	mUpper.setTextSize(24);
        	mLower.setTextSize(24);
            break;
        case DisplayMetrics.DENSITY_TV:
        	mUpper.setTextSize(24);
        	mLower.setTextSize(24);
            break;
        }

		
	}

	
	////////////////////////////////////////////////////////////////////////////////////
	
	public boolean isTrue() {
		return mIsCorrect;
	}

	// When player chooses one of the answers
	public void playerTapped() {
		mTimer.cancel();
		mTimer.purge();
		// A tick already posted would change the question after the tap, so it is dropped.
		mHandler.removeCallbacksAndMessages(null);
		showResult();
	}

	// Play more time
	public void startGame() {
		
		// Clears the result colour from the previous round before new years are shown.
		mUpper.setTextColor(Color.WHITE);
        mLower.setTextColor(Color.WHITE);

		mTimer = new Timer();
		mTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
								
						Random randomGenerator = new Random();
					
						// One index chooses the flag, and on a true round it also chooses the
						// year.
						int rand = randomGenerator.nextInt(mYears.size());
												
						int choice = randomGenerator.nextInt(2);
						
						mCurrentId = rand;
						mCorrectId = rand;
						
						// choice 0 makes a false round. E.g. with rand 2, a first draw of 2 shows
						// the same flag and is drawn again; a draw of 5 has another flag, so the
						// year at 5 appears with the flag at 2. The loop ends because the list
						// holds more than one distinct flag.
						if(choice==0){
							mIsCorrect = false;
							
							// Pick a year that differs from the correct one
							do {
								// Redraws while the drawn entry shows the same flag, so a country
								// listed twice, such as italy at 0 and 7, never gets its other year.
								mCurrentId = randomGenerator.nextInt(mYears.size());
							}
							while(mImageIds.get(mCurrentId).equals(mImageIds.get(rand)));
						}
						else
							mIsCorrect = true;

						mCurrentYear = mYears.get(mCurrentId);
						

						mUpper.setText(mCurrentYear);
						mLower.setText(mCurrentYear);
						
						// Both image views show the flag at mCorrectId, while the text shows the
						// year at mCurrentId.
						mUpperView.setImageResource(mImageIds.get(mCorrectId));
						mLowerView.setImageResource(mImageIds.get(mCorrectId));
					}
                });			
			}
        }, 0, getTimeShowTask());		
	}


	// After player tapped the screen
	public void showResult() {

		// Built from mCorrectId, so the result names the country and year of the shown flag,
		// whatever year was displayed. E.g. a false round on index 2 shows the country string at 2
		// followed by 1950.
		String str = mCountries.get(mCorrectId) + ": " + mYears.get(mCorrectId);
		
		// Green for a true round and red for a false one, whichever answer the player gave.
		if(mIsCorrect){
	        mUpper.setTextColor(Color.GREEN);
	        mLower.setTextColor(Color.GREEN);
		}
		else {
	        mUpper.setTextColor(Color.RED);
	        mLower.setTextColor(Color.RED);
		}

        mUpper.setText(str);
        mLower.setText(str);

	}
	
	
}
