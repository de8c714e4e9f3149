/*
 * Holds what every mini game shares on top of a LinearLayout: the question text, a game-times
 * count and the interval set at construction for showing each task. startGame, playerTapped and
 * showResult do nothing here, and isTrue always answers true, so a game gets its behaviour only by
 * overriding them.
 */
package com.nordelor.footballreaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MiniGame extends LinearLayout {
	
	
	public MiniGame(Context context, ViewGroup.LayoutParams params, long timeShowTask) {
        super(context);
        mTimeShowTask = timeShowTask;
    }

    public MiniGame(Context context, AttributeSet attrs, ViewGroup.LayoutParams params, long timeShowTask) 
    {
        super(context, attrs);
        mTimeShowTask = timeShowTask;
    }
    
    private String mQuestion;
    public boolean isTrue()
    {
    	return true;
    }
    
    public void setQuestion(String q)
    {
    	mQuestion = q;
    }
    
    private int mGameTimes;
    
    public void playerTapped()
    {
    }
    
    public String getQuestion()
    {
    	return mQuestion;
    }
    
    public void startGame()
    {
    	
    }
    
    public void showResult()
    {
    	
    }
    
    public void setGameTimes(int gameTimes)
    {
    	mGameTimes = gameTimes;
    }
    
    public int getGameTimes()
    {
    	return mGameTimes;
    }
    
    /**
     * Set only by the constructors; subclasses read it through getTimeShowTask.
     */
    private long mTimeShowTask;
    public long getTimeShowTask()
    {
    	return mTimeShowTask;
    }

}
