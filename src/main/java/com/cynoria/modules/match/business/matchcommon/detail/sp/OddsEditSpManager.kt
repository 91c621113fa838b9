/*
 * Caches lists of odds books in a dedicated preferences file, one JSON entry per company id,
 * through a single lazily created instance. Each list is wrapped in an OddsEditSpManagerData
 * before Gson turns it into JSON, and unwrapped when read back. The matchId arguments are not part
 * of any key.
 */
package com.cynoria.modules.match.business.matchcommon.detail.sp

import com.blankj.utilcode.util.GsonUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook

class OddsEditSpManager private constructor() {
    private var prefs: PreferencesUtil = PreferencesUtil.newInstance("odds_edit_cache")

    companion object {
        private const val CACHE_PREFIX = "odds_edit_cache_company_%s"

        // SYNCHRONIZED lazy builds the manager once, even if the first getInstance calls come from
        // several threads.
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OddsEditSpManager() }
        fun getInstance() = instanceHolder.value
    }
    

    /**
     * Here typeId fills the company slot of the key, so it must be the same id later passed as
     * companyId to the other two methods.
     */
    fun hasCache(matchId: String?,typeId: String): Boolean {
        return prefs.contains(String.format(CACHE_PREFIX,typeId))
    }

    fun getCachedOdds(matchId: String?,companyId: String?): ArrayList<NewMatchOddsBook>? {
        if (companyId == null) {
            return null
        }
        return prefs.getObjectFromJson(
            String.format(CACHE_PREFIX,companyId),
            OddsEditSpManagerData::class.java
        ).list
    }

    /**
     * A null companyId saves nothing, which matches getCachedOdds returning null for a null id.
     */
    fun saveOdds(matchId: String?, companyId: String?, arrayList: ArrayList<NewMatchOddsBook>) {
        if (companyId == null) {
            return
        }
        prefs.saveParam(String.format(CACHE_PREFIX,companyId), GsonUtils.toJson(OddsEditSpManagerData().also { data ->
            data.list = arrayList
        }))
    }
}
