package com.scwang.smartrefresh.layout

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.b.e_2
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stand-in of SmartRefreshLayout calls the listeners the app's list pages load their data from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmartRefreshLayoutTest {

    @Test
    fun autoRefreshCallsRefreshAndAPullUpCallsLoadMoreUntilNoMoreData() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val layout = SmartRefreshLayout(context)
        layout.addView(View(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val calls = mutableListOf<String>()
        layout.K(object : e_2 {
            override fun d(refreshLayout: j) {
                calls.add("refresh")
            }

            override fun b(refreshLayout: j) {
                calls.add("loadMore")
            }
        })
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 800)

        layout.p()
        assertEquals(RefreshState.Refreshing, layout.state)
        layout.x(0, true, false)
        assertEquals(RefreshState.None, layout.state)

        pullUp(layout)
        assertEquals(RefreshState.Loading, layout.state)
        layout.t(0, true, true)
        assertEquals(RefreshState.None, layout.state)
        // no more data: a second pull loads nothing
        pullUp(layout)

        assertEquals(listOf("refresh", "loadMore"), calls)
    }

    /** A finger moving 400 px up moves the content 200 px, past the 60 dp that start a load. */
    private fun pullUp(layout: View) {
        val time = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 240f, 600f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 240f, 400f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 240f, 200f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 240f, 200f, 0))
    }
}
