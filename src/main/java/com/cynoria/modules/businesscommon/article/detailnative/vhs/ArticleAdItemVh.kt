/*
 * Binds the ad row under an article. The ad model's image is loaded with Glide into
 * articleAdImage, and a tap on the row routes its jump URL through SchemeRouter.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

/**
 * The ad under an article: its picture, and a tap opens its jump URL through the router.
 */
class ArticleAdItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleAdPresenter>(context, parent, R.layout.article_ad_item_layout) {

    override fun onBind(data: ArticleAdPresenter?, position: Int) {
        // Without a presenter or its item data, the method returns before any image is loaded or a
        // click is set.
        val adModel = data?.itemData ?: return
        Glide.with(context).load(adModel.obitanImgUrl())
            .into(itemView.findViewById<ImageView>(R.id.articleAdImage))
        itemView.setIntervalClickListener {
            // The URL is checked at tap time, so a null or empty jump URL makes the tap do
            // nothing.
            if (!adModel.obitanJumpUrl().isNullOrEmpty()) {
                SchemeRouter.route(context, adModel.obitanJumpUrl())
            }
        }
    }
}
