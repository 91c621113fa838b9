/*
 * Builds CommonReportActivity with a report type and related id "42", then reads the reason rows
 * of its list. The first reason depends on the type. Tapping ensure with nothing ticked shows a
 * toast and keeps the page open, and with one reason ticked it finishes the page. rows() lays the
 * list out by hand before rows are read or tapped.
 */
package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The report page lists the reasons of its type, refuses an empty choice and closes once one is ticked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonReportTest {
    @Before
    fun init() {
        // ApplicationUtil is given the application before any page is built.
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
    }

    private fun open(type: Int): CommonReportActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonReportActivity::class.java)
            .putExtra("intent_param_type", type).putExtra("intent_param_related_id", "42")
        return Robolectric.buildActivity(CommonReportActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: CommonReportActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.reportTypeList)
        // A spec of 0 is MeasureSpec UNSPECIFIED for both axes, and the fixed layout bounds give
        // the children real positions and sizes.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Reads only the children currently laid out, not every adapter item.
     */
    private fun texts(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.reportTypeTv).text.toString() }

    @Test
    fun emptyChoiceIsRefusedThenOneReasonCloses() {
        val activity = open(1)
        val list = rows(activity)
        assertEquals("色情/低俗", texts(list).first())

        activity.findViewById<View>(R.id.reportPublishEnsureBt).performClick()
        // Runs posted work so the toast exists before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("请至少选择一个举报项", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // The unticked box's drawable state is kept to compare against after the tap.
        val unticked = list.getChildAt(1).findViewById<View>(R.id.selectBt).background.current.constantState
        list.getChildAt(1).performClick()
        // Laying out again picks up the row as rebound after the tap.
        val box = rows(activity).getChildAt(1).findViewById<View>(R.id.selectBt)
        // An identity comparison on constantState counts any different drawable as the ticked
        // look.
        assertTrue(box.width > 0 && box.background.current.constantState !== unticked) // the ticked box looks apart
        assertEquals("返回", activity.findViewById<View>(R.id.reportPublishBack).contentDescription)
        Thread.sleep(700) // past the button's repeat-tap interval (600 ms of the real clock)
        activity.findViewById<View>(R.id.reportPublishEnsureBt).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun typeSixHasItsOwnReasons() {
        val list = rows(open(6))
        assertEquals("广告/垃圾信息/联系方式等骚扰", texts(list).first())
    }

    @Test
    fun tickingAReasonTwiceUnticksIt() {
        val activity = open(1)
        val list = rows(activity)
        list.getChildAt(0).performClick()
        list.getChildAt(0).performClick()
        // This is the test's first ensure tap, so no wait for the repeat-tap interval is needed;
        // the page stays open because the second tap cleared the tick.
        activity.findViewById<View>(R.id.reportPublishEnsureBt).performClick()
        assertFalse(activity.isFinishing)
    }
}
