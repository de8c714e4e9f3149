/*
 * Runs a quiz view where a footballer's picture and a country name change at a fixed interval, and
 * the player taps on a right pairing. startGame starts a java.util.Timer whose ticks post to a
 * Handler, so each new random player, shown with a true or false country at even odds, is set on
 * the handler's thread. playerTapped stops the timer, drops pending ticks and calls showResult,
 * which shows the real country in green if the last pairing was true and red if not. isTrue
 * reports the same flag. The same text and picture go to an upper and a lower pair of views.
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
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerCountryGame extends MiniGame {
    
    /**
     * Name and country shown by the latest tick; empty until the first tick runs.
     */
    private String mCurrentCountry = "";
    private String mCurrentPlayer = "";
    /**
     * Country names from string resources; the values in mNameCountryMap are indices 0 to 12 into
     * this list.
     */
    private ArrayList<String> mCountries;
    /**
     * mNames and mImageIds are parallel: the picture for the name at index i sits at the same
     * index, so both lists must keep the same order and length.
     */
    private ArrayList<String> mNames;
    private ArrayList<Integer> mImageIds;
    /**
     * Maps each name to its country's index in mCountries; every name in mNames needs an entry, as
     * a missing one yields null, which fails when unboxed for mCountries.get.
     */
    private HashMap<String, Integer> mNameCountryMap;
    /**
     * Whether the country shown now is the player's own; written on each tick, read by isTrue and
     * showResult.
     */
    private boolean mIsCorrect = false;
    /**
     * Created in the constructor, so posted ticks run on the looper of the thread that built this
     * view.
     */
    private final Handler mHandler;
    private LayoutInflater mInflater;
    private RotatableImageView mUpperView;
    private ImageView mLowerView;
    private TextViewUD mUpper;
    private TextView mLower;
    /**
     * mCurrentId is the country index on screen and mCorrectId the player's real one; they differ
     * only after a tick that chose a false pairing.
     */
    private Integer mCurrentId = 0;
    private Integer mCorrectId = 0;
    View mGameLayout;
    /**
     * Created by startGame; playerTapped uses it, so startGame must run first.
     */
    private Timer mTimer;
    private Context mContext;
    
    /**
     * Fills the name, picture, country and mapping tables, sets the question, then inflates the
     * game layout and finds its two text views and two image views.
     */
    public PlayerCountryGame(Context context, ViewGroup.LayoutParams params, long timeShowTask) 
    {
        super(context, params, timeShowTask);
        
        mContext = context;
        mNames = new ArrayList<String>();
        mNames.add("Andres Iniesta");
        mNames.add("Bastian Schweinsteiger");
        mNames.add("Carles Puyol");
        mNames.add("Cristiano Ronaldo");
        mNames.add("Daniel Agger");
        mNames.add("David Beckham");
        mNames.add("Didier Drogba");
        mNames.add("Diego Maradona");
        mNames.add("Fernando Torres");
        mNames.add("Frank Lampard");
        mNames.add("Franz Beckenbauer");
        mNames.add("Gianluigi Buffon");
        mNames.add("Iker Casillas");
        mNames.add("John Terry");
        mNames.add("Kaka");
        mNames.add("Lionel Messi");
        mNames.add("Luis Suarez");
        mNames.add("Mesut Ozil");
        mNames.add("Michel Platini");
        mNames.add("Miroslav Klose");
        mNames.add("Pele");
        mNames.add("Pepe");
        mNames.add("Petr Cech");
        mNames.add("Philipp Lahm");
        mNames.add("Robert Levandowski");
        mNames.add("Ronaldinho");
        mNames.add("Sergio Ramos");
        mNames.add("Steven Gerrard");
        mNames.add("Victor Valdes");
        mNames.add("Wayne Rooney");
        mNames.add("Xavi Hernandez");
        mNames.add("Zinedine Zidane");
        
        mCountries = new ArrayList<String>();
        mCountries.add(mContext.getString(R.string.country1));
        mCountries.add(mContext.getString(R.string.country2));
        mCountries.add(mContext.getString(R.string.country3));
        mCountries.add(mContext.getString(R.string.country4));
        mCountries.add(mContext.getString(R.string.country5)); 
        mCountries.add(mContext.getString(R.string.country6));
        mCountries.add(mContext.getString(R.string.country7));
        mCountries.add(mContext.getString(R.string.country8));
        mCountries.add(mContext.getString(R.string.country9));
        mCountries.add(mContext.getString(R.string.country10));          
        mCountries.add(mContext.getString(R.string.country11));
        mCountries.add(mContext.getString(R.string.country12));
        mCountries.add(mContext.getString(R.string.country13));
        
        mImageIds = new ArrayList<Integer>();
        mImageIds.add(R.drawable.andres_iniesta);
        mImageIds.add(R.drawable.bastian_schweinsteiger);
        mImageIds.add(R.drawable.carles_puyol);
        mImageIds.add(R.drawable.cristiano_ronaldo);
        mImageIds.add(R.drawable.daniel_agger);
        mImageIds.add(R.drawable.david_beckham);
        mImageIds.add(R.drawable.didier_drogba);
        mImageIds.add(R.drawable.diego_maradona);
        mImageIds.add(R.drawable.fernando_torres);
        mImageIds.add(R.drawable.frank_lampard);
        mImageIds.add(R.drawable.franz_beckenbauer);
        mImageIds.add(R.drawable.gianluigi_buffon);
        mImageIds.add(R.drawable.iker_casillas);
        mImageIds.add(R.drawable.john_terry);
        mImageIds.add(R.drawable.kaka);
        mImageIds.add(R.drawable.lionel_messi);
        mImageIds.add(R.drawable.luis_suarez);
        mImageIds.add(R.drawable.mesut_ozil);
        mImageIds.add(R.drawable.michel_platini);
        mImageIds.add(R.drawable.miroslav_klose);
        mImageIds.add(R.drawable.pele);
        mImageIds.add(R.drawable.pepe);
        mImageIds.add(R.drawable.petr_cech);
        mImageIds.add(R.drawable.philipp_lahm);
        mImageIds.add(R.drawable.robert_levandowski);
        mImageIds.add(R.drawable.ronaldinho);
        mImageIds.add(R.drawable.sergio_ramos);
        mImageIds.add(R.drawable.steven_gerrard);
        mImageIds.add(R.drawable.victor_valdes);
        mImageIds.add(R.drawable.wayne_rooney);
        mImageIds.add(R.drawable.xavi_hernandez);
        mImageIds.add(R.drawable.zinedine_zidane);
        
        mNameCountryMap = new HashMap<String, Integer>();
        
        mNameCountryMap.put("Andres Iniesta", 0); 
        mNameCountryMap.put("Bastian Schweinsteiger", 2); 
        mNameCountryMap.put("Carles Puyol",0); 
        mNameCountryMap.put("Cristiano Ronaldo", 1); 
        mNameCountryMap.put("Daniel Agger", 3); 
        mNameCountryMap.put("David Beckham",6); 
        mNameCountryMap.put("Didier Drogba",4); 
        mNameCountryMap.put("Diego Maradona",5); 
        mNameCountryMap.put("Fernando Torres",0); 
        mNameCountryMap.put("Frank Lampard",6); 
        mNameCountryMap.put("Franz Beckenbauer",2); 
        mNameCountryMap.put("Gianluigi Buffon",7); 
        mNameCountryMap.put("Iker Casillas",0); 
        mNameCountryMap.put("John Terry",6); 
        mNameCountryMap.put("Kaka",8); 
        mNameCountryMap.put("Lionel Messi",5); 
        mNameCountryMap.put("Luis Suarez",9); 
        mNameCountryMap.put("Mesut Ozil",2); 
        mNameCountryMap.put("Michel Platini",10);
        mNameCountryMap.put("Miroslav Klose",2); 
        mNameCountryMap.put("Pele",8); 
        mNameCountryMap.put("Pepe",1); 
        mNameCountryMap.put("Petr Cech",11); 
        mNameCountryMap.put("Philipp Lahm",2); 
        mNameCountryMap.put("Robert Levandowski",12); 
        mNameCountryMap.put("Ronaldinho",8); 
        mNameCountryMap.put("Sergio Ramos",0); 
        mNameCountryMap.put("Steven Gerrard",6); 
        mNameCountryMap.put("Victor Valdes",0); 
        mNameCountryMap.put("Wayne Rooney",6); 
        mNameCountryMap.put("Xavi Hernandez",0); 
        mNameCountryMap.put("Zinedine Zidane",10);       
        
        setQuestion(context.getString(R.string.quest_countrygame));
    	  
        mHandler = new Handler();
        mInflater = (LayoutInflater) mContext.getSystemService
          (Context.LAYOUT_INFLATER_SERVICE);
        // FILL_PARENT on both axes so this view and its inflated child take all the space the
        // parent gives.
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams
          (LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
              
        this.setLayoutParams(linParams);
        mGameLayout = mInflater.inflate(R.layout.country, null, false);
        this.addView(mGameLayout);
        mUpperView = (RotatableImageView)mGameLayout.findViewById(R.id.imageCountryView1);
        mLowerView = (ImageView)mGameLayout.findViewById(R.id.imageCountryView2);
        // Inflating with a null root drops the layout parameters of the layout file's root, so the
        // child gets them set here.
        this.getChildAt(0).setLayoutParams(linParams);
        
        mUpper = (TextViewUD)mGameLayout.findViewById(R.id.upper);
        mLower = (TextView)mGameLayout.findViewById(R.id.lower);
        
        DisplayMetrics metrics = getResources().getDisplayMetrics();
          
        // Only TV and extra-high densities get the larger 24sp text; other densities keep the size
        // from the layout.
        switch(metrics.densityDpi) 
        {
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
     * True while the pairing on screen is correct, and false before the first tick.
     */
    @Override
    public boolean isTrue() 
    {
        return mIsCorrect;
    }
    
    @Override
    public void playerTapped()
    {
        // Cancelling stops further ticks, and purge removes the cancelled task from the timer's
        // queue.
        mTimer.cancel();
        mTimer.purge();
        // A tick already posted would change the question after the tap, so it is dropped.
        mHandler.removeCallbacksAndMessages(null);
        showResult();        
    }

    @Override
    public void startGame()
    {
        // Resets the green or red that showResult may have set in a previous round.
        mUpper.setTextColor(Color.WHITE);
        mLower.setTextColor(Color.WHITE);

        
        // A new Timer each round; it fires at once (delay 0) and then every getTimeShowTask()
        // milliseconds, which must be above zero or scheduling throws.
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() 
            {       
                // The timer thread only posts; the views are changed inside this Runnable on the
                // handler's thread.
                mHandler.post(new Runnable() {  
                    public void run() { 
                        Random randomGenerator = new Random();
                        
                        // rand indexes both mNames and mImageIds (0 to 31), so the picture matches
                        // the name.
                        int rand = randomGenerator.nextInt(mNames.size());
                        // choice 0 shows a wrong country and 1 the right one, each with even odds.
                        int choice = randomGenerator.nextInt(2);
                        mCurrentPlayer = mNames.get(rand);
                        // Both start at the real country; for choice 1 mCurrentId keeps it.
                        mCurrentId = mNameCountryMap.get(mCurrentPlayer);
                        mCorrectId = mNameCountryMap.get(mCurrentPlayer);
                        // Example: for Pele the map gives 8, so a true round shows mCountries
                        // index 8, while a false round redraws from 0 to 12 until it gets anything
                        // but 8, which ends because there are 13 countries.
                        if(choice == 0)
                        {
                          mIsCorrect = false;
                          // pick a country other than the player's real one
                          do
                          {
                           mCurrentId = randomGenerator.nextInt(mCountries.size());
                          }while(mCurrentId.equals(mCorrectId));
                        }
                        else
                        {
                            mIsCorrect = true;
                        }
                        mCurrentCountry = mCountries.get(mCurrentId);
                        mUpper.setText(mCurrentCountry);
                        mLower.setText(mCurrentCountry);    
                        mUpperView.setImageResource(mImageIds.get(rand));
                        mLowerView.setImageResource(mImageIds.get(rand));
                    }  
                }); 
            }
          }, 0, getTimeShowTask());    
    }
    
    /**
     * Shows the player's real country, whatever was on screen, coloured by whether the shown
     * pairing was correct; playerTapped calls it after stopping the timer.
     */
    @Override
    public void showResult() {
        // After a false round with Pele this is Pele, a colon and mCountries index 8; before any
        // tick it is just a colon and index 0, as both fields start empty and at 0.
        String result = mCurrentPlayer + ": " + mCountries.get(mCorrectId);
        if(mIsCorrect)
        {
            mUpper.setTextColor(Color.GREEN);
            mLower.setTextColor(Color.GREEN);
        }
        else
        {
            mUpper.setTextColor(Color.RED);
            mLower.setTextColor(Color.RED);           
        }
        
        mUpper.setText(result);
        mLower.setText(result);
    }  
}
