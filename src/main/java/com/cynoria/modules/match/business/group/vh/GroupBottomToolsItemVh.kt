package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

/**
 * One tool of a group room's bottom bar (a CommonTabModel of the room's bottom_tab): its name; "service" hands its
 * link to the room's customer-service dialog, the other tools open their link ("black_list" also reports the click).
 */
class GroupBottomToolsItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<GroupBottomToolsPresenter>(context, parent, R.layout.group_system_message_vh_layout) {

    override fun onBind(presenter: GroupBottomToolsPresenter?, position: Int) {
        val tab = presenter?.itemData ?: return
        val name = containerView.findViewById<TextView>(R.id.groupWelcomeText)
        name.text = tab.tabName
        name.setIntervalClickListener {
            when (tab.tab) {
                "service" -> presenter.clickService(tab.jumpUrl ?: "")
                else -> {
                    if (tab.tab == "black_list") presenter.banListClick()
                    SchemeRouter.route(context, tab.jumpUrl)
                }
            }
        }
    }
}
