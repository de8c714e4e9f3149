package com.nordelor.footballreaction;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text reads upside down, for the player at the far end of the phone.
 */
public class TextViewUD extends TextView {

	public TextViewUD(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Turned half a circle about the view's centre, so the text keeps its place.
		canvas.save();
		canvas.rotate(180, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}

}
