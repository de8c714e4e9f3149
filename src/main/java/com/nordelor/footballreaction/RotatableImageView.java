/*
 * Reads a float angle from the view's styled attributes once, when it is built, and on each draw
 * turns the canvas by that angle about the view's centre before the image draws.
 */
package com.nordelor.footballreaction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn turned by its angle attribute, in degrees about the view's centre.
 */
public class RotatableImageView extends ImageView {

	private float mAngle;

	public RotatableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotatableImageView);
		// Defaults to 0, so a layout that leaves out the attribute draws the image unturned.
		mAngle = a.getFloat(R.styleable.RotatableImageView_angle, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(mAngle, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		// Restoring undoes the rotation, so anything the parent draws after this view is not
		// turned as well.
		canvas.restore();
	}

}
