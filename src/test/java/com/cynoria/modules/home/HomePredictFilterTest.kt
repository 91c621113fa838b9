/*
 * View-level checks of three home widgets on a Robolectric Activity, with no backend: a line
 * filter view holder bound to its presenter, the parameters a search request builds, and the
 * follow button's two labels. Each test builds its object directly, drives it through its public
 * setters and reads back the resulting text, colour or map entries.
 */
package com.cynoria.modules.home

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.model.HomePageFilterModel
import com.cynoria.modules.home.business.maintab.search.model.SearchResultRequest
import com.cynoria.modules.home.business.maintab.tabpredict.filter.HomeRecLineFilterVh
import com.cynoria.modules.home.business.maintab.tabpredict.filter.LineFilterListener
import com.cynoria.modules.home.business.maintab.tabpredict.filter.LineFilterPresenter
import com.cynoria.modules.home.view.FollowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomePredictFilterTest {

    /**
     * A started Activity gives the views a themed Context; because JUnit makes a new instance for
     * each test, every test gets its own Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A line filter of the predictions tab shows its name, is blue once selected and reports a tap. */
    @Test
    fun lineFilterShowsSelectionAndReportsTheTap() {
        // Set only by the listener, so it stays null unless a click on the view reaches
        // onFilterClick with this presenter.
        var tapped: LineFilterPresenter? = null
        val presenter = LineFilterPresenter(HomePageFilterModel("3", "竞彩"), object : LineFilterListener {
            override fun onFilterClick(presenter: LineFilterPresenter?) { tapped = presenter }
        })
        val vh = HomeRecLineFilterVh(activity, FrameLayout(activity))
        // The first bind shows the presenter's name and, since it is not yet selected, the
        // c_999999 grey.
        vh.onBind(presenter, 0)
        val text = vh.itemView as TextView
        assertEquals("竞彩", text.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.c_999999), text.currentTextColor)

        // The selected flag lives in the presenter, so the view must be bound again before it
        // turns c_1678FC.
        presenter.setSelected(true)
        vh.onBind(presenter, 0)
        assertEquals(ContextCompat.getColor(activity, R.color.c_1678FC), text.currentTextColor)

        // performClick runs the click listener at once, so tapped is already set when the next
        // line checks it.
        text.performClick()
        assertSame(presenter, tapped)
    }

    /** A search without a type still sends the type, empty, next to the query. */
    @Test
    fun searchSendsAnEmptyTypeWhenNoneIsChosen() {
        // A null type must not be left out of the map: it comes out as an empty string under type,
        // next to option.
        val params = SearchResultRequest("梅西", null).requestParams
        assertEquals("梅西", params["option"])
        assertEquals("", params["type"])
    }

    /** The follow button switches between its two labels. */
    @Test
    fun followButtonShowsTheState() {
        val bt = FollowView(activity)
        bt.setFollowState(true)
        assertEquals("已关注", bt.text.toString())
        bt.setFollowState(false)
        assertEquals("+ 关注", bt.text.toString())
    }
}
