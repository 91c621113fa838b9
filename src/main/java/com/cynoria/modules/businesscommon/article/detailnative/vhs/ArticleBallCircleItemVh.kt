/*
 * Binds a ball-circle row: it loads the item's image and name, and makes the whole row open that
 * circle's detail screen when tapped.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.ballcircle.BallCircleNavigator
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.core.view.click.setIntervalClickListener
import kotlinx.android.synthetic.main.common_article_n_item_ballcircle.*

class ArticleBallCircleItemVh(val context: Context,
                              parent: ViewGroup
) : BaseVh<ArticleBallCirclePresenter>(context, parent,
    R.layout.common_article_n_item_ballcircle
) {

    override fun onBind(presenter: ArticleBallCirclePresenter?, position: Int) {
        val item = presenter?.getItemData()
        ballCircleImg.loadImage(item?.image?.simgUrl)
        ballCircleName.text = item?.name

        // The id comes from the item captured at this bind, and a null item passes a null id to
        // openDetail.
        itemView.setIntervalClickListener {
            BallCircleNavigator.openDetail(it.context, item?.id)
        }

    }

}
