package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.base.BaseVh

/**
 * The holder [OverseasExpertsItemPresenter] names: that presenter carries no data, so the row is
 * an empty view (the experts themselves are shown by [OverseasExpertsItemPageVh]).
 */
class OverseasExpertsItemVh(context: Context, parent: ViewGroup) : BaseVh<OverseasExpertsItemPresenter>(
    View(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
    }
) {

    override fun onBind(item: OverseasExpertsItemPresenter?, position: Int) {
    }
}
