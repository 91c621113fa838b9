/*
 * Binds a QuickLineFilterPresenter to a TextView row that shows the filter name and highlights it
 * when that name equals the selected tab's name. A throttled click reads the stored
 * MatchPageCache, clears its tournament filter, records the tapped filter, notifies the callback,
 * reports a sport-specific analytics event and saves the cache back. A sportId of "1" takes the
 * football branch, and every other value takes basketball.
 */
package com.cynoria.modules.match.business.matchcommon.filter.quickfilter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.maintab.MatchPageCache

class MatchQuickLineFilterVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<QuickLineFilterPresenter>(context, parent, R.layout.match_filter_common_quick_line_item) {
    /**
     * Colours are resolved once for each view holder instead of on every bind.
     */
    private val unSelectColor = ContextCompat.getColor(context, R.color.c_666666)
    private val selectColor = ContextCompat.getColor(context, R.color.c_white)
    override fun onBind(presenter: QuickLineFilterPresenter?, position: Int) {
        if (presenter == null) return
        (itemView as? TextView)?.apply {
            text = presenter.itemData?.name
            // Selection is matched by name, so a row whose itemData is null matches only a tab
            // whose name is also null.
            if (presenter.itemData?.name == presenter.selectedTab.name) {
                setTextColor(selectColor)
                setBackgroundResource(R.drawable.common_bg_1678fc_radius3)
            } else {
                setTextColor(unSelectColor)
                // The background is cleared explicitly because rows are recycled, and a reused row
                // would otherwise keep an old highlight.
                background = null
            }
        }
        itemView.setIntervalClickListener {
            val c = MainSpManager.instance.sp.getObjectFromJson(
                "match_page_cache",
                MatchPageCache::class.java
            )
            // If no cache could be read, c is null and these updates are skipped, but the callback
            // and analytics still run.
            c?.cacheTournamentFilter = ""
            c?.cacheLinearFilter = presenter.itemData
            // The callback fires before the cache is saved, so a listener that reads the cache
            // sees the old values.
            presenter.callback.onFilterSelected(presenter.itemData)

            // 足球和篮球的统计埋点都在这
            if (presenter.sportId == "1") {
                c?.cacheSport = "football"
                c?.cacheTime = AppBaseInfoManager.instance.footballCacheTime
                val map = HashMap<String, String>()
                map.put("soccer_line_filter_name", presenter.itemData?.name ?: "全部")
                AnalyticsReporter.instance.reportAnnotatedEvent("vzhan_soccer_line_filter", map)
            } else {
                c?.cacheSport = "basketball"
                c?.cacheTime = AppBaseInfoManager.instance.basketballCacheTime
                val map = HashMap<String, String>()
                map.put("basket_line_filter_name", presenter.itemData?.name ?: "全部")
                AnalyticsReporter.instance.reportAnnotatedEvent("vzhan_basket_line_filter", map)
            }
            // Edits to c are persisted only here, under the same key they were read from.
            MainSpManager.instance.sp.saveObjectAsJson("match_page_cache", c)
        }
    }
}
