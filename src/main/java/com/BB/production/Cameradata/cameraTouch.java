/*
 * Feeds every touch to the scale detector, then the gesture detector, then the activity. Pinch and
 * scroll can therefore both react within one gesture.
 */
package com.BB.production.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Forwards touches to the scale and gesture detectors and to the activity.
 */
 public class cameraTouch implements View.OnTouchListener {
	public final ScaleGestureDetector scaleDetector;
	public final GestureDetector gestureDetector;
	public final CameraActivity activity;

	public cameraTouch(CameraActivity activity, ScaleGestureDetector scaleDetector, GestureDetector gestureDetector) {
		this.activity = activity;
		this.scaleDetector = scaleDetector;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);

		activity.handleTouch(event);

		// Returning true claims ACTION_DOWN, so the view keeps receiving the later move and up
		// events.
		return true;
	}

}
