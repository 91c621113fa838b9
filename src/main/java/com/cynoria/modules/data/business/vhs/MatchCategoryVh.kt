/*
 * Binds a match-category cell with the category name and its icon. Tapping the cell opens that
 * category's tournament list through MaterialRouter, passing the category id and name.
 */
package com.cynoria.modules.data.business.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.category.navigation.MaterialRouter

class MatchCategoryVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchCategoryPresenter>(context, parent, R.layout.item_match_category_layout) {
    override fun onBind(presenter: MatchCategoryPresenter?, position: Int) {
        presenter?.run {
            val bean = presenter.model
            containerView!!.findViewById<TextView>(R.id.item_tv).text = bean.categoryName
            // The icon URL is loaded by WebImageView's own setImageURI, not by Glide as in the
            // sibling rows.
            containerView!!.findViewById<WebImageView>(R.id.item_img).setImageURI(bean.icon)
            // The whole itemView takes the tap, not only the text or the image.
            itemView.setIntervalClickListener {
                MaterialRouter.openTournamentList(context, bean.categoryId, bean.categoryName)
            }
        }
    }
}
