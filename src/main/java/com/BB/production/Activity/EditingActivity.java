package com.BB.production.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.BB.production.Activity.EditActivity.AdjustActivity;
import com.BB.production.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: shows the one picture being edited and opens the tools, which read it from and write
 * it back to currentBitmap.
 */
public class EditingActivity extends AppCompatActivity implements View.OnClickListener {
    public static Bitmap currentBitmap;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        imageView = findViewById(R.id.editing_iv_Image);
        findViewById(R.id.editing_Adjust).setOnClickListener(this);
        findViewById(R.id.editing_Blur).setOnClickListener(this);
        findViewById(R.id.editing_Text).setOnClickListener(this);
        findViewById(R.id.editing_Save).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tool may have written a new picture back while this screen was hidden.
        imageView.setImageBitmap(currentBitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editing_Adjust:
                startActivity(new Intent(this, AdjustActivity.class));
                break;
            case R.id.editing_Blur:
                startActivity(new Intent(this, BlurActivity.class));
                break;
            case R.id.editing_Text:
                startActivity(new Intent(this, TextActivity.class));
                break;
            case R.id.editing_Save:
                File file = saveBitmap(this, currentBitmap);
                Toast.makeText(this, file != null ? "Saved to " + file.getPath() : "Could not save the picture",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The one folder of saved pictures, which MyCreation lists.
     */
    public static File savedFolder(Context context) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyCreation");
        folder.mkdirs();
        return folder;
    }

    /**
     * Writes the bitmap as a new JPEG file into savedFolder; null if it could not be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File folder = savedFolder(context);
        long time = System.currentTimeMillis();
        File file = new File(folder, "IMG_" + time + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, "IMG_" + time + "_" + i + ".jpg");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
