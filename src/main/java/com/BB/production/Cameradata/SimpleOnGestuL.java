/*
 * Turns vertical drags into a value clamped to [-1, 1], stores it on the camera view, mirrors it
 * on scrollBar and requests a redraw.
 */
package com.BB.production.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleOnGestuL extends GestureDetector.SimpleOnGestureListener {
	public final CameraActivity activity;

	public SimpleOnGestuL(CameraActivity activity) {
		this.activity = activity;
	}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			// A drag spanning the view's full height moves the value by 2, so height 1000 with
			// distanceY 250 subtracts 0.5.
			float newValue = activity.cameraView.scrollValue - distanceY / activity.cameraView.getHeight() * 2;
			if (newValue < -1)
				newValue = -1;
			if (newValue > 1)
				newValue = 1;
			// Maps -1, 0 and 1 to progress 0, 500 and 1000.
			activity.scrollBar.setProgress((int) ((1 + newValue) / 2 * 1000));
			activity.cameraView.scrollValue = newValue;
			activity.cameraView.requestRender();
			return true;
		}


}
