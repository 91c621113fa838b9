// Stand-in for SmartRefreshLayout 1.x (not served): api.RefreshInternal, the common part of headers (RefreshHeader)
// and footers (RefreshFooter), as MRefreshDarkHeader/MRefreshFooter override it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The layout knows the height of this header/footer. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** Offset in pixels, percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The finger let go past the height, a refresh/load starts. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh/load is running. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Returns how many milliseconds the layout waits before it moves back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
