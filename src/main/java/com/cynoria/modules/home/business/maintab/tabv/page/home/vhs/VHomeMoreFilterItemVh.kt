/*
 * Binds one filter row: the icon switches to the selected image when the filter model's key equals
 * the presenter's itemData, and the row shows the model's name.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.v_home_detail_filter_item_layout.*

class VHomeMoreFilterItemVh(val context: Context, parent: ViewGroup) : BaseVh<HomeMoreFilterPresenter>(
    context,
    parent,
    R.layout.v_home_detail_filter_item_layout
) {

    override fun onBind(presenter: HomeMoreFilterPresenter?, position: Int) {
        if (presenter==null){
            return
        }
        vHomeMoreFilterIcon.setImageResource(if (presenter.filterModel?.key==presenter.itemData) R.mipmap.more_filter_selected else R.mipmap.more_filter_normal)
        vHomeMoreFilterName.text = presenter.filterModel?.name
        itemView.setIntervalClickListener {
            // A throttled tap passes the whole filter model, not just its key, to the presenter's
            // onLinearClick callback, and a null filterModel is passed as is.
            presenter.onLinearClick.invoke(presenter.filterModel)
        }
    }
}
