/*
 * Binds one star item: it loads the cover and the avatar, shows the nickname, and opens the item's
 * article when the whole row is clicked.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businessbase.view.image.loadCover
import kotlinx.android.synthetic.main.home_list_rec_star_list_item.*

class HomeRecStarItemVh(context: Context, parent: ViewGroup) :
    BaseVh<StarItemPresenter>(
        context, parent,
        R.layout.home_list_rec_star_list_item
    ) {

    val context: Context = context

    override fun onBind(data: StarItemPresenter?, position: Int) {
        val item = data?.itemData
        videoCover.loadCover(item?.coverUrl)
        starIcon.loadAvatar(item?.avatar?.simgUrl)
        starName.text = item?.nickName
        // The listener is set again on every bind and captures the current item; a null item
        // passes a null URL to ArticleNavigator.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(it.context, item?.articleUrl)
        }
    }
}
