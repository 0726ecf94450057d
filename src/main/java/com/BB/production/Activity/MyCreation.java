/*
 * Lists the saved-picture folder once in onCreate and sorts the files newest first. It then shows
 * them as square thumbnails in a grid, with an empty-state view when there are none. The adapter
 * reads the shared files list by position, so the list must be filled and sorted before the grid
 * gets its adapter.
 */
package com.BB.production.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.BB.production.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Opened by Home's My Work: the pictures in EditingActivity.savedFolder, newest first.
 */
public class MyCreation extends AppCompatActivity {
    public final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // listFiles gives null, not an empty array, when the folder cannot be listed, so the null
        // check keeps the list empty instead of failing.
        File[] saved = EditingActivity.savedFolder(this).listFiles();
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
        }
        // Newer lastModified comes first; equal times fall back to names in reverse order. For
        // example "IMG_100_1.jpg" sorts before "IMG_100.jpg" because '_' is greater than '.', so a
        // same-millisecond duplicate from saveBitmap shows first.
        Collections.sort(files, (f1, f2) -> f1.lastModified() != f2.lastModified()
                ? Long.compare(f2.lastModified(), f1.lastModified()) : f2.getName().compareTo(f1.getName()));
        GridView grid = findViewById(R.id.creation_grid);
        grid.setAdapter(new CreationAdapter());
        findViewById(R.id.creation_empty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class CreationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which stays valid because the list never changes
            // after onCreate.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its size and crop mode, so only a brand new ImageView is
            // set up.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MyCreation.this);
                // Each cell is a square a third of the screen width, e.g. 360 by 360 on a
                // 1080-pixel-wide screen.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, a sixteenth of the pixels: a 1080 by
            // 1920 picture becomes 270 by 480.
            options.inSampleSize = 4;
            try (FileInputStream in = new FileInputStream(files.get(position))) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
            } catch (IOException e) {
                // A file that can no longer be opened leaves a blank cell instead of the recycled
                // cell's old picture.
                imageView.setImageBitmap(null);
            }
            return imageView;
        }
    }
}
