/*
 * Renders one row of the configurable service list on the mine page: the name, the icon and a
 * group separator. Taps are forwarded to the listener held by the row's presenter, together with
 * the view's context.
 */
package com.cynoria.modules.mine.business.maintab.funclist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar

/**
 * 我的页面 服务列表item
 */
class MineConfigFunListVH(val context: Context, parent: ViewGroup) :
    BaseVh<MineConfigItemPresenter>(context, parent, R.layout.mine_tab_config_list_common_item) {
    override fun onBind(item: MineConfigItemPresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.tv_mine_config_content).text = item?.model?.name
        loadAvatar(
            containerView!!.findViewById<WebImageView>(R.id.iv_config_pic),
            item?.model?.img_url?.url
        );
        // The separator block is hidden for the first row and whenever this row's groupId equals
        // the previous row's group held in preGroup, so it appears only where a new group begins;
        // two nulls also count as equal and hide it.
        if (position == 0 || item?.model?.groupId == item?.preGroup) {
            containerView!!.findViewById<View>(R.id.mineBlockView).visibility = View.GONE
        } else {
            containerView!!.findViewById<View>(R.id.mineBlockView).visibility = View.VISIBLE
        }
        itemView.setIntervalClickListener {
            item?.listener?.onItemClick(itemView.context, item)

        }
    }
}
