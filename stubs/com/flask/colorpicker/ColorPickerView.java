// Stands in for the colour picker library's colour view (its wheel of colours): a small grid of
// swatches, one tap selects a colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    /** The wheel style: FLOWER draws round swatches. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    public interface Listener {
        void onSwatch(int color);
    }

    /**
     * density hues across; rows of light, full and dark shades, then a row of greys.
     */
    public ColorPickerView(Context context, WHEEL_TYPE style, int density, final Listener listener) {
        super(context);
        setOrientation(VERTICAL);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        float[][] shades = {{0.4f, 1f}, {1f, 1f}, {1f, 0.55f}, null};
        for (float[] shade : shades) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < density; i++) {
                final int color = shade == null
                        ? Color.HSVToColor(new float[]{0, 0, i / (float) Math.max(1, density - 1)})
                        : Color.HSVToColor(new float[]{360f * i / density, shade[0], shade[1]});
                View swatch = new View(context);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(style == WHEEL_TYPE.FLOWER ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                drawable.setColor(color);
                swatch.setBackground(drawable);
                swatch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSwatch(color);
                    }
                });
                LayoutParams params = new LayoutParams(0, size, 1);
                params.setMargins(2, 2, 2, 2);
                row.addView(swatch, params);
            }
            addView(row);
        }
    }
}
