/*
 * Receives camera frames into an external OES texture and draws them as a full-screen quad through
 * the shader, passing scrollValue, zoom and the touch point as uniforms. The GL thread creates the
 * texture and its SurfaceTexture in onSurfaceCreated. It then posts it to the main thread, where
 * startPreview connects it to the camera; whichever of setCamera and that post comes second starts
 * the preview. Rendering happens only when a new frame arrives or someone calls requestRender. A
 * capture request is taken on the next drawn frame, read back with glReadPixels and passed to the
 * Savefile.
 */
package com.BB.production.Cameradata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.BB.production.R;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES20.*;

/**
 * Draws the camera's frames through the raw-resource shaders. scrollValue (-1..1), zoom (0..2) and
 * the touch point (0..1, y up) are the shaders' uniforms.
 */
public class CameraView extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
	/**
	 * Written on the main thread and read by the GL thread in onDrawFrame on its next draw.
	 */
	public float scrollValue;
	public float zoom;
	public float touchX = 0.5f, touchY = 0.5f;

	// Main thread: the camera and the texture it streams into.
	Camera camera;
	/**
	 * Set only on the main thread from the post in onSurfaceCreated; the preview cannot start
	 * while it is null.
	 */
	SurfaceTexture surfaceTexture;
	// GL thread.
	SurfaceTexture frames;
	Shader shader;
	int texture, width, height;
	final float[] texMatrix = new float[16];
	/**
	 * Volatile because it is set on the main thread and taken and cleared on the GL thread.
	 */
	volatile Savefile capture;

	/**
	 * Eight floats of 4 bytes each, the four corners of clip space in triangle-strip order, in a
	 * direct native-order buffer that GL can read.
	 */
	static final FloatBuffer QUAD = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	static {
		// Resets the position after put so that glVertexAttribPointer reads from the first float.
		QUAD.put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}).position(0);
	}

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLContextClientVersion(2);
		setRenderer(this);
		// Draws only after requestRender, which frame arrivals and every input change call.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
		// Passing null only drops the reference; a camera starts its preview here only if the
		// texture already exists.
		startPreview();
	}

	void startPreview() {
		if (camera == null || surfaceTexture == null)
			return;
		try {
			camera.setPreviewTexture(surfaceTexture);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		camera.startPreview();
	}

	/** The next drawn frame is read back and handed to the savefile. */
	public void requestCapture(Savefile savefile) {
		capture = savefile;
		// The request is served at the end of the next onDrawFrame, on the GL thread.
		requestRender();
	}

	@Override
	public void onPause() {
		// Waits for the GL thread, whose context and texture go with the pause.
		super.onPause();
		// Released after super.onPause has stopped the GL thread, since its GL context and texture
		// are gone after the pause.
		if (surfaceTexture != null) {
			surfaceTexture.release();
			surfaceTexture = null;
		}
	}

	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		// May arrive on any thread; requestRender only marks the view dirty for the GL thread.
		requestRender();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		shader = new Shader(getContext(), R.raw.camera_vertex, R.raw.camera_fragment);
		int[] ids = new int[1];
		glGenTextures(1, ids, 0);
		texture = ids[0];
		glBindTexture(GL_TEXTURE_EXTERNAL_OES, texture);
		glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
		glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
		// The camera's frames arrive in this GL texture, which exists only on this GL thread's
		// context.
		final SurfaceTexture created = new SurfaceTexture(texture);
		created.setOnFrameAvailableListener(this);
		frames = created;
		// Hands the texture over to the main thread, where camera and surfaceTexture live, and
		// starts the preview there.
		post(new Runnable() {
			@Override
			public void run() {
				surfaceTexture = created;
				startPreview();
			}
		});
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// Kept for readFrame, which reads back exactly the viewport's size.
		width = w;
		height = h;
		glViewport(0, 0, w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Latches the newest camera frame into the texture and then takes its transform for the
		// shader.
		frames.updateTexImage();
		frames.getTransformMatrix(texMatrix);
		glClearColor(0, 0, 0, 1);
		glClear(GL_COLOR_BUFFER_BIT);
		shader.use();
		shader.bindTextureTarget("camera", texture, 0, GL_TEXTURE_EXTERNAL_OES);
		glUniformMatrix4fv(shader.getUniformLocation("texMatrix"), 1, false, texMatrix, 0);
		shader.setUniform1f("scrollValue", scrollValue);
		shader.setUniform1f("zoom", zoom);
		shader.setUniform2f("touch", touchX, touchY);
		glEnableVertexAttribArray(0);
		// Attribute 0 takes QUAD's x and y pairs, two floats per vertex.
		glVertexAttribPointer(0, 2, GL_FLOAT, false, 0, QUAD);
		glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

		Savefile request = capture;
		if (request != null) {
			// Cleared before saving, so a new request that arrives during the save is kept for the
			// next frame.
			capture = null;
			request.save(readFrame());
		}
	}

	/** GL rows run bottom-up, so the read pixels are flipped into the Bitmap. */
	Bitmap readFrame() {
		// Four bytes per RGBA pixel: 1080 by 1920 takes 8,294,400 bytes.
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		glReadPixels(0, 0, width, height, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
		pixels.rewind();
		Bitmap upsideDown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		upsideDown.copyPixelsFromBuffer(pixels);
		Matrix flip = new Matrix();
		// Mirrors vertically about the top edge; createBitmap places the result back at the
		// origin, so the rows come out top-down.
		flip.preScale(1, -1);
		Bitmap bitmap = Bitmap.createBitmap(upsideDown, 0, 0, width, height, flip, false);
		upsideDown.recycle();
		return bitmap;
	}
}
