/*
 * Renders the all/paid/free tabs above a match's article list. onBind fills the tabs and attaches
 * a TabSelectListener bound to the presenter, which forwards each chosen filter code and logs an
 * analytics event.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import kotlinx.android.synthetic.main.page_match_article_pay_vh_layout.*

class MatchArticlePayVh(val context: Context, parent: ViewGroup):BaseVh<MatchArticlePayPresenter>(context,parent,R.layout.page_match_article_pay_vh_layout){
    override fun onBind(item: MatchArticlePayPresenter?, position: Int) {
        detailPageArticleSwitch.setTabData(arrayOf("全部", "付费", "免费"))
        detailPageArticleSwitch.setOnTabSelectListener(TabSelectListener(item))
    }

    // 比赛详情文章付费选择
    class TabSelectListener(val presenter: MatchArticlePayPresenter?): OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // Tab order and filter codes differ: position 0 (全部) sends "0", position 1 (付费) sends
            // "2", and position 2 (免费) or any higher index sends "1".
            val result = when(position) {
                0 -> "0"
                1 -> "2"
                else -> "1"
            }
            // Skipped when the presenter or its payTypeSwitch is null, but the analytics event
            // below still fires.
            presenter?.payTypeSwitch?.invoke(result)
            val params = HashMap<String, String>().apply {
                put("tab", when(position) {
                    0 -> "全部"
                    1 -> "付费"
                    else -> "免费"
                })
                // Falls back to "1" when there is no presenter or matchType is null.
                put("sport_id", presenter?.matchType ?: "1")

            }
            AnalyticsReporter.instance.reportAnnotatedEvent("meta_match_detail_article_pay_switch", params)
        }

        override fun onTabReselect(position: Int) {

        }

    }
}
