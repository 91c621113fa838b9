/*
 * Binds a one-image ad: the image is loaded with Glide over a placeholder, and a row click, set
 * only when the ad has a jump URL, routes there and then calls the presenter's click callback.
 */
package com.cynoria.modules.businesscommon.ads

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.common_single_ad_item_layout.*

class CommonSingleAdItemVh(
    val context: Context, parent: ViewGroup
) : BaseVh<CommonSingleAdPresenter>(
    context, parent, R.layout.common_single_ad_item_layout
) {
    override fun onBind(item: CommonSingleAdPresenter?, position: Int) {
        item ?: return
        // Without an ad model the bind stops before touching the image or the click listener.
        val adModel = item.itemData ?: return

        Glide.with(context)
            .load(adModel.obitanImgUrl())
            .placeholder(R.mipmap.banner_holder_one)
            .into(singleAdImageView)

        // Without a jump URL the listener from an earlier bind is cleared.
        if (adModel.obitanJumpUrl().isNullOrEmpty().not()) {
            itemView.setIntervalClickListener {
                SchemeRouter.route(context, adModel.obitanJumpUrl())
                item.click.invoke()
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }
}
