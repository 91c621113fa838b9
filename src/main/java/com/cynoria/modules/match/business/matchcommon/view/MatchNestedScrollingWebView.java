/*
 * A WebView that works as a nested-scrolling child. Every NestedScrollingChild method is delegated
 * to a NestedScrollingChildHelper. onTouchEvent starts a vertical nested scroll on touch-down and
 * stops it on up, cancel or pointer changes. On each move, the vertical delta is offered to the
 * parent before the view scrolls, and any leftover is reported afterwards. nestedYOffset adds up
 * how far the parent's consumption has shifted the view during one gesture, so later events are
 * moved to match. lastMotionY holds the previous finger Y for working out each delta.
 */
package com.cynoria.modules.match.business.matchcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.cynoria.modules.businessbase.webkit.ArenaWebView;

public class MatchNestedScrollingWebView extends ArenaWebView implements NestedScrollingChild {
    private int lastMotionY;
    private int nestedYOffset;
    private NestedScrollingChildHelper nestedScrollingHelper;
    /**
     * These arrays are reused on every move to receive the helper's results, which avoids
     * allocation in the touch path.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];

    public MatchNestedScrollingWebView(Context context) {
        super(context);
        initNestedScrolling();
    }

    public MatchNestedScrollingWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNestedScrolling();
    }

    public MatchNestedScrollingWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initNestedScrolling();
    }

    private void initNestedScrolling() {
        this.nestedScrollingHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean hasNestedScrollingParent() {
        return this.nestedScrollingHelper.hasNestedScrollingParent();
    }

    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollingHelper.isNestedScrollingEnabled();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A copy of the event is adjusted for nested offsets on move. The original is offset
        // separately for the other actions.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int actionMasked = MotionEventCompat.getActionMasked(event);
        // Action 0 is ACTION_DOWN: each new gesture starts with no accumulated nested offset.
        if (actionMasked == 0) {
            this.nestedYOffset = 0;
        }

        int eventY = (int)event.getY();
        event.offsetLocation(0.0F, (float)this.nestedYOffset);
        boolean handled;
        switch(actionMasked) {
        case 0:
            this.lastMotionY = eventY;
            // 2 is the vertical scroll axis, so the parent is only offered vertical scrolling.
            this.startNestedScroll(2);
            handled = super.onTouchEvent(event);
            break;
        case 1:
        case 3:
        case 5:
        case 6:
            this.stopNestedScroll();
            handled = super.onTouchEvent(event);
            break;
        case 2:
            int deltaY = this.lastMotionY - eventY;
            // let the nested scrolling parent consume part of the move first
            if (this.dispatchNestedPreScroll(0, deltaY, this.scrollOffset, this.scrollConsumed)) {
                deltaY -= this.scrollOffset[1];
                trackedEvent.offsetLocation(0.0F, (float)this.scrollConsumed[1]);
                this.nestedYOffset += this.scrollConsumed[1];
            }

            this.lastMotionY = eventY - this.scrollConsumed[1];
            int scrollY = this.getScrollY();
            // Clamps the view's own scroll so it cannot go above the top. For example, with
            // scrollY 30 and deltaY -50, the view scrolls -30 and the remaining -20 is reported to
            // the parent as unconsumed.
            int scrolledDeltaY = Math.max(0, scrollY + deltaY) - scrollY;
            if (this.dispatchNestedScroll(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, this.scrollConsumed)) {
                this.lastMotionY -= this.scrollConsumed[1];
                trackedEvent.offsetLocation(0.0F, (float)this.scrollConsumed[1]);
                this.nestedYOffset += this.scrollConsumed[1];
            }

            // On move, the base WebView gets the adjusted copy rather than the original event, so
            // it scrolls by what is left after the parent's share.
            handled = super.onTouchEvent(trackedEvent);
            trackedEvent.recycle();
            break;
        default:
            // Other actions return false without reaching the base WebView.
            handled = false;
        }

        return handled;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        this.nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    public boolean startNestedScroll(int axes) {
        return this.nestedScrollingHelper.startNestedScroll(axes);
    }

    public void stopNestedScroll() {
        this.nestedScrollingHelper.stopNestedScroll();
    }
}
