/*
 * Checks VSaleTimeView's countdown by reading its hour, minute and second TextViews, joined with
 * colons, after each setTimeSecond call.
 */
package com.cynoria.modules.home.business.maintab.tabv

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabv.view.VSaleTimeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The paid article's sale countdown splits seconds into hh:mm:ss and shows zeros once the time is up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SaleTimeViewTest {
    private fun shown(view: VSaleTimeView) = listOf(R.id.saleOutHour, R.id.saleOutMin, R.id.saleOutSec)
        .joinToString(":") { view.findViewById<TextView>(it).text.toString() }

    @Test
    fun countdownSplitsSecondsAndStopsAtZero() {
        val view = VSaleTimeView(ApplicationProvider.getApplicationContext())
        // setBuyEndTimeDown comes first; the title asserted below is the one for the sale
        // deadline.
        view.setBuyEndTimeDown()
        // 3725 seconds = 3600 (1 h) + 120 (2 min) + 5 s, shown as 01:02:05 with each part padded
        // to two digits.
        view.setTimeSecond(3725)
        assertEquals("01:02:05", shown(view))
        assertEquals("距方案售卖截止：", view.findViewById<TextView>(R.id.vArticleSaleDownTitle).text.toString())
        // A negative remainder shows all zeros rather than negative parts.
        view.setTimeSecond(-5)
        assertEquals("00:00:00", shown(view))
    }
}
