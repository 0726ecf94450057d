package com.BB.production.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pass along touch events to the activity (except for the excluded view) and to the gesture detector.
 */
public class touxhimage implements View.OnTouchListener {
	public final CameraActivity activity;
	public final boolean[] consumed;
	public final GestureDetector gestureDetector;

	public touxhimage(CameraActivity activity, boolean[] consumed, GestureDetector gestureDetector) {
		this.activity = activity;
		this.consumed = consumed;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consumed[0] is reset on each ACTION_DOWN and is what this method returns, so the shared
		// array decides whether later events of the gesture arrive.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			consumed[0] = false;
		}
		// The excluded view skips handleTouch, but its events still reach the gesture detector.
		if (v != activity.excludedView)
			activity.handleTouch(event);
		gestureDetector.onTouchEvent(event);
		return consumed[0];
	}
}
