/*
 * Fills a daily-task row from an EveryDayTaskPresenter's DailyTaskDetail. Glide loads the image,
 * and the title, tips and button text are copied into the row. Button taps go to the presenter's
 * listener with the task's type and jump URL.
 */
package com.cynoria.modules.mine.business.task.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class EveryDayTaskVh(val context: Context, parent: ViewGroup)
    : BaseVh<EveryDayTaskPresenter>(
    context, parent, R.layout.every_day_task_item_layout
) {

    override fun onBind(item: EveryDayTaskPresenter?, position: Int) {
        if (item == null) {
            return
        }
        // With a null presenter or null data the row keeps whatever an earlier bind put into it.
        val data = item.itemData ?: return
        Glide.with(context)
            .load(data.img?.url)
            .into(containerView!!.findViewById<ImageView>(R.id.everyDayTaskImage))
        containerView!!.findViewById<TextView>(R.id.everyDayTaskTitle).text = data.title
        containerView!!.findViewById<TextView>(R.id.everyDayTaskDesc).text = data.tips
        containerView!!.findViewById<TextView>(R.id.everyDayTaskButton).text = data.buttonText
        // Each bind installs a handler that captures this bind's data, so a tap reports the type
        // and URL of the item bound last.
        containerView!!.findViewById<TextView>(R.id.everyDayTaskButton).setIntervalClickListener {
            item.listener.onJump(data.type, data.jumpUrl)
        }
    }
}
