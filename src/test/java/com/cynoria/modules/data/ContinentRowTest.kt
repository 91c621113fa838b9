/*
 * Binds a MatchStateVh by hand to a MatchStatePresenter built from one DataMaterialResponse, then
 * checks what a click on the row's text does. The shared bind helper sets the response's check
 * flag and collects every list the presenter's callback receives, so each test reads the click's
 * effect from that list. The unchecked case expects one call that carries the response's single
 * league. The checked case expects no call and the highlight colour.
 */
package com.cynoria.modules.data

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cynoria.modules.R
import com.cynoria.modules.data.business.model.DataMaterialDetailBean
import com.cynoria.modules.data.business.model.DataMaterialResponse
import com.cynoria.modules.data.business.vhs.MatchStatePresenter
import com.cynoria.modules.data.business.vhs.MatchStateVh
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The continent row of the data library: a tap on an unchecked row hands its leagues on, a checked row ignores taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContinentRowTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * check becomes the response's checked flag; calls is filled by the presenter's callback,
     * which ignores its first argument and keeps only the league list.
     */
    private fun bind(check: Boolean, calls: MutableList<List<DataMaterialDetailBean>>): MatchStateVh {
        val response = DataMaterialResponse("欧洲", null, listOf(DataMaterialDetailBean()), check)
        val vh = MatchStateVh(context, FrameLayout(context))
        // onBind is called directly with position 0; no RecyclerView or adapter is involved.
        vh.onBind(MatchStatePresenter(response) { _, list -> calls.add(list) }, 0)
        return vh
    }

    @Test
    fun uncheckedRowHandsItsLeaguesOnWhenTapped() {
        val calls = mutableListOf<List<DataMaterialDetailBean>>()
        val vh = bind(false, calls)
        val text = vh.itemView.findViewById<TextView>(R.id.item_tv)
        assertEquals("欧洲", text.text.toString())
        text.performClick()
        assertEquals(1, calls.size)
        // The one list holds the single DataMaterialDetailBean the response was built with.
        assertEquals(1, calls[0].size)
    }

    @Test
    fun checkedRowIsHighlightedAndIgnoresTaps() {
        val calls = mutableListOf<List<DataMaterialDetailBean>>()
        val vh = bind(true, calls)
        val text = vh.itemView.findViewById<TextView>(R.id.item_tv)
        text.performClick()
        assertTrue(calls.isEmpty())
        // Compared against the resolved colour resource rather than a literal, so the check
        // follows the resource value.
        assertEquals(context.getColor(R.color.c_DA251C), text.currentTextColor)
    }
}
