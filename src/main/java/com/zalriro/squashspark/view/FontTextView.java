/*
 * Text view that can load a custom font from the app's assets and animate a displayed number. The
 * font name comes from a styled attribute at construction. The animate methods run an
 * ObjectAnimator on the "number" property, which calls the matching setNumber overload on every
 * frame to rewrite the text.
 */
package com.zalriro.squashspark.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zalriro.squashspark.R;

public class FontTextView extends AppCompatTextView {
	private Context context;
	private Typeface typeface;
	int animDuration = 1000;
	float defaultValue = 5.0f;
	int currentNumber = 0;

	public FontTextView(Context context) {
		this(context, null);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here, so the font is read and applied once, whichever
	 * constructor is used.
	 */
	public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		setupAttrs(attrs);
		applyTypeface();
	}

	private void setupAttrs(AttributeSet atts) {
		// Index 0 is the first attribute of the FontTextView styleable. A name such as abc becomes
		// the asset path font/abc.otf; with no attribute, typeface stays null and the default font
		// is kept.
		TypedArray a = getContext().obtainStyledAttributes(atts, R.styleable.FontTextView);
		// for custom fonts support
		String font = a.getString(0);

		if (font != null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "font/" + font + ".otf");
		}

		a.recycle();
	}

	public void applyTypeface() {
		// Skipped when the view is rendered in a layout editor, and when no font attribute was
		// given.
		if (!isInEditMode() && typeface != null) {
			setTypeface(typeface);
			invalidate();
		}
	}

	@SuppressLint("NewApi")
	public void animateFromZero(float value) {
		// The float animator calls setNumber(float) each frame, going from 0 to the value over
		// animDuration milliseconds.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this,"number",0,value);
		objectAnimator.setDuration(animDuration);
		objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator.start();
	}

	@SuppressLint("NewApi")
	public void animateFromCurrent(int value) {
		// The int animator calls setNumber(int). currentNumber is set to the target at once, so a
		// call made while this animation runs starts from the new target rather than from the
		// number on screen.
		ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this,"number",currentNumber,value);
		objectAnimator.setDuration(animDuration);
		objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator.start();
		currentNumber = value;
	}

	public void setNumber(float number) {
		// Formats to one decimal place with a minimum width of three, zero-padded; e.g. 12.34
		// shows as 12.3 and 5 as 5.0.
		this.setText(String.format("%1$03.1f", number));
	}

	public void setNumber(int number) {
		this.setText(Integer.toString(number));
	}
}
