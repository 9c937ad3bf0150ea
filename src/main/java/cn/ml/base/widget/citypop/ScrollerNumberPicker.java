/*
 * Draws a list of strings as a vertically scrolling column, where the row in the middle band is
 * the selection. A single float offset, in pixels from row 0, drives both drawing and selection:
 * row i is drawn at center + i*rowHeight - offset, and the selection is the row nearest
 * offset/rowHeight. setData, setDefault and touch release all go through moveTo, which clamps the
 * index and snaps offset to that row. Only touch handling calls the listener: selecting as a drag
 * crosses rows, and endSelect on release.
 */
package cn.ml.base.widget.citypop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker: the texts are drawn in a vertical strip, the one in the middle band is the
 * selection. Dragging scrolls the strip (selecting is called as the middle row changes); on release it
 * settles on the nearest row, or on the tapped row, and endSelect is called.
 */
public class ScrollerNumberPicker extends View {

    /**
     * Receives the index and text of the selected row; selecting may fire many times during one
     * drag.
     */
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private static final int VISIBLE_ROWS = 5;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_OTHER = 0xFF999999;
    private static final int COLOR_LINE = 0xFFCCCCCC;

    /**
     * A private copy filled by setData, so later changes to the caller's list do not reach the
     * picker.
     */
    private final List<String> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float rowHeight;
    private final int touchSlop;
    private OnSelectListener onSelectListener;
    private int selected;
    /**
     * Scroll position in pixels: 0 puts row 0 in the middle band, and (size-1)*rowHeight puts the
     * last row there.
     */
    private float offset;
    private float downY;
    private float lastY;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        // Rows are 2.4 text sizes tall; at 16sp with a scaled density of 2, textSize is 32px and
        // rowHeight is 76.8px.
        rowHeight = textSize * 2.4f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Keeps the previous index, clamped to the new list, so replacing the data leaves the
        // selection near where it was.
        moveTo(selected);
        // The measured width depends on the widest text, so new data needs a new layout pass.
        requestLayout();
    }

    /** Selects row {@code index} (kept within the list) without calling the listener. */
    public void setDefault(int index) {
        moveTo(index);
    }

    public int getListSize() {
        return data.size();
    }

    /** The selected row's text, or "" when the list is empty. */
    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private int clamp(int index) {
        // Callers must check for an empty list first; with size 0 the upper bound is -1 and this
        // returns 0.
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    private void moveTo(int index) {
        selected = data.isEmpty() ? 0 : clamp(index);
        // Snapping offset to the row puts the selected text exactly in the middle band.
        offset = selected * rowHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String text : data) {
            widest = Math.max(widest, textPaint.measureText(text.trim()));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        // The view is five rows tall, e.g. 384px for 76.8px rows plus padding; the width is the
        // widest trimmed text plus padding.
        int height = (int) Math.ceil(rowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        float half = rowHeight / 2f;
        canvas.drawLine(0, center - half, getWidth(), center - half, linePaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, linePaint);
        float x = getWidth() / 2f;
        // Moves the baseline so the text is centered vertically on y rather than sitting on it.
        float baselineShift = -(textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = center + i * rowHeight - offset;
            // Rows more than one row height outside the view are skipped.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            // Distance from the middle, as a fraction of half the height and capped at 1; the max
            // avoids dividing by zero before layout.
            float distance = Math.min(1f, Math.abs(y - center) / Math.max(1f, center));
            textPaint.setColor(i == selected ? COLOR_SELECTED : COLOR_OTHER);
            // Alpha fades from 255 at the middle to 76 at the edges (255 * 0.3).
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(data.get(i).trim(), x, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            // Returning the superclass result means a disabled or empty picker does not take over
            // the gesture.
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the vertical drag away from the picker.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down, so y grows, lowers offset and brings earlier rows to the middle;
                // the result stays between 0 and the last row's offset.
                offset = Math.max(0, Math.min(offset - (y - lastY), (data.size() - 1) * rowHeight));
                lastY = y;
                // Rounding picks the nearest row: an offset of 1.6 rows selects row 2.
                int nearest = clamp(Math.round(offset / rowHeight));
                if (nearest != selected) {
                    selected = nearest;
                    if (onSelectListener != null) {
                        onSelectListener.selecting(selected, getSelectedText());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                // A release within the touch slop of the press counts as a tap on a row rather
                // than a drag.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(y - downY) < touchSlop) {
                    // The tap's position relative to the middle picks the row: with 76.8px rows, a
                    // tap 160px below center rounds to 2 and moves two rows down from the current
                    // selection.
                    target = clamp(selected + Math.round((y - getHeight() / 2f) / rowHeight));
                } else {
                    // A drag or a cancel settles on the row nearest the current offset.
                    target = clamp(Math.round(offset / rowHeight));
                }
                moveTo(target);
                if (onSelectListener != null) {
                    // endSelect fires on every release, even when the selection did not change.
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                return true;
            default:
                return true;
        }
    }
}
