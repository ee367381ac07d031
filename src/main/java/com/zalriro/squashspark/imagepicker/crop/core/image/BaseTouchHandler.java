/*
 * Tracks one active pointer through touch events and turns its movement into translate calls for
 * subclasses. On down it records the pointer id and start point. On each move it calls translate
 * with the current point, then makes that point the new start, so subclasses measure movement from
 * the previous event. Up calls onRelease and then reset; cancel only resets. A second finger
 * landing or lifting hands tracking to another pointer. startX, startY and pointerId are shared
 * with subclasses.
 */
package com.zalriro.squashspark.imagepicker.crop.core.image;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseTouchHandler<T extends View> implements TranslateListener{
	private final String tag = BaseTouchHandler.class.getSimpleName();
	protected float startX;
	protected float startY;
	protected int pointerId;
	protected T view;

	protected float lastX;
	protected float lastY;

	public BaseTouchHandler(T view) {
		this.view = view;
	}

	public int getPointerId() {
		return pointerId;
	}

	public void setStartY(float y) {
		this.startY = y;
		this.lastY = y;
	}

	public void setPointerId(int pointerId) {
		this.pointerId = pointerId;
	}

	/**
	 * Returns true only for a down, or for a move whose tracked pointer is missing; every other
	 * action returns false.
	 */
	public boolean onTouch(MotionEvent event) {
		final int action = MotionEventCompat.getActionMasked(event);
		boolean performClick = true;
		switch (action) {
		case MotionEvent.ACTION_DOWN: //第一个触摸点
			final int pointerIndex = MotionEventCompat.getPointerId(event, 0);
			setPointerId(pointerIndex);
			final float x = event.getX();
			final float y = event.getY();
			setStartX(x);
			setStartY(y);
			return performClick;

		case MotionEvent.ACTION_MOVE:
			final int pointerMoveIndex = MotionEventCompat.findPointerIndex(event, getPointerId());
			// findPointerIndex gives -1 when the tracked id is not in this event, for example
			// after reset set it to -1, so the move is ignored.
			if (pointerMoveIndex == -1) {
				return performClick;
			}
			final float moveStartX = MotionEventCompat.getX(event, pointerMoveIndex);
			final float moveStartY = MotionEventCompat.getY(event, pointerMoveIndex);
			translate(moveStartX, moveStartY);
			setPointerX(moveStartX);
			setPointerY(moveStartY);
			break;

		case MotionEvent.ACTION_UP:
			int pointer = MotionEventCompat.getActionIndex(event);
			onRelease(MotionEventCompat.getX(event, pointer), MotionEventCompat.getY(event, pointer));
			reset();
			break;
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		case MotionEventCompat.ACTION_POINTER_DOWN:
			pointer = MotionEventCompat.getActionIndex(event);
			reset();
			final int newPointerIndex = MotionEventCompat.getPointerId(event, pointer);
			setPointerId(newPointerIndex);
			setStartX(MotionEventCompat.getX(event, pointer));
			setStartY(MotionEventCompat.getY(event, pointer));
			break;
			// Extract the index of the pointer that left the touch sensor
		case MotionEventCompat.ACTION_POINTER_UP:
			int pointerIndex1 = MotionEventCompat.getActionIndex(event);
			// The remaining pointer takes over: index 1 if index 0 lifted, otherwise index 0; with
			// three fingers down, lifting index 2 hands over to index 0.
			int newStartIndex = pointerIndex1 == 0 ? 1 : 0;
			reset();
			setStartX(MotionEventCompat.getX(event, newStartIndex));
			setStartY(MotionEventCompat.getY(event, newStartIndex));
			setPointerId(MotionEventCompat.getPointerId(event, newStartIndex));
			break;
		}
		return false;

	}

	public void reset() {
		this.lastX = 0;
		this.startX = 0;
		this.startY = 0;
		this.lastY = 0;
		// -1 marks that no pointer is tracked, so moves do nothing until a down or pointer event
		// sets a new id.
		pointerId = -1;
	}

	public void setStartX(float x) {
		this.startX = x;
		this.lastX = x;
	}

	public void onAttach() {

	}

	/**
	 * Only startX changes here; lastX keeps the value set on down.
	 */
	public void setPointerX(float x) {
		this.startX = x;
	}

	public void setPointerY(float y) {
		this.startY = y;
	}

}
