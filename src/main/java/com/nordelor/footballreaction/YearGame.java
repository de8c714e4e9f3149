/*
 * Flashes one year string at a time and asks whether it belongs to the correct list. The
 * constructor fills mCorrectYears and mIncorrectYears, inflates the layout and picks up the two
 * text views, mUpper and mLower, which are always given the same text. startGame runs a Timer
 * whose ticks, posted through mHandler, pick a year and record in mCurrentWordIsCorrect which list
 * it came from. playerTapped stops the ticks, and showResult colours the text by that flag, so
 * isTrue and the colour agree with the year left on screen.
 */
package com.nordelor.footballreaction;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

//
// True/false player for the correctness of the text 
//
public class YearGame extends MiniGame {

	private Context mContext;
	View mGameLayout;
	
	private TextViewUD mUpper;
	private TextView mLower;
	private String mCurrentWord = "";
	/**
	 * Each tick sets this from the list the year was drawn from, not from the year's text. isTrue
	 * and showResult both read it.
	 */
	private boolean mCurrentWordIsCorrect = false;
	private Integer mCurrentId = 0;
	private ArrayList<String> mCorrectYears;
	private ArrayList<String> mIncorrectYears;
	private LayoutInflater mInflater;
    private final Handler mHandler;
    private Timer mTimer;
    
	public YearGame(Context context, ViewGroup.LayoutParams layoutParams, long time) {
		super(context, layoutParams, time);
		
		mContext = context;
		
		mCorrectYears = new ArrayList<String>();
		mIncorrectYears = new ArrayList<String>();
		
		setQuestion(context.getString(R.string.quest_yeargame));
		
		// Steps by four from 1950, so it adds 1950, 1954, ... 2010: sixteen years. 2012 is not
		// reached because 1950 + 4k never equals it.
		for(int i = 1950; i <= 2012; i=i+4){
			mCorrectYears.add("" + i);
		}
		
		// Together with the loop, this gives nineteen correct years.
		mCorrectYears.add("1930");
		mCorrectYears.add("1934");
		mCorrectYears.add("1938");
		
		// The incorrect list ends with 29 entries. Which list a year is drawn from decides the
		// answer, whatever the text.
		mIncorrectYears.add("1942");
		mIncorrectYears.add("1932");
		mIncorrectYears.add("1946");
		mIncorrectYears.add("1926");
		mIncorrectYears.add("1922");
		mIncorrectYears.add("1924");
		mIncorrectYears.add("1920");
		mIncorrectYears.add("1944");
		mIncorrectYears.add("1931");
		mIncorrectYears.add("1931");
		
		mIncorrectYears.add("1955");
		mIncorrectYears.add("1949");
		mIncorrectYears.add("1953");
		
		mIncorrectYears.add("1976");
		mIncorrectYears.add("1980");
		mIncorrectYears.add("1984");
		mIncorrectYears.add("1988");
		mIncorrectYears.add("1992");
		mIncorrectYears.add("1996");
		mIncorrectYears.add("2000");

		mIncorrectYears.add("1961");
		mIncorrectYears.add("1965");
		mIncorrectYears.add("1967");
		mIncorrectYears.add("1987");
		mIncorrectYears.add("1989");
		mIncorrectYears.add("1991");
		mIncorrectYears.add("1993");
		mIncorrectYears.add("1995");
		mIncorrectYears.add("1999");

        mHandler = new Handler();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(linParams);		
		
        // Setting main view 
        mGameLayout = mInflater.inflate(R.layout.correctwordgame, null, false);    	
        addView(mGameLayout);

        // Setting layout for game view
        getChildAt(0).setLayoutParams(linParams);

        mUpper = (TextViewUD)(mGameLayout.findViewById(R.id.upper));
        mLower = (TextView)(mGameLayout.findViewById(R.id.lower));


        // Only extra-high and TV densities set both views to 34 sp; every other density keeps the
        // size from the layout.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDPI = metrics.densityDpi;
        switch(densityDPI){
        case DisplayMetrics.DENSITY_XHIGH:
        	mUpper.setTextSize(34);
        	mLower.setTextSize(34);
            break;
        case DisplayMetrics.DENSITY_TV:
        	mUpper.setTextSize(34);
        	mLower.setTextSize(34);
            break;
        }

	}
	
	
	////////////////////////////////////////////////////////////////////////////////////
	
	public boolean isTrue() {
		return mCurrentWordIsCorrect;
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
        // Resets the green or red that showResult set on the last round, so a new round starts in
        // white.
        mUpper.setTextColor(Color.WHITE);
        mLower.setTextColor(Color.WHITE);

		mTimer = new Timer();
		mTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
						Random randomGenerator = new Random();
					
						// Each list is picked with even odds whatever its size. So a given correct
						// year shows with chance 1/38 per tick, and a given incorrect one with
						// chance 1/58.
						int choice = randomGenerator.nextInt(2);

						if(choice==1){
							int rand = randomGenerator.nextInt(mCorrectYears.size());

							mCurrentId = rand;
							mCurrentWord = mCorrectYears.get(rand);
							mCurrentWordIsCorrect = true;
						}
						else{
							int rand = randomGenerator.nextInt(mIncorrectYears.size());
							mCurrentId = rand;
							mCurrentWord = mIncorrectYears.get(rand);
							mCurrentWordIsCorrect = false;
						}
						refreshText();
					}
                });
			};
        }, 0, getTimeShowTask());		
	}

	// After player tapped the screen
	public void showResult() {
		// Green when the shown year came from the correct list, red otherwise. refreshText then
		// writes the same year again.
		if(mCurrentWordIsCorrect){
	        mUpper.setTextColor(Color.GREEN);
	        mLower.setTextColor(Color.GREEN);
		}
		else {
	        mUpper.setTextColor(Color.RED);
	        mLower.setTextColor(Color.RED);
		}
		refreshText();
	}
	
	/**
	 * Writes the current year to both views so they always match.
	 */
	private void refreshText() {
        mUpper.setText(mCurrentWord);
        mLower.setText(mCurrentWord);	
	}

}
