/*
 * On click, plays the shutter sound and fades the overlay from opaque to transparent over 500 ms,
 * hiding it when the fade ends. It then asks the camera view for a capture, handing it a Savefile
 * built from this listener. The capture request does not wait for the fade to finish.
 */
package com.BB.production.Cameradata;

import android.annotation.TargetApi;
import android.media.MediaActionSound;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * When the user presses the photo button, play the shutter sound, fade out the overlay
 * and hand a Savefile to the camera view.
 */
public class photodata implements View.OnClickListener {
	public final CameraActivity activity;
	public final MediaActionSound shutterSound;
	public final View overlay;

	public photodata(CameraActivity activity, MediaActionSound shutterSound, View overlay) {
		this.activity = activity;
		this.shutterSound = shutterSound;
		this.overlay = overlay;
	}

	/**
	 * MediaActionSound needs API 16, and the annotation only marks that requirement.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		shutterSound.play(MediaActionSound.SHUTTER_CLICK);
		// The overlay is made visible first so that the fade can be seen.
		overlay.setVisibility(View.VISIBLE);
		Animation animation = new AlphaAnimation(1, 0);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(500);
		animation.setAnimationListener(new FadeOutListener());
		overlay.startAnimation(animation);

		activity.cameraView.requestCapture(new Savefile(this));
	}

	/**
	 * The class is an inner class so that it can reach the outer overlay field.
	 */
	class FadeOutListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Without fillAfter, the view returns to full alpha after the animation, so hiding it
			// here stops the overlay from reappearing opaque.
			overlay.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}
