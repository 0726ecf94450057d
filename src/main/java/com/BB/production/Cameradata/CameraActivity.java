/*
 * Runs the camera preview through CameraView's shaders and wires all input to it. The pinch
 * detector and the zoom bar write the same zoom object, the scroll bar sets the effect value, and
 * touches on the view become a 0..1 point. Every change ends with requestRender, because the view
 * draws only on demand. The camera is opened in onResume once permission is held and released in
 * onPause; the view's own onResume and onPause bracket it, so the view always gets its camera
 * between them.
 */
package com.BB.production.Cameradata;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.SeekBar;

import com.BB.production.R;

/**
 * The shader camera: the preview drawn through the shaders, a pinch sets the zoom, a vertical drag
 * the effect value, the shutter saves the drawn frame.
 */
public class CameraActivity extends AppCompatActivity {
	/**
	 * The GL view whose public fields scrollValue, zoom and touch point this screen writes.
	 */
	public CameraView cameraView;
	public SeekBar scrollBar;
	public SeekBar zoomBar;
	public View excludedView;
	/**
	 * Null whenever the screen is paused or the permission is not granted; onPause relies on this.
	 */
	public Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		cameraView = (CameraView) findViewById(R.id.cameraView);
		scrollBar = (SeekBar) findViewById(R.id.scrollBar);
		zoomBar = (SeekBar) findViewById(R.id.zoomBar);
		excludedView = findViewById(R.id.shutter);

		final SimpleSclae scale = new SimpleSclae(this);
		// Starts the pinch object's zoom from the bar, so a pinch continues from where the bar is.
		scale.zoom = zoomBar.getProgress() / 500f;
		ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, scale);
		GestureDetector gestureDetector = new GestureDetector(this, new SimpleOnGestuL(this));
		// One listener gets the view's touches together with both the pinch and the gesture
		// detector.
		cameraView.setOnTouchListener(new cameraTouch(this, scaleDetector, gestureDetector));

		// One listener object is shared by both bars and the shutter, with a one-element boolean
		// array and the same gesture detector as the view.
		touxhimage controls = new touxhimage(this, new boolean[1], gestureDetector);
		scrollBar.setOnTouchListener(controls);
		zoomBar.setOnTouchListener(controls);
		excludedView.setOnTouchListener(controls);

		MediaActionSound sound = new MediaActionSound();
		sound.load(MediaActionSound.SHUTTER_CLICK);
		// The shutter click gets the shutter sound loaded above and the overlay view.
		excludedView.setOnClickListener(new photodata(this, sound, findViewById(R.id.overlay)));

		zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0..1000 is zoom 0..2, the range SimpleSclae keeps.
				scale.zoom = progress / 500f;
				cameraView.zoom = scale.zoom;
				cameraView.requestRender();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		scrollBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					// Maps progress 0..1000 to -1..1: 500 gives 0 and 1000 gives 1. Only drags by
					// the user change it; progress set in code leaves it alone.
					cameraView.scrollValue = progress / 500f - 1;
					cameraView.requestRender();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/** Hands the touch point to the view, in its own 0..1 coordinates with y up. */
	public void handleTouch(MotionEvent event) {
		int[] at = new int[2];
		cameraView.getLocationOnScreen(at);
		// Math.max(1, ...) avoids a division by zero before the view has been laid out.
		float w = Math.max(1, cameraView.getWidth());
		float h = Math.max(1, cameraView.getHeight());
		cameraView.touchX = (event.getRawX() - at[0]) / w;
		// Y is flipped so that 0 is the bottom edge, as in GL; a touch on the top row gives touchY
		// = 1.
		cameraView.touchY = 1 - (event.getRawY() - at[1]) / h;
		cameraView.requestRender();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view resumes its GL thread first, so its surface and texture can be rebuilt for the
		// camera.
		cameraView.onResume();
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			// Granting it pauses and resumes the screen, which then opens the camera.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
		}
	}

	void openCamera() {
		camera = Camera.open();
		// Turns the preview by 90 degrees for portrait display.
		camera.setDisplayOrientation(90);
		cameraView.setCamera(camera);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The camera stops streaming before the view lets its texture go.
		if (camera != null) {
			// setCamera(null) only clears the view's reference, since startPreview returns early
			// when the camera is null.
			cameraView.setCamera(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// The view pauses last, after the camera has stopped writing into its SurfaceTexture.
		cameraView.onPause();
	}
}
