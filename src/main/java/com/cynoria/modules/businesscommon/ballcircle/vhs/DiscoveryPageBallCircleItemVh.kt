/*
 * Binds a discovery ball circle presenter to its list row. The row shows the avatar, a
 * "#"-prefixed name, the subtitle and a news tip icon. A click opens the circle's detail page,
 * then notifies the presenter's listener.
 */
package com.cynoria.modules.businesscommon.ballcircle.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.ballcircle.BallCircleNavigator
import com.cynoria.modules.businessbase.view.image.loadImage

/**
 * 圈子 Item
 */
class DiscoveryPageBallCircleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryBallCirclePresenter>(context, parent, R.layout.discovery_page_ball_circle_item) {

    override fun onBind(presenter: DiscoveryBallCirclePresenter?, position: Int) {
        // A null presenter or model still binds, leaving the name as "#" and the tip icon hidden.
        val itemData = presenter?.itemData

        //图片
        containerView?.findViewById<WebImageView>(R.id.disBallCircleAvatar)!!
            .loadImage(itemData?.image?.simgUrl)

        //标题
        containerView?.findViewById<TextView>(R.id.disBallCircleName)!!.text =
            "#${(itemData?.name ?: "")}"
        containerView?.findViewById<TextView>(R.id.disBallCircleSubtitle)!!.text =
            itemData?.genSubtitle()

        containerView?.findViewById<ImageView>(R.id.disBallCircleTipIcon)!!.visibility =
            if (itemData != null && itemData.hasNews()) View.VISIBLE else View.GONE

        itemView.setIntervalClickListener { view ->
            itemData?.let {
                // A null id returns early, so neither navigation nor the listener callback runs.
                val ballCirCleId = it.id?.toInt() ?: return@setIntervalClickListener
                BallCircleNavigator.instance.openDetail(view.context, ballCirCleId.toString())
                // The listener receives the position captured when the row was bound.
                presenter?.listener?.onBallCircleItemClick(presenter, position)
            }
        }
    }
}
