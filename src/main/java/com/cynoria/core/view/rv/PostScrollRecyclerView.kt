/*
 * Smooth-scrolls so that a target item ends up at the top. When the target lies below the visible
 * range, this takes two stages. smoothMoveToPosition scrolls it into view and records mToPosition
 * and mShouldScroll. When scrolling goes idle, the listener runs smoothMoveToPosition again, now
 * with the item visible, and scrolls by its top.
 */
package com.cynoria.core.view.rv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 开启延时滚动器
 */
class PostScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var mScrollListener: OnScrollListener? = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The flag is cleared before the repeat call, so each armed request triggers one
            // follow-up.
            if (newState == SCROLL_STATE_IDLE) {
                if (mShouldScroll) {
                    mShouldScroll = false
                    smoothMoveToPosition(this@PostScrollRecyclerView, mToPosition)
                }
            }
        }
    }

    private var mToPosition = 0
    private var mShouldScroll = false

    init {
        mScrollListener?.let { addOnScrollListener(it) }
    }

    /**
     * 计算位置并滚动，目标不可见时等滚动停止后再次定位
     */
    private fun smoothMoveToPosition(rv: RecyclerView, position: Int) {
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        if (position < firstItem) {
            rv.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // The child index is the offset from the first visible item, so first 10 and target 13
            // give child 3. Scrolling by its top moves it to the top edge.
            val movePosition = position - firstItem
            if (movePosition in 0 until rv.childCount) {
                rv.smoothScrollBy(0, rv.getChildAt(movePosition).top)
            }
        } else {
            // The target may stop short of the top here, so a second pass is armed.
            rv.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mScrollListener?.let {
            // Removing first stops a second registration of the listener that init already added.
            removeOnScrollListener(it)
            addOnScrollListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mScrollListener?.let {
            removeOnScrollListener(it)
        }
    }

    fun startSmoothScroll(targetPos: Int) {
        // Negative positions are ignored.
        if (targetPos < 0) return
        smoothMoveToPosition(this, targetPos)
    }
}
