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
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The class represents mini-game in which it should be answered whether
 * the club and country are connected or no
 */

public class ClubGame extends MiniGame {

    private Context mContext;

    // Stores states of game's elements
    private String mCurrentCountry = "";
    private String mCurrentClub = "";
    // Whether condition is correct or no
    private boolean mIsCorrect = false;
    // Country of the currently chosen club
    private String mCorrectCountry = "";
    // Timer
    private Timer mTimer;
    // Handler for timer's thread
    private final Handler mHandler;
    // List of clubs names
    private ArrayList<String> mNames;
    // Mapping club name - country
    private HashMap<String, String> mNameCountryMap;
    // Mapping club name - club logo
    private HashMap<String, String> mNameImageMap;
    // LayoutInflater
    private LayoutInflater mInflater;
    // Main Layout of this minigame
    View mGameLayout;
    // Image view
    private RotatableImageView mUpperView;
    private ImageView mLowerView;

    // TextViewUD to display countries and clubs from above the image
    private TextViewUD mUpper;
    // TextView to display countries and coubs from beneath the image
    private TextView mLower;

    /**
     * Constructor for ClubGame
     */
    public ClubGame(Context context, ViewGroup.LayoutParams p, long time) {
        super(context, p, time);

        mContext = context;

        // Content of textviews
        mNames = new ArrayList<String>();
        // mNames keeps insertion order for random draws. The two maps give each club's country
        // name and logo drawable name.
        mNameCountryMap = new HashMap<String, String>();
        mNameImageMap = new HashMap<String, String>();

        // Read club names data from txt file
        String lang = Locale.getDefault().getISO3Language();
        readData(lang);

        // Setup question title
        setQuestion(context.getString(R.string.quest_clubgame));

        mHandler = new Handler();

        // Add to parent class MiniGame own image view
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        setLayoutParams(linParams);
        // Load mGameLayout layout from mInflater
        mGameLayout = mInflater.inflate(R.layout.country, null, false);

        // Attach mGameLayout layout to parent-view
        addView(mGameLayout);

        mUpperView = (RotatableImageView) mGameLayout.findViewById(R.id.imageCountryView1);
        mLowerView = (ImageView) mGameLayout.findViewById(R.id.imageCountryView2);


        // Setup params
        getChildAt(0).setLayoutParams(linParams);

        mUpper = (TextViewUD) mGameLayout.findViewById(R.id.upper);
        mLower = (TextView) mGameLayout.findViewById(R.id.lower);

        // Decide about font size
        int density = getResources().getDisplayMetrics().densityDpi;
        // Only 213 dpi (tvdpi) and 320 dpi (xhdpi) screens get 24 sp text. Other densities keep
        // the size from the layout.
        switch (density) {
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
        // startGame must have run first, otherwise mTimer is null. Cancelling freezes the shown
        // pair for showResult and isTrue.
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

        // Setup element to display clubs, double texts
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run off the handler's thread, so view changes are posted to it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Random randomGenerator = new Random();
                        // This throws IllegalArgumentException if no clubs were loaded, since
                        // nextInt needs a positive bound.
                        int rand = randomGenerator.nextInt(mNames.size());
                        int choice = randomGenerator.nextInt(2);

                        // Choose first club  name
                        mCurrentClub = mNames.get(rand);
                        // Choose first country name
                        mCurrentCountry = mNameCountryMap.get(mCurrentClub);
                        // The true country is kept separately because mCurrentCountry may be
                        // replaced below with a wrong one.
                        mCorrectCountry = mNameCountryMap.get(mCurrentClub);

                        // Decide is condition correct or no
                        if (choice == 0) {
                            mIsCorrect = false;
                            // Choose second country name which is different from first one
                            String c;
                            // Clubs are drawn until one from a different country turns up. If the
                            // data holds only one distinct country, this never ends.
                            do {
                                int rd = randomGenerator.nextInt(mNames.size());
                                c = mNameCountryMap.get(mNames.get(rd));
                            } while (mCurrentCountry.equals(c));
                            mCurrentCountry = c;
                        } else {
                            mIsCorrect = true;
                        }

                        // Fill strings with correct and wrong correspondence
                        mUpper.setText(mCurrentCountry);
                        mLower.setText(mCurrentCountry);

                        // Set club's logo
                        int resID = mContext.getResources().getIdentifier(mNameImageMap.get(mCurrentClub),
                                "drawable", mContext.getPackageName());

                        mUpperView.setImageResource(resID);
                        mLowerView.setImageResource(resID);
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
        String str = mCurrentClub + ": " + mCorrectCountry;

        // str names the last club shown with its true country. Green means the shown country
        // matched it.
        if (mIsCorrect) {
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
     * Read the names of clubs from txt file
     *
     * @param lang
     */
    private void readData(String lang) {
        // Open the clubs data file; it is closed when reading ends or fails
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("fclubs")))) {

            boolean keepReading = true;
            do {
                String line = reader.readLine();
                if (line == null)
                    keepReading = false;
                else {
                    // Each line is "name,image,country", split at the first two commas. A club
                    // name can't hold a comma, and the country key takes all text after the second
                    // comma. For example, "A,b,c" gives name "A", logo drawable "b" and string
                    // resource key "c".
                    if (line.trim().length() > 0) {
                        // Read club names one by one
                        String name = line.substring(0, line.indexOf(","));
                        String str = line.substring(line.indexOf(",") + 1, line.length());
                        String image = str.substring(0, str.indexOf(","));
                        String country = str.substring(str.indexOf(",") + 1, str.length());

                        // Read country  which the club should be related to
                        String c = mContext.getString(mContext.getResources().getIdentifier(country, "string", mContext.getPackageName()));

                        // c is the localized country name from the string resource the key names.
                        // The maps store that text, so country comparisons use display names.
                        mNameCountryMap.put(name, c);
                        mNameImageMap.put(name, image);
                        // A repeated club name overwrites both map entries but is added to mNames
                        // again, so that club is drawn more often.
                        mNames.add(name);
                    }
                }
            } while (keepReading);
        } catch (Exception e) {
            // A line without two commas, or a key with no matching resource, throws here. Reading
            // then ends, keeping the clubs loaded before that line.
            e.printStackTrace();
        }
    }

}
