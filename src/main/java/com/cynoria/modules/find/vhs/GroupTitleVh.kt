/*
 * Renders a section title row by writing the bound ListPageState's lastArticleId into
 * rec_title_tv.
 */
package com.cynoria.modules.find.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabrec.model.ListPageState
import kotlinx.android.synthetic.main.group_title_item_layout.*

class GroupTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<GroupTitlePresenter>(context, parent, R.layout.group_title_item_layout) {

    override fun onBind(presenter: GroupTitlePresenter?, position: Int) {
        // With a null presenter or null data nothing is written, so a recycled row keeps its
        // earlier title.
        presenter?.itemData?.let { listState: ListPageState ->
            rec_title_tv.text = listState.lastArticleId
        }

    }

}
