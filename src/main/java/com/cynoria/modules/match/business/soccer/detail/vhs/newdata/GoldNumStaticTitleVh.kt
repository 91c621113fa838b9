/*
 * Shows the static title row: BaseVh inflates gold_num_static_title_vh_layout, and onBind leaves
 * its views as the layout defines them, using no data from the presenter.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class GoldNumStaticTitleVh(val context:Context,parent:ViewGroup) :
    BaseVh<GoldNumStaticTitlePresenter>(context,parent,R.layout.gold_num_static_title_vh_layout){
    override fun onBind(item: GoldNumStaticTitlePresenter?, position: Int) {

    }
}
