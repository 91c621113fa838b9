/*
 * View holder for a search result row that shows the item's icon and title and, when clicked,
 * routes the item's jumpUrl through SchemeRouter. Its data comes from the
 * SearchDataMaterialPresenter passed to onBind.
 */
package com.cynoria.modules.data.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.search_data_material_item_layout.*

class SearchDataMaterialItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<SearchDataMaterialPresenter>(context, parent, R.layout.search_data_material_item_layout) {

    // A null presenter binds nothing, so a recycled holder keeps whatever the previous bind set.
    override fun onBind(model: SearchDataMaterialPresenter?, position: Int) {
        model?.let {
            val item = model.model
            val imageView = item_search_icon
            imageView.setImageURI(item.icon)
            val textView = item_search_title
            textView.text = item.title
            item_search_lin.apply {
                setIntervalClickListener {
                    val jumpUrl = item.jumpUrl
                    // The holder's context is named with a qualified this because inside apply the
                    // receiver is the clicked view.
                    SchemeRouter.route(this@SearchDataMaterialItemVh.context, jumpUrl)
                }
            }
        }
    }

}
