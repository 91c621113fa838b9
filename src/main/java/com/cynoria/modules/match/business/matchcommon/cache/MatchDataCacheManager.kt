/*
 * Caches soccer match-list responses as JSON in the app's shared preferences, each wrapped in a
 * CacheEntry stamped when it is saved. A load returns the response while it is fresh; otherwise it
 * deletes the key and returns null. Instant data uses one fixed key and a one-minute window, while
 * results and schedules use one key per date string and a twelve-hour window. All state lives in
 * the preference store, so entries outlive the process.
 */
package com.cynoria.modules.match.business.matchcommon.cache

import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import java.util.Calendar

class MatchDataCacheManager {
    companion object {
        /**
         * The single shared instance is created lazily, and the synchronized mode means concurrent
         * first calls still build only one.
         */
        val instance: MatchDataCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchDataCacheManager() }
    }

    private val CACHE_KEY_INSTANT = "cache_soccer_instant_data"
    /**
     * These are per-day prefixes: the date string is appended as given, so callers must pass the
     * same format each time for a day to hit its entry.
     */
    private val CACHE_KEY_RESULT_BY_DAY = "cache_soccer_some_day_result_data_"
    private val CACHE_KEY_SCHEDULE_BY_DAY = "cache_soccer_some_day_schedule_data_"

    fun loadInstantData(): MatchSoccerListResponse? {
        val cacheEntry =
            MainSpManager.getInstance().getPreferences().getObjectFromJson(CACHE_KEY_INSTANT, CacheEntry::class.java)
                ?: return null
        // A null timestamp counts as 0, so the age is huge and the entry is dropped; a timestamp
        // ahead of the clock gives a negative age and counts as fresh. Example: saved at 1,000,000
        // ms and read at 1,059,000 gives 59,000 ≤ 60,000, so the response is returned.
        return if (Calendar.getInstance().timeInMillis - (cacheEntry.timestamp
                ?: 0L) <= 60 * 1000
        ) {
            cacheEntry.response
        } else {
            // Removing the stale key means the next load returns null as soon as it finds no
            // entry.
            MainSpManager.getInstance().getPreferences().remove(CACHE_KEY_INSTANT)
            null
        }
    }

    fun loadResultByDay(dateString: String): MatchSoccerListResponse? {
        val cacheEntry = MainSpManager.getInstance().getPreferences().getObjectFromJson(
            CACHE_KEY_RESULT_BY_DAY + dateString,
            CacheEntry::class.java
        ) ?: return null
        // The window is 12 × 3600 × 1000 = 43,200,000 ms, which still fits in Int arithmetic.
        return if (Calendar.getInstance().timeInMillis - (cacheEntry.timestamp
                ?: 0L) <= 12 * 3600 * 1000
        ) {
            cacheEntry.response
        } else {
            MainSpManager.getInstance().getPreferences().remove(CACHE_KEY_RESULT_BY_DAY + dateString)
            null
        }
    }

    fun loadScheduleByDay(dateString: String): MatchSoccerListResponse? {
        val cacheEntry = MainSpManager.getInstance().getPreferences().getObjectFromJson(
            CACHE_KEY_SCHEDULE_BY_DAY + dateString,
            CacheEntry::class.java
        ) ?: return null
        return if (Calendar.getInstance().timeInMillis - (cacheEntry.timestamp
                ?: 0L) <= 12 * 3600 * 1000
        ) {
            cacheEntry.response
        } else {
            MainSpManager.getInstance().getPreferences().remove(CACHE_KEY_SCHEDULE_BY_DAY + dateString)
            null
        }
    }

    /** The schedule page's names: the schedule days' cache (the page that shows the odds source) and
     *  the results days' cache. */
    fun getYapanCache(dateString: String) = loadScheduleByDay(dateString)
    /**
     * The Yapan names map to the schedule keys and the Normal names to the result keys, so the get
     * and put of one name pair share entries.
     */
    fun putYapanCache(dateString: String, response: MatchSoccerListResponse?) = saveScheduleByDay(dateString, response)
    fun getNormalCache(dateString: String) = loadResultByDay(dateString)
    fun putNormalCache(dateString: String, response: MatchSoccerListResponse?) = saveResultByDay(dateString, response)

    fun saveInstantData(response: MatchSoccerListResponse?) {
        // A null response writes nothing, which leaves any earlier entry and its timestamp in
        // place.
        if (response == null) return
        val cacheEntry = CacheEntry()
        cacheEntry.timestamp = Calendar.getInstance().timeInMillis
        cacheEntry.response = response
        MainSpManager.getInstance().getPreferences().saveObjectAsJson(CACHE_KEY_INSTANT, cacheEntry)
    }

    fun saveResultByDay(dateString: String, response: MatchSoccerListResponse?) {
        if (response == null) return
        val cacheEntry = CacheEntry()
        cacheEntry.timestamp = Calendar.getInstance().timeInMillis
        cacheEntry.response = response
        MainSpManager.getInstance().getPreferences().saveObjectAsJson(
            CACHE_KEY_RESULT_BY_DAY + dateString,
            cacheEntry
        )
    }

    fun saveScheduleByDay(dateString: String, response: MatchSoccerListResponse?) {
        if (response == null) return
        val cacheEntry = CacheEntry()
        cacheEntry.timestamp = Calendar.getInstance().timeInMillis
        cacheEntry.response = response
        MainSpManager.getInstance().getPreferences().saveObjectAsJson(
            CACHE_KEY_SCHEDULE_BY_DAY + dateString,
            cacheEntry
        )
    }

}
