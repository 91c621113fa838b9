/*
 * Countdown display with a title plus hours, minutes and seconds as two-digit fields. The caller
 * picks the title with setBuyEndTimeDown or setMatchDown and passes the remaining seconds to
 * setTimeSecond on each tick. The view keeps no timer or other state of its own.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R
import java.util.Locale

class VSaleTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.v_article_sale_time_down_layout, this)
    }

    fun setBuyEndTimeDown() {
        findViewById<TextView>(R.id.vArticleSaleDownTitle).text = "距方案售卖截止："
    }

    fun setMatchDown() {
        findViewById<TextView>(R.id.vArticleSaleDownTitle).text = "距比赛开始："
    }


    /**
     * Splits total seconds into hours, minutes and seconds: 3725 gives 1 hour, then (3725 - 3600)
     * / 60 = 2 minutes, then 5 seconds, shown as 01 02 05. Zero or negative input shows 00 00 00.
     * Hours are not capped, so 100 or more hours prints three digits.
     */
    fun setTimeSecond(second: Int) {
        if (second <= 0) {
            findViewById<TextView>(R.id.saleOutHour).text = "00"
            findViewById<TextView>(R.id.saleOutMin).text = "00"
            findViewById<TextView>(R.id.saleOutSec).text = "00"
            return
        }
        val hour = second / 3600
        val min = (second - hour * 3600) / 60
        val sec = second - hour * 3600 - min * 60
        findViewById<TextView>(R.id.saleOutHour).text = String.format(Locale.CHINA, "%02d", hour)
        findViewById<TextView>(R.id.saleOutMin).text = String.format(Locale.CHINA, "%02d", min)
        findViewById<TextView>(R.id.saleOutSec).text = String.format(Locale.CHINA, "%02d", sec)
    }
}
