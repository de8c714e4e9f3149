/*
 * Start screen with three buttons, each opening a different game activity, and a back key that
 * goes to the home screen.
 */
package com.nordelor.footballreaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class startActivity extends Activity {

	private Button mStartBtnTwo;
	private Button mStartBtnThree;
	private Button mStartBtnFour;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		
		mStartBtnTwo = (Button)findViewById(R.id.startTwo);
		mStartBtnThree = (Button)findViewById(R.id.startThree);
		mStartBtnFour = (Button)findViewById(R.id.startFour);
		
		// Each button starts its activity on top of this one through the application context. This
		// screen is not finished, so leaving a game comes back here.
		mStartBtnTwo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent gameScreen = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(gameScreen);
			}
		});
		
		mStartBtnThree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent gameScreen = new Intent(getApplicationContext(), MainActivity3.class);
				startActivity(gameScreen);
			}
		});	
		
		mStartBtnFour.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent gameScreen = new Intent(getApplicationContext(), MainActivity4.class);
				startActivity(gameScreen);
			}
		});	

	}
	
	@Override
	public void onBackPressed() {
	    // Back does not finish this activity. It launches the home screen in a new task and leaves
	    // this one in place to be resumed.
	    Intent startMain = new Intent(Intent.ACTION_MAIN);
	    startMain.addCategory(Intent.CATEGORY_HOME);
	    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(startMain);
	}
	
}
