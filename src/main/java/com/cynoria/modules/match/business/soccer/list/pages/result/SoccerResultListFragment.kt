/*
 * Result-list variant of the schedule page that keeps the schedule flow but swaps in the end and
 * result request types. It offers the last four days with today preselected. Three float filter
 * flags are kept as one JSON object under a single preferences key. initAfterCreate reads that
 * object back into the filter flags after the parent setup, and clearFloatFilterCache writes it
 * back with all three flags set to 0.
 */
package com.cynoria.modules.match.business.soccer.list.pages.result

import android.os.Bundle
import android.view.View
import com.cynoria.common.util.DateUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.maintab.FloatFilterCache
import com.cynoria.modules.match.business.soccer.list.pages.schedule.SoccerScheduleListFragment
import com.cynoria.modules.match.business.soccer.model.SoccerEndRequest
import com.cynoria.modules.match.business.soccer.model.SoccerFollowEndRequest
import com.cynoria.modules.match.business.soccer.model.SoccerOddsEndRequest
import com.cynoria.network.request.BaseRequest

class SoccerResultListFragment : SoccerScheduleListFragment() {

    private val prefs2: PreferencesUtil = MainSpManager.SpManagerHolder.getInstance().getPreferences()
    
    /**
     * Loads the stored cache, or a new object when nothing is saved, so a reset always ends with a
     * saved entry.
     */
    override fun clearFloatFilterCache() {
        // 重置缓存
        val cache: FloatFilterCache = prefs2.getObjectFromJson(
            "float_filter_soccer_result",
            FloatFilterCache::class.java
        ) ?: FloatFilterCache()

        cache.cacheInformation = 0
        cache.cachePlan = 0
        cache.cacheStrong = 0

        prefs2.saveObjectAsJson("float_filter_soccer_result", cache)
    }
    
    /**
     * Inserts each earlier day at the front, building the list oldest first. For idx 0 to 3 it
     * ends as now-3d, now-2d, now-1d, now, and the returned index 3 points at today. The steps are
     * 24 hours back from the current instant, not midnight boundaries.
     */
    override fun computeDateToLoad(): Pair<Int, ArrayList<Long>> {
        val dateList = ArrayList<Long>()
        val now = DateUtils.currentTimeMillis()
        repeat(4) { idx ->
            dateList.add(0, now - idx * 24 * 60 * 60 * 1000L)
        }
        return Pair(dateList.size - 1, dateList)
    }
    
    override fun httpMatchFollowLoop(date: String?): BaseRequest  = SoccerFollowEndRequest(date)
    
    override fun getMatchIndex(date: String?, dateStr: String?): BaseRequest = SoccerOddsEndRequest(date, dateStr)
    
    /**
     * Sends the inherited sportType along with the date string.
     */
    override fun getApiTaskSubmit(dateStr: String?): SoccerEndRequest = SoccerEndRequest(dateStr, sportType)

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The parent setup runs first, so the cached flags restored below override whatever it
        // set.
        super.initAfterCreate(contentView, savedInstanceState)

        toSettlementResult(true)

        // restore cached filters
        val cache2Try: FloatFilterCache? = prefs2.getObjectFromJson(
            "float_filter_soccer_result",
            FloatFilterCache::class.java
        )
        // With nothing saved, the flags keep the parent's values. Only a stored value of exactly 1
        // turns a filter on; any other number turns it off.
        if (cache2Try != null) {
            mHasInfoFilter = cache2Try.cacheInformation == 1
            mHasPlanFilter = cache2Try.cachePlan == 1
            mHasLvFilter = cache2Try.cacheStrong == 1
        }
    }

    // region fragment visibility
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    /**
     * Overrides the inherited handling with an empty body, so state changes reported here do
     * nothing on this page.
     */
    override fun onStateChanged(success: Boolean, state: Int) {

    }
    // end region

    // region overrides
    override fun getEventPageName() = "page_match_list_result"
    override fun getEventPageId() = "比赛赛果列表"
    override fun isShowYapanSource() = false

    override fun getDateTitle(): String {
        return "赛果日期选择"
    }

    // end region
}
