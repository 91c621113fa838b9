/*
 * Binds the title row of the hot-teams list. It shows a header image sized from the model and the
 * name of the active filter. Two tap areas report back through the presenter's listener: the
 * "more" area sends the active filter's jump_url to onFilterChanged, and the filter area sends the
 * whole filter list to onFilterListReady.
 */
package com.cynoria.modules.data.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class DataHotTeamsTitleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<DataHotTeamsTitlePresenter>(context, parent, R.layout.data_hot_teams_title_item_layout) {
    override fun onBind(presenter: DataHotTeamsTitlePresenter?, position: Int) {
        presenter?.run {
            val model = presenter.model
            val layoutParams = containerView!!.findViewById<ImageView>(R.id.dataHotRankTypeImage).layoutParams
            // The size is set on the params before Glide loads. Without image dimensions it falls
            // back to 261 by 57 pixels.
            layoutParams.width = model.img?.width ?: 261
            layoutParams.height = model.img?.height ?: 57
            Glide.with(context).load(model.img?.url).into(containerView!!.findViewById<ImageView>(R.id.dataHotRankTypeImage))
            // Each filter with active == 1 sets the label, so the last active one wins. With none
            // active, the text keeps its earlier value.
            model.filter?.forEach {
                if (it.active == 1) {
                    containerView!!.findViewById<TextView>(R.id.dataHotRankFilterText).text = it.name
                }
            }
            containerView!!.findViewById<View>(R.id.dataHotRankMoreLayout).setIntervalClickListener {
                if (!model.filter.isNullOrEmpty()) {
                    // Every active entry fires onFilterChanged, so two active filters produce two
                    // calls.
                    model.filter?.forEach {
                        if (it.active == 1) {
                            this.listener.onFilterChanged(it.jump_url)
                        }
                    }
                }
            }
            containerView!!.findViewById<View>(R.id.dataHotRankFilterLayout).setIntervalClickListener {
                // The listener gets the list only when it is non-empty; otherwise the tap does
                // nothing.
                if (!model.filter.isNullOrEmpty()) {
                    this.listener.onFilterListReady(model.filter)
                }

            }
        }
    }
}
