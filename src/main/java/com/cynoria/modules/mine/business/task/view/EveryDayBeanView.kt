/*
 * A ConstraintLayout that inflates the daily bean-claim card into itself. setData shows the bean
 * amount, the button text and an optional tip bubble from a DayTaskDetailInfo. receiveState
 * chooses the bean image and the button background, and decides whether a tap reaches
 * EveryDayBeanListener. Only state 2 forwards the tap.
 */
package com.cynoria.modules.mine.business.task.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.task.model.DayTaskDetailInfo

class EveryDayBeanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as the root attaches the layout's children to the view, so the
        // findViewById calls below find them directly.
        LayoutInflater.from(context).inflate(R.layout.every_day_get_bean_layout, this)
    }

    fun setData(data: DayTaskDetailInfo, listener: EveryDayBeanListener) {
        // A null amount leaves the count text unchanged. An amount of 5 shows "5V豆".
        if (data.vbeanAmount != null) {
            findViewById<TextView>(R.id.everyDayBeanCountView).text = "${data.vbeanAmount}V豆"
        }
        findViewById<TextView>(R.id.everyDayBeanGetButton).text = data.receiveStateText
        // A null or empty tip hides the tag and its triangle with INVISIBLE, so both still take up
        // their space in the layout.
        if (data.receiveTips.isNullOrEmpty()) {
            findViewById<TextView>(R.id.everyDayBeanGetTag).text = "未满足"
            findViewById<TextView>(R.id.everyDayBeanGetTag).visibility = INVISIBLE
            findViewById<ImageView>(R.id.everyDayTriangle).visibility = INVISIBLE
        } else {
            findViewById<TextView>(R.id.everyDayBeanGetTag).visibility = VISIBLE
            findViewById<TextView>(R.id.everyDayBeanGetTag).text = data.receiveTips!!
            findViewById<ImageView>(R.id.everyDayTriangle).visibility = VISIBLE
        }
        // Any state other than 1, 2 or 3 changes neither the image, the background nor the click
        // handler.
        when (data.receiveState) {
            1 -> {
                findViewById<ImageView>(R.id.everyDayBeanImage).setImageResource(R.mipmap.every_day_bean_enable)
                findViewById<TextView>(R.id.everyDayBeanGetButton).setBackgroundResource(R.drawable.get_every_day_bean_button_unable)
                // State 1 shows the enabled bean image with the unable background, and its handler
                // is empty, so taps do nothing.
                findViewById<TextView>(R.id.everyDayBeanGetButton).setIntervalClickListener {

                }
            }
            //可领取
            2 -> {
                findViewById<ImageView>(R.id.everyDayBeanImage).setImageResource(R.mipmap.every_day_bean_enable)
                findViewById<TextView>(R.id.everyDayBeanGetButton).setBackgroundResource(R.drawable.get_every_day_bean_button_enable)
                findViewById<TextView>(R.id.everyDayBeanGetButton).setIntervalClickListener {
                    listener.onGetBeanClick()
                }
            }
            //未满足条件
            3 -> {
                findViewById<ImageView>(R.id.everyDayBeanImage).setImageResource(R.mipmap.every_day_bean_unable)
                findViewById<TextView>(R.id.everyDayBeanGetButton).setBackgroundResource(R.drawable.get_every_day_bean_button_not_conditions)
                // Like state 1, state 3 installs an empty handler and does not call the listener.
                findViewById<TextView>(R.id.everyDayBeanGetButton).setIntervalClickListener {

                }
            }
        }
    }
}
