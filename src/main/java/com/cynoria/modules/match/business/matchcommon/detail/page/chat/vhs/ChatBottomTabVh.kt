/*
 * Binds a bottom-tab row on the chat page. The tab name is shown as text, and the tab key picks
 * the icon and the click action. The actions open the black list page, launch the common report
 * screen, or route to the row's jumpUrl through SchemeRouter.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.match.business.group.page.UserBlackListPage
import com.cynoria.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.chat_bottom_tab_vh_layout.*

class ChatBottomTabVh(val context: Context, parent: ViewGroup) :
    BaseVh<ChatBottomTabPresenter>(context, parent, R.layout.chat_bottom_tab_vh_layout) {

    override fun onBind(item: ChatBottomTabPresenter?, position: Int) {

        val model = item?.itemData

        chatMsg.text = model?.tabName

        // A null or unrecognised tab key sets no icon and no listener, so a recycled row keeps the
        // previous row's icon and click action.
        model?.tab?.let {
            when (it) {

                "black_list" -> {
                    chatImgFrame.setImageResource(R.mipmap.chat_ban)
                    itemView.setIntervalClickListener {
                        // The black list page opens only when requireLogin() returns false.
                        // Otherwise the click does nothing more here.
                        if(!UserLoginManager.instanceHolder.requireLogin()) {
                            UserBlackListPage.start(context, "0")
                        }
                    }
                }

                "report" -> {
                    chatImgFrame.setImageResource(R.mipmap.icon_group_report)
                    itemView.setIntervalClickListener {

                        // The report screen is launched with the same fixed arguments for every
                        // row, whatever the item data holds.
                        CommonReportActivity.launch(
                            context,
                            5,
                            "1",
                            "1",
                            true, ""
                        )

                    }
                }

                "customer_service" -> {
                    chatImgFrame.setImageResource(R.mipmap.chat_online)
                    itemView.setIntervalClickListener {
                        SchemeRouter.route(context, model.jumpUrl)
                    }
                }
            }
        }


    }


}
