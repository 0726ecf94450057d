/*
 * Lets the user pick a photo through the system content picker or open the camera screen. A picked
 * photo comes back in onActivityResult and is decoded by decode, which reads it once into memory,
 * measures it, samples it down by a power of two and scales it to fit the picture area. The result
 * goes into EditingActivity.currentBitmap before the editor starts, because the editor reads its
 * picture from that shared field.
 */
package com.BB.production.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.BB.production.Cameradata.CameraActivity;
import com.BB.production.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opened by Home's Gallery: picks a photo from the gallery for the editor, or opens the camera.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks to know the result comes from the gallery pick.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start_Gallery).setOnClickListener(this);
        findViewById(R.id.start_Camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_Gallery:
                // Any app that can return content of an image type may answer; the chosen item
                // comes back as a Uri.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.start_Camera:
                startActivity(new Intent(this, CameraActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no Uri and leaves this screen as it was.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Decoding happens here on the main thread, before the editor opens.
        Bitmap bitmap = decode(data.getData());
        if (bitmap == null) {
            Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // The editor and its tools read the picture from this static field, so it must be set
        // before the editor starts.
        EditingActivity.currentBitmap = bitmap;
        startActivity(new Intent(this, EditingActivity.class));
    }

    /**
     * Decodes the picture, sampled down and then scaled to fit the tools' picture area if it is larger.
     */
    public Bitmap decode(Uri uri) {
        byte[] bytes;
        // The stream is copied into a byte array because the picture is decoded twice, once for
        // its size and once for its pixels, and a stream can only be read once.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            // Failures from the resolver as well as I/O failures come back as null, which
            // onActivityResult reports with a toast.
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled in; no pixels are
        // allocated.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Blur lays the picture out pixel for pixel in the window less its top bar and tool bar.
        int windowH = findViewById(android.R.id.content).getHeight();
        int maxW = metrics.widthPixels;
        // Uses the content view's height once it is laid out and falls back to the screen height
        // before that, less the bars' height.
        int maxH = (windowH > 0 ? windowH : metrics.heightPixels) - getResources().getDimensionPixelSize(R.dimen.blur_bars);
        int sample = 1;
        // Doubles the sample only while the halved size still reaches a limit. With a 4000 by 3000
        // photo, maxW 1080 and maxH 1700, it stops at 2, because 4000/4 is 1000 and 3000/4 is 750,
        // which gives about 2000 by 1500.
        while (options.outWidth / (sample * 2) >= maxW || options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // A failed decode, or one that already fits both limits, is returned as it is.
        if (bitmap == null || (bitmap.getWidth() <= maxW && bitmap.getHeight() <= maxH)) {
            return bitmap;
        }
        // The smaller ratio keeps the aspect ratio. For 2000 by 1500 that is min(0.54, 1.13) =
        // 0.54, which gives 1080 by 810.
        float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        // Math.max(1, ...) keeps a very thin picture from rounding to a zero-sized side.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
