/*
 * Binds one video tile in a star user's grid by loading its cover image, and opens that video's
 * article when the whole tile is clicked.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businessbase.view.image.loadImage
import kotlinx.android.synthetic.main.discovery_page_star_item_video.*

class DiscoveryStarVideoItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryStarVideoItemPresenter>(context, parent, R.layout.discovery_page_star_item_video) {

    override fun onBind(item: DiscoveryStarVideoItemPresenter?, position: Int) {
        val model = item?.itemData
        videoCover.loadImage(model?.coverUrl)
        // Set again on each bind, so a recycled view opens the current model's articleUrl and not
        // the one from an earlier row.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(it.context, model?.articleUrl)
        }
    }
}
