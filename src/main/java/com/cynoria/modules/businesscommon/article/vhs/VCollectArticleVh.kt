/*
 * Binds collected-article rows onto the simple article layout. It sets fixed author avatar and
 * name values and a relative time from onlineTime, shows the title, hides the level, follow,
 * picture and video-cover views, and loads the hit image with Glide.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.view.customviewgroup.ClipLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.home.view.FollowView
import com.cynoria.modules.home.view.LevelView

class VCollectArticleVh(
    context: Context,
    parent: ViewGroup) : BaseVh<CollectArticlePresenter>(context, parent, R.layout.common_article_item_simple_layout) {

    /**
     * Kept as a property because a plain constructor parameter is not visible inside onBind, where
     * Glide.with needs it.
     */
    val context: Context = context

    override fun onBind(presenter: CollectArticlePresenter?, position: Int) {
        // With no presenter or model the method returns early, leaving the recycled views
        // unchanged.
        val model = presenter?.itemData ?: return
        containerView?.findViewById<WebImageView>(R.id.articleAuthorAvatar)?.setImageURI("")
        containerView?.findViewById<TextView>(R.id.articleAuthorName)?.setText("专家名")
        containerView?.findViewById<TextView>(R.id.articleCreateTime)
            ?.setText(TextFormatter.formatTimeAgo(model.onlineTime))

        containerView?.findViewById<LevelView>(R.id.articleAuthorLevel)?.visibility = View.GONE

        containerView?.findViewById<FollowView>(R.id.followBt)?.visibility = View.GONE

        containerView?.findViewById<TextView>(R.id.homePageArticleTitle)?.setText(model.title)

        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic)?.visibility = View.GONE

        containerView?.findViewById<ClipLayout>(R.id.videoCover)?.visibility = View.GONE

        Glide.with(context).load(model.hitImg?.url).into(containerView!!.findViewById<ImageView>(R.id.articlePredictHit))
    }
}
