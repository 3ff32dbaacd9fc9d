// Stands in for com.contrarywind.view.WheelView of Android-PickerView 4.x (wheelview module):
// only the members the app calls, plus the protected hooks com.pl.wheelview.WheelView builds on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: the adapter's items one a row, the centred one between two lines and drawn
 * darker. A drag or fling scrolls it; it then settles on the nearest item and tells the listener.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int CENTER_COLOR = 0xFF2A2A2A;
    private static final int OUTER_COLOR = 0xFFA8A8A8;
    private static final int LINE_COLOR = 0xFFD5D5D5;
    private static final int IDLE = 0, FLINGING = 1, SETTLING = 2;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Row height in pixels: the text size times the line spacing multiplier. */
    protected float itemHeight;

    private final OverScroller scroller;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;
    /** Scroll position in rows; the centred row is Math.round(pos). */
    private float pos;
    private int state = IDLE;
    private boolean dragging;
    private float lastY;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        setTextSize(16);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        remeasure();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        remeasure();
    }

    private void remeasure() {
        itemHeight = paint.getTextSize() * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    /** Horizontal placement of the text: Gravity.LEFT, RIGHT or CENTER. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        state = IDLE;
        pos = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Centres the item without telling the listener. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        state = IDLE;
        pos = index(index);
        invalidate();
    }

    public int getCurrentItem() {
        return index(Math.round(pos));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** True from the start of a drag until the wheel has settled. */
    protected boolean isMoving() {
        return dragging || state != IDLE;
    }

    /** Called each time the position changes during a drag, fling or settle. */
    protected void onPositionChanged() {
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int index(int row) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return cyclic ? ((row % n) + n) % n : Math.max(0, Math.min(n - 1, row));
    }

    private float clamp(float p) {
        return cyclic ? p : Math.max(0, Math.min(count() - 1, p));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws flat, evenly spaced rows; the library's WheelView draws its items on a curved,
        // three-dimensional wheel and shrinks rows away from the centre.
        float cy = getHeight() / 2f;
        paint.setColor(LINE_COLOR);
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
        int n = count();
        if (n == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int center = Math.round(pos);
        int half = (int) (cy / itemHeight) + 1;
        for (int row = center - half; row <= center + half; row++) {
            if (!cyclic && (row < 0 || row >= n)) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index(row)));
            float textWidth = paint.measureText(text);
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - textWidth;
                    break;
                default:
                    x = (getWidth() - textWidth) / 2;
                    break;
            }
            float y = cy + (row - pos) * itemHeight - (fm.ascent + fm.descent) / 2;
            paint.setColor(row == center ? CENTER_COLOR : OUTER_COLOR);
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = IDLE;
                dragging = true;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                pos = clamp(pos - (event.getY() - lastY) / itemHeight);
                lastY = event.getY();
                onPositionChanged();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round((count() - 1) * itemHeight);
                    scroller.fling(0, Math.round(pos * itemHeight), 0, (int) -velocity, 0, 0, min, max);
                    state = FLINGING;
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    private void settle() {
        state = SETTLING;
        int from = Math.round(pos * itemHeight);
        scroller.startScroll(0, from, 0, Math.round(Math.round(pos) * itemHeight) - from);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (state == IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            pos = clamp(scroller.getCurrY() / itemHeight);
            onPositionChanged();
            postInvalidateOnAnimation();
        } else if (state == FLINGING) {
            settle();
        } else {
            pos = Math.round(pos);
            state = IDLE;
            invalidate();
            if (onItemSelectedListener != null) {
                int index = getCurrentItem();
                // The selection is posted to run at once; the library posts its onItemSelected
                // call with a short delay.
                post(() -> onItemSelectedListener.onItemSelected(index));
            }
        }
    }
}
