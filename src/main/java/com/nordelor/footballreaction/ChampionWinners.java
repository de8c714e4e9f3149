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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/// The class represents mini-game ChampionWinners
/// @extends MiniGame

public class ChampionWinners extends MiniGame {

    private Context mContext;

    // Stores states of game's elements
    private String mCurrentNum = "";
    // Whether condition is correct or no
    private boolean mIsCorrect = false;
    // Current id of numbered image
    private Integer mCurrentId = 0;
    // Id of correctly chosen image
    private Integer mCorrectId = 0;
    // Timer
    private Timer mTimer;
    // Handler for timer's thread
    private final Handler mHandler;
    // List of countries
    private ArrayList<String> mCountries;
    // List of numbers of championship wins
    private ArrayList<String> mNums;
    // List of countries flag ids
    private ArrayList<Integer> mImageIds;
    // LayoutInflater
    private LayoutInflater mInflater;
    // Main Layout of this minigame
    View mGameLayout;
    // Image view
    private ImageView mLowerView;
    // TextViewUD to display countries and numbers from above and images
    private TextViewUD mUpper;
    // TextView to display countries and numbers from beneath
    private TextView mLower;

    /**
     * Constructor for ChampionWinners
     *
     * @param context
     * @param p
     * @param time
     */
    public ChampionWinners(Context context, ViewGroup.LayoutParams p, long time) {
        super(context, p, time);

        mContext = context;

        // Content of textviews
        mCountries = new ArrayList<String>();
        mNums = new ArrayList<String>();

        // Flag ids
        mImageIds = new ArrayList<Integer>();

        // mImageIds, mCountries and mNums are parallel lists. The same index must give one
        // country's flag, name and win count, so entries must be added in matching order.
        mImageIds.add(R.drawable.brazil);
        mImageIds.add(R.drawable.italy);
        mImageIds.add(R.drawable.germany);
        mImageIds.add(R.drawable.argentina);
        mImageIds.add(R.drawable.france);
        mImageIds.add(R.drawable.spain);
        mImageIds.add(R.drawable.greatbritain);
        mImageIds.add(R.drawable.usa);
        mImageIds.add(R.drawable.russia);

        mCountries.add(mContext.getString(R.string.country9));
        mCountries.add(mContext.getString(R.string.country8));
        mCountries.add(mContext.getString(R.string.country3));
        mCountries.add(mContext.getString(R.string.country6));
        mCountries.add(mContext.getString(R.string.country11));
        mCountries.add(mContext.getString(R.string.country1));
        mCountries.add(mContext.getString(R.string.country7));
        mCountries.add(mContext.getString(R.string.country14));
        mCountries.add(mContext.getString(R.string.country23));


        // Win counts are kept as display strings. Indices 7 and 8 hold "0" and serve as the wrong
        // answers, while indices 0 to 6 are all non-zero.
        mNums.add("5");
        mNums.add("4");
        mNums.add("3");
        mNums.add("2");
        mNums.add("1");
        mNums.add("1");
        mNums.add("1");
        mNums.add("0");
        mNums.add("0");


        // Setup question title
        setQuestion(context.getString(R.string.quest_countrychampiongame));
        // Read countries list from txt file
        String lang = Locale.getDefault().getISO3Language();

        // This is called after the nine names are added, so file lines land from index 9 on and
        // never shift the indices used by showResult.
        readCountries(lang);

        // The Handler binds to the constructing thread's Looper, and ticks post their view updates
        // through it.
        mHandler = new Handler();

        // Add to parent class MiniGame own image view
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        setLayoutParams(linParams);
        // Load game layout from mInflater
        mGameLayout = mInflater.inflate(R.layout.flagcountry, null, false);

        // Attach game layout to parent class
        addView(mGameLayout);

        // Image of the country's flag
        mLowerView = (ImageView) mGameLayout.findViewById(R.id.imageCountryView1);

        // Setup params
        getChildAt(0).setLayoutParams(linParams);

        mUpper = (TextViewUD) mGameLayout.findViewById(R.id.upper);
        mLower = (TextView) mGameLayout.findViewById(R.id.lower);

        // Decide about font size
        int density = getResources().getDisplayMetrics().densityDpi;
        // Only 213 dpi (tvdpi) and 320 dpi (xhdpi) screens get 24 sp text. Other densities keep
        // the size from the layout.
        switch(density){
            case DisplayMetrics.DENSITY_TV:
                mUpper.setTextSize(24);
                mLower.setTextSize(24);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                mUpper.setTextSize(24);
                mLower.setTextSize(24);
                break;
            default:
                break;
        }
    }


    /**
     * Returns whether condition is correct or no
     *
     * @return
     */
    @Override
    public boolean isTrue() {
        return mIsCorrect;
    }

    /**
     * Handler for the player's tap
     */
    @Override
    public void playerTapped() {
        // startGame must have run first, otherwise mTimer is null. Cancelling freezes the last
        // question, so showResult and isTrue describe what the player saw.
        mTimer.cancel();
        mTimer.purge();
        // A tick already posted would change the question after the tap, so it is dropped.
        mHandler.removeCallbacksAndMessages(null);
        showResult();
    }

    /**
     * Start to play mini-game
     */
    @Override
    public void startGame() {
        // TextView's color is changed, if appropriate button selected and
        // it should be recolored to white before game starts
        mUpper.setTextColor(Color.WHITE);
        // showResult colors these green or red, so each new round starts back in white.
        mLower.setTextColor(Color.WHITE);

        mTimer = new Timer();
        // Setup element to display flags, double texts
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread, so view changes go through the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Random randomGenerator = new Random();
                        // nextInt(size - 2) is nextInt(7), so the flag is always one of indices 0
                        // to 6, the countries with at least one win.
                        int rand = randomGenerator.nextInt(mNums.size()-2);
                        int choice = randomGenerator.nextInt(2);

                        // Decide is the condition correct or no
                        mCurrentId = rand;
                        // mCorrectId keeps the flag shown, while mCurrentId may be swapped for the
                        // wrong number below.
                        mCorrectId = rand;
                        if (choice == 0) {
                            mIsCorrect = false;

                            // Choose number which is different form correct one
                            do {
                                // The wrong answer is index 7 or 8, both "0". Since rand is at
                                // most 6, the loop body runs once. For example, rand = 3 shows
                                // flag 3 with "0" instead of its true "2".
                                mCurrentId = randomGenerator.nextInt(2)+7;
                            } while (mCurrentId == rand);

                        } else {
                            mIsCorrect = true;
                        }

                        // Choose number of wins
                        mCurrentNum = mNums.get(mCurrentId);
                        mUpper.setText(mCurrentNum);
                        mLower.setText(mCurrentNum);
                        // Choose flag image
                        mLowerView.setImageResource(mImageIds.get(mCorrectId));
                    }
                });
            }
        }, 0, getTimeShowTask());
    }

    /**
     * Show result of chosen variant
     */
    @Override
    public void showResult() {


        // Decide color of text
        String str = this.mCountries.get(mCorrectId) + ": " + this.mNums.get(mCorrectId);

        // str always holds the true name and count for the flag from the last tick. Green means
        // the number the player saw matched it.
        if(this.mIsCorrect) {
            mUpper.setTextColor(Color.GREEN);
            mLower.setTextColor(Color.GREEN);
        } else {
            mUpper.setTextColor(Color.RED);
            mLower.setTextColor(Color.RED);
        }

        mUpper.setText(str);
        mLower.setText(str);
    }

    /**
     * Read the names of countries from txt file
     * @param lang
     */
    private void readCountries(String lang) {
        BufferedReader reader = null;
        try {
            // getISO3Language gives three-letter codes, and German may be reported as "ger" or
            // "deu", so both open the German file. Any other language falls back to English.
            if(lang.equals("rus"))
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_ru.txt")));
            else if (lang.equals("ger"))
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_de.txt")));
            else if (lang.equals("deu"))
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_de.txt")));
            else if (lang.equals("spa"))
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_es.txt")));
            else if (lang.equals("por"))
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_pt.txt")));
            else if (lang.equals("ita"))
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_it.txt")));
            else if (lang.equals("eng"))
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_en.txt")));
            else
                reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("country_en.txt")));

            // Blank lines are skipped, and every other line becomes one more list entry.
            boolean keepReading = true;
            do {
                String line = reader.readLine();
                if (line == null)
                    keepReading = false;
                else {
                    if(line.trim().length() > 0) {
                        mCountries.add(line);
                    }
                }
            } while (keepReading);
        } catch (Exception e) {
            // Any read failure is printed and swallowed. mCountries then keeps the nine
            // constructor names plus whatever lines were read before the failure.
            e.printStackTrace();
        } finally {
            // The file is closed whether reading ended or failed; it is null if none opened.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
