/*
 * Accumulates pinch scale factors into a zoom value clamped to [0, 2] and shows it on zoomBar as 0
 * to 1000.
 */
package com.BB.production.Cameradata;

import android.view.ScaleGestureDetector;

/**
 * When a scale gesture is detected, use it to update the zoom progress bar.
 */
public class SimpleSclae implements ScaleGestureDetector.OnScaleGestureListener {
	public final CameraActivity activity;

	public SimpleSclae(CameraActivity activity) {
		this.activity = activity;
	}

	public float zoom = 1;

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Scaling zoom + 2 keeps each step gentle: with zoom 1 and factor 1.1, the result is 3 ×
		// 1.1 − 2 = 1.3.
		zoom = (zoom + 2) * detector.getScaleFactor() - 2;
		if (zoom < 0)
			zoom = 0;
		if (zoom > 2)
			zoom = 2;
		activity.zoomBar.setProgress((int) (zoom / 2 * 1000));
		return true;
	}
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector go on to deliver onScale calls.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

	}

}
