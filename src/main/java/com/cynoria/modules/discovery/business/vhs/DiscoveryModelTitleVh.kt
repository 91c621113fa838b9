package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.discovery_model_title_vh_layout.*

//模块标题
class DiscoveryModelTitleVh(val context: Context, parent: ViewGroup)
    : BaseVh<DiscoveryTitlePresenter>(context, parent, R.layout.discovery_model_title_vh_layout) {
    override fun onBind(item: DiscoveryTitlePresenter?, position: Int) {
        discoveryModelTitle.text = item?.title
        discoveryModelSubTitle.text = item?.subTitle
        // The click is set even when jumpUrl is null or empty; only the "more" group is hidden in
        // that case.
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, item?.jumpUrl)
        }
        // The group is hidden when there is no link and shown again otherwise, so a recycled row
        // matches the current item.
        if (item?.jumpUrl.isNullOrEmpty()) {
            discoveryModelMoreGroup.visibility = View.GONE
        } else {
            discoveryModelMoreGroup.visibility = View.VISIBLE
        }
    }
}
