/*
 * Binds a company title row. It shows the presenter's company name, and a click, passed through
 * setIntervalClickListener, opens the index detail page for the presenter's url through
 * IndexDetailNavigator.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.viewholders.playmode

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.util.IndexDetailNavigator

class MatchOddPlayCompanyTitleVh(
    val context: Context,
    parent: ViewGroup
) :
    BaseVh<CompanyTitlePresenter>(
        context,
        parent,
        R.layout.match_common_detail_page_odd_company_title
    ) {
    override fun onBind(data: CompanyTitlePresenter?, position: Int) {
        // The layout must contain the companyName view, because the !! throws if the lookup
        // returns null.
        containerView?.findViewById<TextView>(R.id.companyName)!!.text = data?.companyName
        // A new listener is set on every bind, so a recycled row always opens the url of the
        // presenter last bound to it.
        itemView.setIntervalClickListener {
            IndexDetailNavigator.openIndexDetail(it.context, data?.url)
        }
    }
}
