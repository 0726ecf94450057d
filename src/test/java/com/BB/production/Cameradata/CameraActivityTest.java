/*
 * Robolectric tests for CameraActivity with the CAMERA permission granted before setup. They check
 * how the controls are wired to their listeners, that a camera is opened on resume and released on
 * pause, and that a permission request replaces opening when permission is missing. They also
 * check that pinch and vertical drag on cameraView update both the view's values and the seek
 * bars, that the shutter fades an overlay and gives the view a Savefile, and that Savefile writes
 * a JPEG that MyCreation lists. The event helper builds multi-touch MotionEvents with a rising
 * event time for the gesture tests.
 */
package com.BB.production.Cameradata;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaActionSound;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.BB.production.Activity.EditingActivity;
import com.BB.production.Activity.MyCreation;
import com.BB.production.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
	ActivityController<CameraActivity> controller;
	CameraActivity activity;
	/**
	 * Event time of the last event built; each new event is 20 ms later, so gesture detectors see
	 * time move forward.
	 */
	long time;

	@Before
	public void start() {
		// Granted before setup, because the camera is opened during resume.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		controller = Robolectric.buildActivity(CameraActivity.class).setup();
		activity = controller.get();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startsWiredWithCameraOpenedOnResumeAndReleasedOnPause() {
		assertTrue(shadowOf(activity.cameraView).getOnTouchListener() instanceof cameraTouch);
		for (View control : new View[]{activity.scrollBar, activity.zoomBar, activity.excludedView})
			assertTrue(shadowOf(control).getOnTouchListener() instanceof touxhimage);
		assertTrue(shadowOf(activity.excludedView).getOnClickListener() instanceof photodata);
		// Progress 500 matches a scroll value of 0 under progress = (1 + value) / 2 * 1000,
		// checked in the drag test.
		assertEquals(500, activity.scrollBar.getProgress());
		assertEquals(1000, activity.zoomBar.getMax());
		assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
		assertNotNull(activity.camera);
		// The activity and the view must hold the same Camera instance.
		assertSame(activity.camera, activity.cameraView.camera);

		android.hardware.Camera camera = activity.camera;
		// Pause must release the camera and clear the field; resume must open a fresh instance.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		assertNull(activity.camera);
		controller.resume();
		assertNotNull(activity.camera);
		assertNotSame(camera, activity.camera);
	}

	@Test
	public void withoutPermissionTheCameraIsAskedForNotOpened() {
		controller.pause();
		// Permission is withdrawn while paused, so the resume that follows must ask for it instead
		// of opening the camera.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		controller.resume();
		assertNull(activity.camera);
		assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void pinchReachesZoomBarAndView() {
		View view = activity.cameraView;
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 135));
		// The second finger goes down 200 pixels below the first, giving a starting span of 200.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 135, 160, 335));
		// Each step spreads the fingers 10 pixels further apart, ending at a span of 360.
		for (int d = 10; d <= 80; d += 10)
			view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 135 - d, 160, 335 + d));
		// Span 200 -> 360: zoom (0 + 2) * factor - 2, the factor counted from where scaling begins.
		int progress = activity.zoomBar.getProgress();
		// If the factor were the full 360 / 200 = 1.8, zoom would be 2 * 1.8 - 2 = 1.6 and
		// progress 800; scaling starts part way through the spread, so the bounds are loose.
		assertTrue("progress " + progress, progress > 400 && progress < 900);
		// The bar and the view agree as zoom = progress / 500, so progress 1000 stands for zoom 2.
		assertEquals(progress / 500f, activity.cameraView.zoom, 1e-6);
		// The pinch in: zoom falls back, not below 0.
		for (int d = 70; d >= -80; d -= 10)
			view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 135 - d, 160, 335 + d));
		// The fingers close to a span of 40 at the end, so zoom must be held at 0.
		assertEquals(0, activity.zoomBar.getProgress());
		assertEquals(0, activity.cameraView.zoom, 0);
	}

	@Test
	public void verticalDragMovesScrollBarValueAndTouchPoint() {
		View view = activity.cameraView;
		// The finger drags from y = 300 up to y = 100, a rise of 200 pixels.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 80, 300));
		for (int y = 260; y >= 100; y -= 40)
			view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, y));
		float value = activity.cameraView.scrollValue;
		// An upward drag lowers the value by 2 per view height.
		assertEquals(-200f / view.getHeight() * 2, value, 0.01);
		// Progress follows the value: -1 gives 0, 0 gives 500 and 1 gives 1000.
		assertEquals((int) ((1 + value) / 2 * 1000), activity.scrollBar.getProgress());
		// The touch point is stored as a fraction of the view: x over width, and y flipped so the
		// bottom edge is 0.
		assertEquals(80f / view.getWidth(), activity.cameraView.touchX, 1e-4);
		assertEquals(1 - 100f / view.getHeight(), activity.cameraView.touchY, 1e-4);
		// Far down clamps at 1.
		for (int y = 100; y <= 100 + 4 * view.getHeight(); y += 100)
			view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, y));
		assertEquals(1, activity.cameraView.scrollValue, 0);
		assertEquals(1000, activity.scrollBar.getProgress());
	}

	@Test
	public void shutterFadesOverlayAndHandsSavefileToView() {
		View overlay = activity.findViewById(R.id.overlay);
		// A click must play the shutter sound once, show the overlay with an animation and give
		// the view a Savefile as its capture.
		activity.excludedView.performClick();
		assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertNotNull(overlay.getAnimation());
		assertTrue(activity.cameraView.capture instanceof Savefile);
		// After a second of looper time the overlay's fade has ended and it is GONE again.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void savefileWritesJpegThatMyCreationLists() throws IOException {
		// Savefile is built from the shutter listener and called directly with a frame, without
		// going through the camera.
		photodata shutter = (photodata) shadowOf(activity.excludedView).getOnClickListener();
		Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.RED);
		new Savefile(shutter).save(frame);
		shadowOf(getMainLooper()).idle();

		File[] saved = EditingActivity.savedFolder(activity).listFiles();
		assertEquals(1, saved.length);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
		Bitmap read = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
		assertEquals(40, read.getWidth());
		// JPEG is lossy, so the red pixel is checked with margins instead of exact values.
		assertTrue(Color.red(read.getPixel(20, 15)) > 200 && Color.green(read.getPixel(20, 15)) < 50);

		MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
		// MyCreation's first listed file must be the one just saved.
		assertEquals(saved[0], creation.files.get(0));
	}

	/**
	 * Builds one pointer from each (x, y) pair, so an odd trailing value is ignored; pointer ids
	 * equal their index, and each event is a finger on the touchscreen with down time 0.
	 */
	MotionEvent event(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		time += 20;
		return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}
}
