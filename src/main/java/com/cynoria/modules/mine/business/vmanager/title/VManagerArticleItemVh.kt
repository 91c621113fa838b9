/*
 * Binds one article cell by copying the wrapped VManagerArticleInfo's num and desc into the value
 * and title text views of the item layout.
 */
package com.cynoria.modules.mine.business.vmanager.title

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.v_manager_article_item_layout.*

class VManagerArticleItemVh(val context: Context, parent: ViewGroup) : BaseVh<VManagerArticleItemPresenter>(
    context,
    parent,
    R.layout.v_manager_article_item_layout
) {

    override fun onBind(item: VManagerArticleItemPresenter?, position: Int) {
        item?.run {
            // If the presenter or its data is null, nothing is written, so a recycled holder keeps
            // the previous cell's text.
            itemData?.run {
                managerArticleValue.text = num
                managerArticleTitle.text = desc
            }
        }
    }
}
