// Stand-in for SmartRefreshLayout 1.x (not served): RefreshInternal, the common part of headers (a.g) and
// footers (a.f_2), with the obfuscated method names that MRefreshDarkHeader/MRefreshFooter override.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.b_2;

public interface h {
    View getView();

    b_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onStateChanged */
    void a(j refreshLayout, RefreshState oldState, RefreshState newState);

    /** onInitialized: the layout knows the height of this header/footer. */
    void n(i kernel, int height, int maxDragHeight);

    /** onMoving: offset in pixels, percent = offset / height. */
    void o(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** onReleased: the finger let go past the height, a refresh/load starts. */
    void j(j refreshLayout, int height, int maxDragHeight);

    /** onStartAnimator: the refresh/load is running. */
    void b(j refreshLayout, int height, int maxDragHeight);

    /** onFinish: returns how many milliseconds the layout waits before it moves back. */
    int h(j refreshLayout, boolean success);

    /** onHorizontalDrag */
    void f(float percentX, int offsetX, int offsetMax);

    /** isSupportHorizontalDrag */
    boolean i();
}
