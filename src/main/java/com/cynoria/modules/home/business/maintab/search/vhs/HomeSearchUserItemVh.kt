/*
 * Binds one search result row: title and subtitle go into text views, the icon goes into the
 * avatar image, and a click routes the result's jump_url through SchemeRouter.
 */
package com.cynoria.modules.home.business.maintab.search.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class HomeSearchUserItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<SearchResultItem>(
    context,
    parent,
    R.layout.home_search_result_user_item_layout
) {

    override fun onBind(item: SearchResultItem?, index: Int) {
        // A row whose item or bean is null is left unbound and keeps whatever it showed last.
        val itemData = item?.itemData ?: return
        this.containerView!!.run {
            this.findViewById<TextView>(R.id.homeSearchUserTitleView).text =
                itemData.title
            this.findViewById<TextView>(R.id.homeSearchUserDescView).text =
                itemData.subTitle
        }
        // The listener is replaced on every bind, so a reused row always routes to its current
        // bean's jump_url.
        itemView.setOnClickListener {
            SchemeRouter.route(context, itemData.jumpUrl)
        }
        this.containerView!!.findViewById<WebImageView>(R.id.homeSearchUserAvatar)
            .setImageURI(itemData.icon)
    }
}
