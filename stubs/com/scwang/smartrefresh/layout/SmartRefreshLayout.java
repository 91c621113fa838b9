// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served; version 2 on
// Central has another package and other interfaces). A small pull-to-refresh layout: it lays out its content
// with a header above and a footer below, moves them with a vertical pull, and calls its refresh and load-more
// listeners on a pull past the header/footer height, on autoRefresh/autoLoadMore, or (auto load-more) when the
// content is scrolled to its end. finishRefresh/finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Lays out one content child with the header placed just above its top edge and the footer just
 * below its bottom edge, and shifts every child by one vertical offset (spinner) as the finger
 * drags. A drag starts only in state None, when the scroll target cannot scroll further that way.
 * Half the finger travel is then compared with the header or footer height to choose a Pull or
 * Release state, and a release past it starts the refresh or load and calls its listener.
 * finishRefresh and finishLoadMore step through RefreshFinish or LoadFinish back to None after the
 * delay the header or footer returns from onFinish. A view-tree scroll listener starts load-more
 * once a scrolled content reaches its end, and the header and footer hear each state change, each
 * move, and their height through onInitialized.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    /** Pull distance (dp) that starts a refresh/load when there is no header/footer to measure. */
    private static final int DEFAULT_TRIGGER_DP = 60;
    /** A pull moves the content by half the finger's way. */
    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int initializedHeaderHeight = -1;
    private int initializedFooterHeight = -1;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** Set once setEnableLoadMore() is called: from then on a load-more listener no longer switches load-more on. */
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int spinner = 0;
    private float downY;
    private boolean dragging = false;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadMoreAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header every layout without one of its own gets (InitTools sets a MaterialHeader). */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    // ---- listeners ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Switches load-more on unless setEnableLoadMore() decided it. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    // ---- switches ----

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /**
     * This setter, like the other setters and finish methods here, returns nothing, while the
     * library's versions return the RefreshLayout so that calls can be chained.
     */
    public void setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
    }

    /** Load more as soon as the content is scrolled to its end. */
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** No load-more is started while it is set; the footer shows it. */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    // ---- start ----

    private boolean autoRefreshPosted;

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        // The real layout calls the listener only after its start animation, so a listener set right after this call
        // still hears it: without one yet, the start waits for the next turn of the loop (once).
        if (refreshListener == null && !autoRefreshPosted) {
            autoRefreshPosted = true;
            post(() -> {
                autoRefresh();
                autoRefreshPosted = false;
            });
            return true;
        }
        setState(RefreshState.PullDownToRefresh);
        startRefresh();
        return true;
    }

    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) {
            return false;
        }
        setState(RefreshState.PullUpToLoad);
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        int height = headerHeight();
        // The content jumps to the full header height in one step, whereas the library animates
        // the pull-down before the refresh starts.
        moveSpinner(height > 0 ? height : triggerHeight(), false);
        if (header != null) {
            header.onReleased(this, height, height * 2);
        }
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, height, height * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int height = footerHeight();
        moveSpinner(-height, false);
        if (footer != null) {
            footer.onReleased(this, height, height * 2);
        }
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.onStartAnimator(this, height, height * 2);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    // ---- finish ----

    public void finishRefresh() {
        // A delay of 0 ends the refresh at once; the library's no-argument finishRefresh instead
        // waits until the refresh has been shown for about 300 ms.
        finishRefresh(0, true, null);
    }

    public void finishRefresh(boolean success) {
        finishRefresh(0, success, null);
    }

    @Override
    public void finishRefresh(int delayed, boolean success, boolean noMore) {
        finishRefresh(delayed, success, Boolean.valueOf(noMore));
    }

    /** noMore == null leaves the no-more state as it is; otherwise the refreshed list sets it. */
    private void finishRefresh(int delayed, final boolean success, final Boolean noMore) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (noMore != null) {
                    setNoMoreData(noMore);
                }
                if (state != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                int wait = header != null ? header.onFinish(SmartRefreshLayout.this, success) : 0;
                later(wait, new Runnable() {
                    @Override
                    public void run() {
                        if (state == RefreshState.RefreshFinish) {
                            // The spinner snaps back to 0 in one step, whereas the library
                            // animates the content back into place.
                            moveSpinner(0, false);
                            setState(RefreshState.None);
                        }
                    }
                });
            }
        });
    }

    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    /** noMore == true sets the no-more state; false leaves it (setNoMoreData(false) clears it). */
    @Override
    public void finishLoadMore(int delayed, final boolean success, final boolean noMore) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    int wait = footer != null ? footer.onFinish(SmartRefreshLayout.this, success) : 0;
                    if (noMore) {
                        setNoMoreData(true);
                    }
                    later(wait, new Runnable() {
                        @Override
                        public void run() {
                            if (state == RefreshState.LoadFinish) {
                                moveSpinner(0, false);
                                setState(RefreshState.None);
                            }
                        }
                    });
                } else if (noMore) {
                    setNoMoreData(true);
                }
            }
        });
    }

    private void later(int delayed, Runnable action) {
        if (delayed <= 0) {
            action.run();
        } else {
            handler.postDelayed(action, delayed);
        }
    }

    // ---- state and movement ----

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setTranslationY(offset);
        }
        if (offset >= 0 && header != null) {
            int height = headerHeight();
            header.onMoving(isDragging, height > 0 ? offset / (float) height : 0f, offset, height, height * 2);
        }
        if (offset <= 0 && footer != null) {
            int height = footerHeight();
            footer.onMoving(isDragging, height > 0 ? -offset / (float) height : 0f, -offset, height, height * 2);
        }
    }

    private int headerHeight() {
        return header != null ? header.getView().getMeasuredHeight() : 0;
    }

    private int footerHeight() {
        return footer != null ? footer.getView().getMeasuredHeight() : 0;
    }

    private int triggerHeight() {
        return (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev.getY() - downY);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(ev.getY() - downY)) {
                    return true;
                }
                drag(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float dy) {
        if (state != RefreshState.None) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !canScroll(-1) && !headerPushedUp()) {
            dragging = true;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(1)) {
            dragging = true;
        }
        return dragging;
    }

    private void drag(float dy) {
        // The offset is linear and has no cap: a 200 px finger travel gives 100 px. The library
        // damps the pull beyond the header height and limits it to the maximum drag height.
        int offset = (int) (dy * DRAG_RATE);
        if (offset > 0 && enableRefresh) {
            int trigger = headerHeight() > 0 ? headerHeight() : triggerHeight();
            setState(offset >= trigger ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset, true);
        } else if (offset < 0 && enableLoadMore && !noMoreData) {
            int trigger = footerHeight() > 0 ? footerHeight() : triggerHeight();
            setState(-offset >= trigger ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(offset, true);
        } else {
            setState(RefreshState.None);
            moveSpinner(0, true);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    private void autoLoadMoreAtEnd() {
        if (!enableAutoLoadMore || !enableLoadMore || noMoreData || state != RefreshState.None
                || loadMoreListener == null || content == null) {
            return;
        }
        // Only a content that was scrolled and has reached its end: a short list never loads by itself.
        if (canScroll(-1) && !canScroll(1)) {
            autoLoadMore();
        }
    }

    private boolean canScroll(int direction) {
        View target = scrollTarget();
        return target != null && target.canScrollVertically(direction);
    }

    /** A collapsing header (AppBarLayout) beside the scrolling view or a parent of it is pushed up: as with the real
     *  layout (its CoordinatorLayout listener), a pull at the top brings the header back before it refreshes. */
    private boolean headerPushedUp() {
        View target = scrollTarget();
        ViewParent parent = target != null ? target.getParent() : null;
        for (; parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            for (int index = 0; index < group.getChildCount(); index++) {
                if (group.getChildAt(index) instanceof AppBarLayout && group.getChildAt(index).getTop() < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The content, or the first scrolling view inside it. */
    private View scrollTarget() {
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int index = 0; index < group.getChildCount(); index++) {
                    queue.add(group.getChildAt(index));
                }
            }
        }
        return content;
    }

    // ---- children, measure, layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private void findParts() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null && defaultHeaderCreator != null) {
            RefreshHeader created = defaultHeaderCreator.createRefreshHeader(getContext(), this);
            if (created != null) {
                header = created;
                addView(created.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == viewOf(header) || child == viewOf(footer)) {
                measureChild(child, widthMeasureSpec, unspecified);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (child == content) {
                    contentWidth = child.getMeasuredWidth();
                    contentHeight = child.getMeasuredHeight();
                }
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == viewOf(header)) {
                child.layout(left, top - h, left + w, top);
            } else if (child == viewOf(footer)) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
            child.setTranslationY(spinner);
        }
        if (header != null && initializedHeaderHeight != headerHeight()) {
            initializedHeaderHeight = headerHeight();
            header.onInitialized(kernel, initializedHeaderHeight, initializedHeaderHeight * 2);
        }
        if (footer != null && initializedFooterHeight != footerHeight()) {
            initializedFooterHeight = footerHeight();
            footer.onInitialized(kernel, initializedFooterHeight, initializedFooterHeight * 2);
            footer.setNoMoreData(noMoreData);
        }
    }

    private static View viewOf(RefreshInternal part) {
        return part != null ? part.getView() : null;
    }
}
