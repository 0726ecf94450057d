package com.BB.production.Cameradata;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.BB.production.Activity.EditingActivity;
import com.BB.production.R;

import java.io.File;

/**
 * Receives the captured frame (on the GL thread), saves it into the saved-pictures folder and says
 * so on the main thread.
 */
public class Savefile {
	public final photodata photo;

	public Savefile(photodata photo) {
		this.photo = photo;
	}

	public void save(Bitmap bitmap) {
		final CameraActivity activity = photo.activity;
		final File file = EditingActivity.saveBitmap(activity, bitmap);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, file != null ? activity.getString(R.string.camera_saved, file.getPath())
						: "Could not save the picture", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
