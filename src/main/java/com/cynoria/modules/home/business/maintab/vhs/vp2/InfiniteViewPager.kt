/*
 * Frame layout that wraps a ViewPager driven by an InfiniteAdapter and turns its padded positions
 * into looped paging with a 5-second auto-advance. Its internal listener converts pager positions
 * into data indexes before it forwards them to registered listeners. When scrolling goes idle, it
 * jumps without animation from a padding page to the matching real page. Auto-scroll starts on
 * attach, in setDataList and after each touch release, and pauses on any other touch event or on
 * detach. Call setAdapter before setDataList, because setDataList does nothing to the data without
 * an adapter.
 */
package com.cynoria.modules.home.business.maintab.vhs.vp2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh

/**
 * 循环播放的 ViewPager
 */
class InfiniteViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private val viewPager = ViewPager(context)

    private var adapter: InfiniteAdapter<BaseVh<Any>>? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            val adapter = adapter ?: return
            pageChangeListeners.forEach {
                it.onPageScrollStateChanged(state)
            }
            // Waits until the scroll settles; for example, with 3 items, landing on 4 moves
            // silently to 1.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val currentItem = viewpager.currentItem
                val wrapPosition = adapter.getWrapPosition(currentItem)
                wrapPosition?.let {
                    viewpager.setCurrentItem(it, false)
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val adapter = adapter ?: return
            // Listeners receive data indexes, not padded pager positions.
            val previousPosition = adapter.getPreviousPosition(position)
            pageChangeListeners.forEach {
                it.onPageScrolled(previousPosition, positionOffset, positionOffsetPixels)
            }
        }

        override fun onPageSelected(position: Int) {
            val adapter = adapter ?: return
            val previousPosition = adapter.getPreviousPosition(position)
            pageChangeListeners.forEach {
                it.onPageSelected(previousPosition)
            }
        }

    }

    private val pageChangeListeners = arrayListOf<ViewPager.OnPageChangeListener>()

    val viewpager get() = viewPager

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        viewPager.run {
            // Clearing first leaves pageChangeListener as the only listener attached directly to
            // the pager.
            clearOnPageChangeListeners()
            // The gap between pages is 16dp, converted to pixels.
            pageMargin = DpiUtil.dp2px(16f).toInt()
            addOnPageChangeListener(pageChangeListener)
        }
    }


    private val autoScrollWhat = 101
    private val autoScrollDelay = 5000L

    /* 自动轮播 */
    @SuppressLint("HandlerLeak")
    private val autoScrollHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val count = viewpager.adapter?.count ?: 0
            // With one page or none there is nothing to loop, and no message is scheduled again.
            if (count <= 1) {
                return
            }
            var nextItem: Int

            val curIndex = viewpager.currentItem

            // 首部不切换
            if (curIndex < 1) {
                // Returning here schedules nothing, so auto-scroll stays off until a touch
                // release, an attach or setDataList restarts it.
                return
            }
            // 尾部不切换
            if (curIndex >= count - 1) {
                return
            }

            // Moving onto the last padding page is allowed: with 3 items, 3 -> 4, and the idle
            // jump then goes to 1.
            nextItem = viewpager.currentItem + 1

            viewpager.setCurrentItem(nextItem, true)
            // 恢复自动轮播
            startAutoScroll()
        }
    }

    private fun startAutoScroll() {
        // Removing first keeps at most one pending message, so repeated calls don't stack.
        autoScrollHandler.removeMessages(autoScrollWhat)
        if ((viewPager.adapter?.count ?: 0) <= 1) {
            return
        }
        autoScrollHandler.sendEmptyMessageDelayed(autoScrollWhat, autoScrollDelay)
    }

    private fun stopAutoScroll() {
        autoScrollHandler.removeMessages(autoScrollWhat)
    }

    fun addPageChangeListener(pageChangeListener: ViewPager.OnPageChangeListener) {
        // A listener that is already registered is not added twice.
        if (!pageChangeListeners.contains(pageChangeListener)) {
            pageChangeListeners.add(pageChangeListener)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touch-down and move pause the advance; release or cancel restarts the full 5-second
        // delay.
        if ((ev.action == MotionEvent.ACTION_UP) || ev.action == MotionEvent.ACTION_CANCEL) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    fun removePageChangeListener(pageChangeListener: ViewPager.OnPageChangeListener) {
        if (pageChangeListeners.contains(pageChangeListener)) {
            pageChangeListeners.remove(pageChangeListener)
        }
    }

    /**
     * Only sets the adapter; setDataList must follow to fill it and choose the start page.
     */
    fun setAdapter(adapter: InfiniteAdapter<BaseVh<Any>>) {
        this.adapter = adapter
        viewPager.adapter = adapter
        requestLayout()
    }

    fun setDataList(newDataList: List<Any>?) {
        adapter?.setDataList(newDataList)
        adapter?.initialPosition?.let {
            // Starting on position 1 (with padding) shows the first real item without animation.
            viewpager.setCurrentItem(it, false)
        }
        requestLayout()
        startAutoScroll()
    }

}
