/*
 * Keeps a mutable ARGB copy of the given bitmap and draws only that copy, blitted at the top-left
 * corner. Each gesture builds one path, and every down or move event strokes the whole path onto
 * the copy with a clearing paint, then asks for a redraw. reset clears the copy and paints the
 * untouched source bitmap back over it.
 */
package com.BB.production.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the original picture over the filtered one; a finger drag erases it along its path with a
 * round brush POINTSIZE pixels wide, so the filtered picture shows there. reset() restores it.
 */
@SuppressLint("ViewConstructor")
public class Drewerview extends View {
    private final Bitmap original;
    private final Bitmap layer;
    private final Canvas layerCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public Drewerview(Context context, Bitmap bitmap) {
        super(context);
        original = bitmap;
        // Erasing works on this copy, so the caller's bitmap stays intact and reset can redraw
        // from it.
        layer = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        layerCanvas = new Canvas(layer);
        // CLEAR makes stroked pixels fully transparent whatever the paint's colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // This 50 px width stays in force until setPOINTSIZE replaces it.
        erasePaint.setStrokeWidth(50);
    }

    public void setPOINTSIZE(int size) {
        erasePaint.setStrokeWidth(size);
    }

    public void reset() {
        // The copy is cleared first so that pixels which are partly transparent in the source are
        // not drawn over themselves and made more opaque.
        layer.eraseColor(Color.TRANSPARENT);
        layerCanvas.drawBitmap(original, 0, 0, null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(layer, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                // A zero-length segment drawn with a round cap gives a dot, so a plain tap erases
                // too.
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            default:
                // Up, cancel and other actions draw nothing, but the method still returns true so
                // the view keeps receiving the gesture.
                return true;
        }
        // The whole path is stroked again on every move; pixels already cleared stay cleared, so
        // the repeat costs time but not correctness.
        layerCanvas.drawPath(path, erasePaint);
        invalidate();
        return true;
    }
}
