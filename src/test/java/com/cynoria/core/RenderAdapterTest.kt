/*
 * Runs by hand the steps a RecyclerView would take on CommonRenderAdapter: set the data, ask for
 * the view type of position 0, create a holder for that type and bind it. The holder must be
 * CommonDividerItemVh. The presenter's marginLeft and dividerHeight must also reach the divider's
 * layout params.
 */
package com.cynoria.core

import android.app.Activity
import android.widget.FrameLayout
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.core.view.rv.vhs.CommonDividerItemPresenter
import com.cynoria.core.view.rv.vhs.CommonDividerItemVh
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An item annotated with @RenderedViewHolder gets the holder it names from the render adapter, bound to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RenderAdapterTest {

    @Test
    fun annotatedPresenterGetsItsViewHolderThroughTheAdapter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ApplicationUtil.init(activity.application)
        val adapter = CommonRenderAdapter()
        // The values 3 and 7 differ, so swapping margin and height makes the test fail.
        adapter.setDataList(listOf(CommonDividerItemPresenter(marginLeft = 3, dividerHeight = 7)))
        val parent = FrameLayout(activity)

        val viewType = adapter.getItemViewType(0)
        val holder = adapter.onCreateViewHolder(parent, viewType)
        // An empty payload list asks for a full bind.
        adapter.onBindViewHolder(holder, 0, mutableListOf())

        assertEquals(CommonDividerItemVh::class.java, holder.javaClass)
        val divider = holder.itemView.findViewById<android.view.View>(R.id.dividerView)
        val lp = divider.layoutParams as FrameLayout.LayoutParams
        assertEquals(7, lp.height)
        assertEquals(3, lp.leftMargin)
    }
}
