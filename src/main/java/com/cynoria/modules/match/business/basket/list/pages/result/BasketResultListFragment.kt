/*
 * Turns the basketball schedule list into a results list. It supplies end-of-match follow-id, list
 * and odds requests, and a date picker that covers today and the three days before it. The
 * information and plan float-filter flags are kept under one preferences key.
 * resetFloatFilterCache sets both flags to zero, and initAfterCreate reads them back after the
 * parent set-up to restore their checked state.
 */
package com.cynoria.modules.match.business.basket.list.pages.result

import android.os.Bundle
import android.view.View
import com.cynoria.common.util.DateUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.basket.list.pages.schedule.BasketScheduleListFragment
import com.cynoria.modules.match.business.basket.model.BasketEndRequest
import com.cynoria.modules.match.business.basket.model.BasketFollowEndRequest
import com.cynoria.modules.match.business.basket.model.BasketOddsEndRequest
import com.cynoria.modules.match.business.maintab.FloatFilterCache
import com.cynoria.network.request.BaseRequest

class BasketResultListFragment : BasketScheduleListFragment() {

    private val preferences2: PreferencesUtil = MainSpManager.getInstance().getPreferences()


    /**
     * Loads the stored cache or starts a new one, sets both flags to zero and saves it back, so
     * the next initAfterCreate restores both filters unchecked.
     */
    override fun resetFloatFilterCache() {
        var cache = preferences2.getObjectFromJson("float_filter_basket_result", FloatFilterCache::class.java)
        if (cache == null) {
            cache = FloatFilterCache()
        }
        cache.cacheInformation = 0
        cache.cachePlan = 0
        preferences2.saveObjectAsJson("float_filter_basket_result", cache)
    }

    // Today and the three days before it, oldest first; the last entry is selected.
    protected override fun buildRecentDays(): Pair<Int, ArrayList<Long>> {
        val dateList = ArrayList<Long>()
        val curTime = DateUtils.getCurrentTime()
        var i = 0
        while(i < 4) {
            // Inserting at index 0 reverses the loop order: as i runs from 0 to 3, the list ends
            // up as now minus 3, 2, 1 and 0 days, in milliseconds.
            dateList.add(0, curTime - (i * 1000L * 60 * 60 * 24))
            i++
        }
        // Selects index 3, which is today.
        return Pair(dateList.size - 1, dateList)
    }

    protected override fun createFollowIdsRequest(dateString: String?): BaseRequest = BasketFollowEndRequest(dateString)

    protected override fun createBasketListRequest(dateString: String?): BasketEndRequest = BasketEndRequest(
        dateString,
        "basketball"
    )

    protected override fun createIndexRequest(dateString: String?, companyId: String?): BaseRequest = BasketOddsEndRequest(dateString, companyId)

    override fun initAfterCreate(contentView: View, savedState: Bundle?) {
        super.initAfterCreate(contentView, savedState)
        setDayMode(true)
        val cache = MainSpManager.getInstance().getPreferences().getObjectFromJson("float_filter_basket_result", FloatFilterCache::class.java)
        // With no stored cache, the filters keep whatever state the parent set-up gave them; a
        // stored flag counts as checked only when it equals 1.
        if(cache != null){
            setInformationChecked(cache.cacheInformation == 1)
            setPlanChecked(cache.cachePlan == 1)
        }
    }

    /**
     * These state changes are ignored, so they leave a results page unchanged.
     */
    override fun onStateChanged(isSlow: Boolean, bindBookId: Int) {}

    override fun getDatePickTitle(): String = "赛果日期选择"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun getEventPageName(): String = "page_match_list_result"

    override fun getEventPageId(): String = "比赛赛果列表"
}
