/*
 * Shows one plan-count option string and, when tapped, passes that same string to the presenter's
 * callback.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_match_chat_push_plan_select_count_item_layout.*

/**
 * 聊天  选择智能分析计划份数
 *
 */

class PlanSelectCountItemVh(val context: Context, val parent: ViewGroup) : BaseVh<PlanSelectCountPresenter>(context, parent, R.layout.item_match_chat_push_plan_select_count_item_layout) {

    override fun onBind(data: PlanSelectCountPresenter?, position: Int) {
        // A null presenter or null data shows empty text, and a tap then does nothing.
        count_tv.text = data?.itemData ?: ""
        count_tv.setIntervalClickListener {
            data?.let { it.callback(it.itemData) }
        }
    }

}
