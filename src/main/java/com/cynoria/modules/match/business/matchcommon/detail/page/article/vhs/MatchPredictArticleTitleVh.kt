/*
 * Binds the filter header above the article list: a three-segment tab bar that passes the selected
 * tab's index to the presenter's listener.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchPredictArticleTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchPredictArticleTitlePresenter>(
        context,
        parent,
        R.layout.match_predict_article_filter_title_layout
    ) {

    override fun onBind(presenter: MatchPredictArticleTitlePresenter?, position: Int) {
        // The tab data and listener are set again on each bind, so the callback always reaches the
        // presenter from the latest bind.
        containerView?.findViewById<SegmentTabLayout>(R.id.predictArticleRoleSwitch)!!
            .setTabData(arrayOf("全部", "付费", "免费"))

        containerView?.findViewById<SegmentTabLayout>(R.id.predictArticleRoleSwitch)!!
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    presenter?.listener?.onSelected(position)
                }

                // Tapping the tab that is already selected does nothing.
                override fun onTabReselect(position: Int) {
                }

            })
    }
}
