/*
 * A movable, scalable and rotatable sticker frame around the view that a subclass supplies. Body
 * drags move it by translation; a move shorter than the touch slop counts as a tap. The corner
 * handle scales and turns it about its centre, measured against the press. The delete control
 * removes it from its parent, and setControlItemsHidden hides both controls and the border
 * together.
 */
package com.BB.production.TextMatiral;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.BB.production.R;

/**
 * A sticker over the photo: the main view inside a frame, a delete control at the top left and a
 * handle at the bottom right that grows and turns it. A drag on the body moves it; a tap clicks
 * it. Every touch on the body is reported to the OnTouchSticker first.
 */
public abstract class DemoStickerView extends FrameLayout {

    /**
     * Told on every press of the sticker's body, before the drag or tap is handled.
     */
    public interface OnTouchSticker {
        void onStickerTouch();
    }

    private final OnTouchSticker onTouchSticker;
    private final ImageView deleteControl;
    private final ImageView scaleControl;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Movement in pixels that a press must pass before it counts as a drag instead of a tap.
     */
    private final int touchSlop;
    /**
     * When true, onDraw skips the border, matching the hidden controls.
     */
    private boolean controlsHidden;
    /**
     * Once set during a press it stays set, so the press ends as a drag and not a click.
     */
    private boolean moved;
    private float downX, downY, startTranslationX, startTranslationY;
    /**
     * Scale, rotation, distance and angle captured when the handle is pressed; each move is worked
     * out relative to them, not to the previous move.
     */
    private float startDistance, startAngle, startScale, startRotation;

    public DemoStickerView(Context context, OnTouchSticker onTouchSticker) {
        super(context);
        this.onTouchSticker = onTouchSticker;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Control size in pixels, 24 dp, e.g. 66 px at density 2.75.
        int control = dp(24);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(Color.WHITE);

        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A half-control margin leaves room for the corner controls, which overlap the main view's
        // corners by half their size.
        mainParams.setMargins(control / 2, control / 2, control / 2, control / 2);
        // getMainView is called from this constructor, before the subclass's own fields are set.
        addView(getMainView(), mainParams);

        deleteControl = new ImageView(context);
        deleteControl.setImageResource(R.drawable.sticker_delete);
        deleteControl.setContentDescription("Delete");
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing itself from the parent is the whole delete; a sticker with no parent is
                // left as it is.
                if (getParent() != null) {
                    ((android.view.ViewGroup) getParent()).removeView(DemoStickerView.this);
                }
            }
        });
        addView(deleteControl, new FrameLayout.LayoutParams(control, control, Gravity.TOP | Gravity.START));

        scaleControl = new ImageView(context);
        scaleControl.setImageResource(R.drawable.sticker_scale);
        scaleControl.setContentDescription("Scale and rotate");
        scaleControl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onHandleTouch(event);
            }
        });
        addView(scaleControl, new FrameLayout.LayoutParams(control, control, Gravity.BOTTOM | Gravity.END));
    }

    /** The view the sticker shows. */
    public abstract View getMainView();

    /**
     * Truncates, so at density 1.5 a value of 1 gives 1 and 12 gives 18.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setControlItemsHidden(boolean hidden) {
        controlsHidden = hidden;
        deleteControl.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        scaleControl.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        // Redraws so that the border follows the controls' visibility.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!controlsHidden) {
            float inset = dp(12);
            // A 12 dp inset is half the 24 dp control size, so the border runs through the
            // controls' centres along the main view's edge.
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchSticker != null) {
                    onTouchSticker.onStickerTouch();
                }
                moved = false;
                // Raw screen coordinates are used because the view's own coordinates shift as its
                // translation changes during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // With a slop of 24 px, a move of (10, 10) has length about 14 and does not move
                // the sticker; once past the slop every move counts.
                if (moved || Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                    setTranslationX(startTranslationX + dx);
                    // The offset is always from the press, startTranslation plus the total
                    // movement, so errors do not add up.
                    setTranslationY(startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Only a press that never passed the slop becomes a click.
                    performClick();
                }
                return true;
            default:
                // All other actions are consumed too, so the whole gesture stays with the sticker.
                return true;
        }
    }

    private boolean onHandleTouch(MotionEvent event) {
        // The sticker turns and scales about its centre, measured in screen coordinates.
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        // The centre includes the translation, and scale and rotation leave it fixed because they
        // act about the view's default pivot at its middle.
        float centreX = location[0] + getLeft() + getTranslationX() + getWidth() / 2f;
        float centreY = location[1] + getTop() + getTranslationY() + getHeight() / 2f;
        float dx = event.getRawX() - centreX;
        float dy = event.getRawY() - centreY;
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // At least 1, so the ratio in ACTION_MOVE cannot divide by zero when the press
                // lands on the centre.
                startDistance = Math.max(1, distance);
                startAngle = angle;
                startScale = getScaleX();
                startRotation = getRotation();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Grows with distance from the centre: startScale 1, a press 100 px out and a move
                // to 150 px give 1.5. It never goes below 0.2.
                float scale = Math.max(0.2f, startScale * distance / startDistance);
                setScaleX(scale);
                setScaleY(scale);
                // Adds the angle turned since the press, in degrees, to the rotation the sticker
                // had then.
                setRotation(startRotation + angle - startAngle);
                return true;
            default:
                return true;
        }
    }
}
