/*
 * Builds each result image as a bare ImageView created in code instead of inflated from a layout,
 * fixed to a 31dp square with its picture stretched to fill it. Each bind loads the bound
 * article's hitImg URL into that view with Glide.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh

// 每个赛果图片 vh
class PersonDetailPredictResultChildVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonVoteArticlePresenter>(
        ImageView(context).also {
            val width = DpiUtil.dp2px(31f)
            /**
             * RecyclerView.LayoutParams is the params type a RecyclerView expects on its item
             * views.
             */
            it.layoutParams = RecyclerView.LayoutParams(width, width)
            it.scaleType = ImageView.ScaleType.FIT_XY
        }
    ) {
    override fun onBind(renderData: PersonVoteArticlePresenter?, position: Int) {
        // If the item view is not an ImageView, binding quietly does nothing.
        val ivRoot = itemView as? ImageView ?: return

        // A null at any step of this chain leaves imgUrl null, and the load below still runs.
        val imgUrl = renderData?.articleModel?.hitImg?.url

        Glide.with(ivRoot.context)
            .load(imgUrl)
            .into(ivRoot)
    }
}
