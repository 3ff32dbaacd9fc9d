/*
 * Custom view that draws a grey track ring, a blue progress arc and a white round thumb, all
 * computed from progress, minValue and maxValue. Progress is always clamped between the smaller
 * and the larger bound, so the bounds may be given in either order. onSizeChanged fixes the arc's
 * square, onDraw turns the progress into a fraction of the sweep, and onTouchEvent turns a
 * finger's angle back into a value. Only drags by the user notify the listener of a change; the
 * setters update silently.
 */
package com.talrifen.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Arc-shaped seek bar: a 270° arc open at the bottom, a progress arc and a thumb.
 * The arc runs clockwise from its bottom-left end (the max value) to its bottom-right end
 * (the min value), so the pages' negated half-degree values (max -10 = 5°, min -70 = 35°)
 * read cooler on the left and hotter on the right. Dragging on the ring changes the progress.
 */
public class ArcSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }

    /**
     * Canvas angles run clockwise from three o'clock, since y grows downward. So 135° is the lower
     * left and 135 + 270 = 405°, which is 45°, is the lower right.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Fixed at construction from the screen density: an 8 dp track and a 12 dp thumb radius.
     */
    private final float strokeWidth;
    private final float thumbRadius;

    private int maxValue = 100;
    private int minValue = 0;
    private int progress = 0;
    private boolean touch = true;
    private boolean tracking = false;
    private OnProgressChangeListener onProgressChangeListener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 8 * density;
        thumbRadius = 12 * density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(0xFFDDDDDD);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(0xFF0070BD);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(3 * density);
        thumbStrokePaint.setColor(0xFF0070BD);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.onProgressChangeListener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Re-clamps the current progress into the new range and redraws. The listener is not told,
        // even if the clamp moved the value.
        setProgressInternal(progress, false);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setProgressInternal(progress, false);
    }

    /** Sets the progress from code, clamped into [min, max]; the listener is not called. */
    public void setProgress(int progress) {
        setProgressInternal(progress, false);
    }

    /** false: touches are ignored. */
    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    /**
     * Lower end of the range, whichever bound is smaller.
     */
    private int low() {
        return Math.min(minValue, maxValue);
    }

    private int high() {
        return Math.max(minValue, maxValue);
    }

    private void setProgressInternal(int value, boolean fromUser) {
        int clamped = Math.max(low(), Math.min(high(), value));
        // changed is computed before the assignment, so setting the current value again, or being
        // clamped back to it, does not notify the listener.
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        if (fromUser && changed && onProgressChangeListener != null) {
            onProgressChangeListener.onProgressChanged(this, progress, true);
        }
    }

    /** Position along the arc, 0 at the start (max value) to 1 at the end (min value). */
    private float fraction() {
        if (maxValue == minValue) {
            return 0f;
        }
        // For example, max -10, min -70 and progress -40 give (-10 + 40) / (-10 + 70) = 30 / 60 =
        // 0.5, the top middle of the arc. Equal bounds return 0 above to avoid dividing by zero.
        return (float) (maxValue - progress) / (maxValue - minValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb circle and half of the stroke reach beyond the arc's radius, so the radius is
        // reduced by both to keep them inside the view.
        float inset = thumbRadius + strokeWidth / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // Never negative, even when the view is smaller than twice the inset.
        float radius = Math.max(0, size / 2 - inset);
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweep = SWEEP_ANGLE * fraction();
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgPaint);
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        // The thumb sits at the end of the progress sweep. For example, fraction 0.5 gives 135 +
        // 135 = 270°, which is straight up because y grows downward.
        double angle = Math.toRadians(START_ANGLE + sweep);
        float radius = arcRect.width() / 2;
        float tx = arcRect.centerX() + (float) (radius * Math.cos(angle));
        float ty = arcRect.centerY() + (float) (radius * Math.sin(angle));
        canvas.drawCircle(tx, ty, thumbRadius, thumbPaint);
        canvas.drawCircle(tx, ty, thumbRadius, thumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touch) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dx = event.getX() - arcRect.centerX();
                float dy = event.getY() - arcRect.centerY();
                // Only the outer part of the view (the ring and around it) counts as the bar.
                if (Math.hypot(dx, dy) < arcRect.width() / 4) {
                    return false;
                }
                tracking = true;
                if (getParent() != null) {
                    // Stops a scrolling parent such as a pager from taking over the drag partway
                    // through.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onStartTrackingTouch(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    setProgressInternal(progressAt(event.getX(), event.getY()), true);
                }
                // Moves that follow a refused down are not consumed.
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (onProgressChangeListener != null) {
                        onProgressChangeListener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return tracking;
        }
    }

    /** Maps a touch point to a value: its angle from the arc start, linear over the 270°. */
    private int progressAt(float x, float y) {
        double deg = Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        // atan2 gives -180 to 180, and adding 720 keeps the modulo operand positive. For example,
        // a touch straight up gives -90, then (-90 - 135 + 720) % 360 = 135, so f = 0.5 and the
        // value is the middle of the range.
        double along = (deg - START_ANGLE + 720) % 360;
        if (along > SWEEP_ANGLE) {
            // In the gap at the bottom: snap to the nearer end.
            along = along - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        double f = along / SWEEP_ANGLE;
        // along always lies in 0 to 270 here, so the rounded value stays within the two bounds.
        return (int) Math.round(maxValue - f * (maxValue - minValue));
    }
}
