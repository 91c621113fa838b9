/*
 * A RecyclerView that turns taps on a pinned header, which an item decoration draws, into click
 * callbacks, and leaves other touches to normal list handling. Both touch methods look up the
 * first StickyHeaderProvider decoration with its current header rect and position. They fall back
 * to default handling when there is no listener, provider, rect or valid position.
 * onInterceptTouchEvent claims a DOWN inside the rect so the gesture reaches onTouchEvent, which
 * tracks it in pressed and reports a click on release inside the rect.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.pinhead;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderRecyclerView extends RecyclerView {
    private OnPinnedHeaderClickListener clickListener;
    /**
     * True from a DOWN inside the header until that gesture ends or leaves the header.
     */
    private boolean pressed;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickyHeaderProvider getPinnedHeaderDecoration() {
        // Returns the first decoration that implements StickyHeaderProvider; the scan stops early
        // at a null slot and returns null.
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof StickyHeaderProvider) {
                return (StickyHeaderProvider) decoration;
            } else if ((decoration == null)) {
                break;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onInterceptTouchEvent(event);
        }

        StickyHeaderProvider provider = getPinnedHeaderDecoration();
        if (provider == null) {
            return super.onInterceptTouchEvent(event);
        }

        Rect headerRect = provider.getPinnedHeaderRect();
        int headerPosition = provider.getPinnedHeaderPosition();

        if ((headerRect == null) || (headerPosition == RecyclerView.NO_POSITION)) {
            return super.onInterceptTouchEvent(event);
        }

        // 按下位置在吸顶头部内时拦截事件
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && headerRect.contains((int) event.getX(), (int) event.getY())) {
            // Intercepting keeps the rows under the header from receiving the press, and the rest
            // of the gesture goes to onTouchEvent.
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }

        StickyHeaderProvider provider = getPinnedHeaderDecoration();
        if (provider == null) {
            return super.onTouchEvent(event);
        }

        Rect headerRect = provider.getPinnedHeaderRect();
        int headerPosition = provider.getPinnedHeaderPosition();

        if ((headerRect == null) || (headerPosition == RecyclerView.NO_POSITION)) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (pressed) {
                    // Dragging out of the header abandons the click. A synthetic CANCEL, whose
                    // point lies outside the rect, clears pressed through this method's CANCEL
                    // case. A synthetic DOWN at the current point then restarts the gesture, so
                    // the list handles it as an ordinary touch or scroll.
                    if (!headerRect.contains((int) event.getX(), (int) event.getY())) {
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancelEvent);

                        MotionEvent downEvent = MotionEvent.obtain(event);
                        downEvent.setAction(MotionEvent.ACTION_DOWN);
                        return super.dispatchTouchEvent(downEvent);
                    }
                    // Moves that stay inside the header are consumed, so the list does not scroll
                    // under a pressed header.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                // Both UP and CANCEL report the click when pressed and the point is inside the
                // rect; coordinates are truncated to int for the hit test.
                if (pressed && headerRect.contains((int) x, (int) y)) {
                    clickListener.onHeaderClick(headerPosition);
                    pressed = false;
                    return true;
                }
                pressed = false;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Reset first so a flag left over from an earlier gesture never carries over.
                pressed = false;
                if (headerRect.contains((int) event.getX(), (int) event.getY())) {
                    pressed = true;
                    return true;
                }
                break;
            }
            default: {
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener l) {
        clickListener = l;
    }


    public interface OnPinnedHeaderClickListener {

        void onHeaderClick(int position);
    }
}
