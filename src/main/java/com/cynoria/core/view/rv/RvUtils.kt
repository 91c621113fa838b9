package com.cynoria.core.view.rv

import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.clearAllDecoration() {
    // Removing from the last index down keeps the remaining indices valid as the list shrinks.
    for (i in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
}

/** [clearAllDecoration] called with the list as its argument. */
@JvmName("clearAllDecorationOf")
fun clearAllDecoration(recyclerView: RecyclerView) = recyclerView.clearAllDecoration()

/** [clearDefaultAnim] called with the list as its argument. */
@JvmName("clearDefaultAnimOf")
fun clearDefaultAnim(recyclerView: RecyclerView) = recyclerView.clearDefaultAnim()

fun RecyclerView.clearDefaultAnim() {
    // With no animator, changes and moves are applied without animation.
    itemAnimator = null
}

/**
 * 设置rv 移动到第几个，使用特殊的方法，假如预计的位置 <= 第一个已显示则 scrollToPos, 如果 <= 最后一个显示则 scrollBy,
 * 如果 > lastpos 则根据 firstMove scrollToPos(position + 1) 或 smoothToPos
 *
 * @param position 位置
 * @param firstMove 是否放到第一个位置
 */
fun RecyclerView.moveToPosition(position: Int, firstMove: Boolean? = true) {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return
    val firstItem = layoutManager.findFirstVisibleItemPosition()
    val lastItem = layoutManager.findLastVisibleItemPosition()
    when {
        position <= firstItem -> {
            scrollToPosition(position)
        }
        position <= lastItem -> {
            // The target is visible, so scrolling by its top places it at the top without
            // animation.
            val top: Int = getChildAt(position - firstItem).top
            scrollBy(0, top)
        }
        else -> {
            if (firstMove == true) {
                // When the target is the last item, the list scrolls to the target itself.
                if (layoutManager.itemCount > position + 1) {
                    scrollToPosition(position + 1)
                } else {
                    scrollToPosition(position)
                }
            } else {
                val linearSmoothScroller = LinearTopSmoothScroller(context)
                linearSmoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(linearSmoothScroller)
            }
        }
    }
}

/**
 * 清除默认样式
 */
/** [RecyclerView.setDefault] for callers that pass the list. */
@JvmName("setDefaultOf")
fun setDefault(recyclerView: RecyclerView) = recyclerView.setDefault()

fun RecyclerView.setDefault() {
    clearAllDecoration()
    clearDefaultAnim()
}

/**
 * 清除所有动画
 */
fun RecyclerView.setDefaultWithOutAnims() {
    setDefault()
}

/**
 * 预加载某个位置 [preCount],回调
 * 上啦加载
 */
fun RecyclerView.setPreLoadMoreHandler(preCount: Int = 10, callback: () -> Unit) {
    // Each call adds another listener, so calling twice fires the callback twice.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val adapter = recyclerView.adapter ?: return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

            // The check runs only while scrolling down by more than the touch slop per event. It
            // can fire on every such event, so callers must ignore repeats.
            if (dy > 0 && dy > ViewConfiguration.getTouchSlop() && adapter.itemCount > 0) {
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // For example, with 50 items and preCount 10, this fires once the last visible
                // position passes 40.
                if (lastVisibleItemPosition > adapter.itemCount - preCount) {
                    callback()
                }
            }
        }
    })
}

/**
 * 表示是内部rv （嵌套到列表中）
 *
 * case: 1. 不可focus, 需要手动 requestFocus
 * case: 2. 禁止嵌套滑动
 * case: 3. 清除默认 animator
 */
fun RecyclerView.asInnerRv() {
    isFocusable = false
    isNestedScrollingEnabled = false
    this.clearDefaultAnim()
}
