package com.cynoria.modules.main.service.manager

import com.cynoria.common.util.DateUtils
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.model.StartAppVersionResp
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.main.service.model.VersionInfoRequest
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class AppBaseInfoManager private constructor() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppBaseInfoManager() }

        fun getInstance() = lazyInstance.value

        /** [getInstance] as a property. */
        @get:JvmName("instanceValue")
        val instance: AppBaseInfoManager get() = getInstance()

        /** The store of the app version (MainTabPresenter saves the version check's answer there). */
        fun getVersionStore(): AppBaseInfoManager = getInstance()

        // Without a cached config, a request to the server is started in the background
        private fun getConfigOrFetch(): StartConfigResp? {
            // Returns null on this call when nothing is cached, even though a fetch is started, so
            // callers must handle null every time.
            val config = getInstance().getConfig()
            if (config == null) {
                getInstance().requestAppVersion()
            }
            return config
        }

        val registerProtocolUrl: String?
            get() = getConfigOrFetch()?.jumpUrl?.registerProtocolUrl

        val privacyPolicyUrl: String?
            get() = getConfigOrFetch()?.jumpUrl?.privacyPolicyUrl

        val authorizeUrl: String?
            get() = getConfigOrFetch()?.jumpUrl?.authorizeUrl

        val aboutUsUrl: String?
            get() = getConfigOrFetch()?.jumpUrl?.aboutUsUrl

        val levelGuideUrl: String?
            get() = getConfigOrFetch()?.jumpUrl?.levelGuideUrl

        /** The names the user area reads these addresses by (the user agreement is the register protocol). */
        @JvmName("userAgreementUrlOf")
        fun getUserAgreementUrl(): String? = registerProtocolUrl

        @JvmName("privacyPolicyUrlOf")
        fun getPrivacyPolicyUrl(): String? = privacyPolicyUrl

        fun growthGuideUrl(): String? = levelGuideUrl

        val aLiYunAboutOurUrl: String? get() = aboutUsUrl
        val aLiYunGuiUrl: String? get() = authorizeUrl
        val aLiYunPrivacyUrl: String? get() = privacyPolicyUrl
        val aLiYunUserAgreementUrl: String? get() = registerProtocolUrl

        fun isReviewVersion(): Boolean {
            val appConfig = getConfigOrFetch()
            return appConfig?.is_review_version == 1
        }

        /** The match settings hide the odds company choice in the review version. */
        fun shouldHideCompanySetting(): Boolean = isReviewVersion()

        /** The review version hides the match tab's plan filter and the soccer display switch. */
        fun isRestrictedMode(): Boolean = isReviewVersion()

        /** The group room's in-match article entry is hidden in the review build. */
        fun isInMatchEntryHidden(): Boolean = isReviewVersion()

        /** The basketball data tab hides its odds sections in the review version under this name. */
        val isHide: Boolean get() = isReviewVersion()
    }

    /**
     * Lets requestAppVersion start at most one fetch at a time. It is reset on both success and
     * error, so a later miss can start another.
     */
    val userAgreementUrl: String? get() = registerProtocolUrl
    val privacyPolicyUrl: String? get() = Companion.privacyPolicyUrl

    private var requesting: Boolean = false

    var updateCheckTime: Long? = null
    var configCheckTime: Long? = null

    private var config: StartConfigResp? = null
    private var appVersion: StartAppVersionResp? = null

    private val prefs: PreferencesUtil? = PreferencesUtil.newInstance("AppBaseInfoManager")

    private val protocolStateNone = 1//未确认
    private val protocolStateEnsured = 2//已确认

    private fun requestAppVersion() {
        if (!requesting) {
            requesting = true
            getAppVersionObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        requesting = false
                    },
                    {
                        requesting = false
                    }
                )
        }
    }

    fun getAppVersionObservable(): Observable<Holder<StartAppVersionResp>> =
        Observable.just("")
            .map {
                val response = NetworkClient.getInstance().syncRequest(VersionInfoRequest(), StartAppVersionResp::class.java)
                val resp = if (response != null && response.isSucceed) response.get() else null
                getInstance().updateAppVersion(resp)
                Holder(resp)
            }
            .subscribeOn(Schedulers.io())

    fun getAppVersion() : StartAppVersionResp? {
        // Prefs are read only while the in-memory value is null. If nothing is stored, every call
        // reads prefs again.
        if (appVersion == null) {
            appVersion = prefs?.getObjectFromJson("key_app_update", StartAppVersionResp::class.java)
        }
        return appVersion
    }

    fun getConfig() : StartConfigResp? {
        if (config == null) {
            config = prefs?.getObjectFromJson("key_app_config", StartConfigResp::class.java)
        }
        return config
    }

    /**
     * The time a match list's filter choice is saved with (`match_page_cache`'s cache_time):
     * now, in seconds like the lists' switch_time, which a later list compares it with.
     */
    val footballCacheTime: Long get() = DateUtils.currentTimeSeconds()
    val basketballCacheTime: Long get() = DateUtils.currentTimeSeconds()
    val defaultCacheTime: Long get() = DateUtils.currentTimeSeconds()
    /** The soccer instant page's name of [footballCacheTime]. */
    val serverTime: Long get() = footballCacheTime

    fun saveAppUpdateRejectTime() {
        prefs?.saveParam(
            "key_app_update_reject_time",
            java.util.Calendar.getInstance().timeInMillis
        )
    }

    fun saveProtocolEnsured() {
        prefs?.saveParam(
            "key_user_protocol_ensured",
            protocolStateEnsured
        )
    }

    fun resetProtocolEnsured() {
        prefs?.saveParam(
            "key_user_protocol_ensured",
            protocolStateNone
        )
    }

    private fun removeAppUpdateCache() {
        prefs?.remove("key_app_update")
    }

    private fun removeAppUpdateRejectCache() {
        prefs?.remove("key_app_update_reject")
    }

    // Stores the match filters and picks the first odds company when none is set yet
    private fun dispatchMatchConfig() {
        // A bookId already set is never overwritten. Only the first book's companyId is used, and
        // an empty list or null id leaves the setting unchanged. Types other than football and
        // basketball are ignored.
        config?.matchConfig?.list?.forEach {
            when (it.type) {
                "football" -> {
                    MainSpManager.getInstance().getPreferences().saveObjectAsJson("filter_football", it)
                    val setting = MatchSettingManager.getInstance().getMatchSetting()
                    if (setting?.bookId == null) {
                        it.book_list?.getOrNull(0)?.companyId?.toString().also { companyId ->
                            if (companyId.isNullOrEmpty().not()) {
                                setting?.bookId = companyId
                                MatchSettingManager.getInstance().saveMatchSetting(setting)
                            }
                        }
                    }
                }
                "basketball" -> {
                    MainSpManager.getInstance().getPreferences().saveObjectAsJson("filter_basketball", it)
                    val setting = MatchSettingManager.getInstance().getBasketSetting()
                    if (setting?.bookId == null) {
                         it.book_list?.getOrNull(0)?.companyId?.toString().also { companyId ->
                             if (companyId.isNullOrEmpty().not()) {
                                setting?.bookId = companyId
                                MatchSettingManager.getInstance().saveBasketSetting(setting)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized on this instance together with updateConfig.
     */
    @Synchronized
    fun updateAppVersion(newVersion: StartAppVersionResp?) {
        // Compares against the stored copy, not the in-memory one. The update and reject caches
        // are dropped when the server's current version code differs from this build or either
        // info object changed, for example the same nowInfo but a new newestInfo.
        val resp =
            prefs?.getObjectFromJson("key_app_update", StartAppVersionResp::class.java)
        val resp_now = resp?.nowInfo
        val resp_newest = resp?.newestInfo
        val new_now = newVersion?.nowInfo
        val new_newest = newVersion?.newestInfo
        val isSameVersion = new_now?.versionCode == BuildInfoState.APP_VERSION
        val isNewNow = (new_now != null) && (new_now != resp_now)
        val isNewNewest = (new_newest != null) && (new_newest != resp_newest)
        if (!isSameVersion || isNewNow || isNewNewest) {
            removeAppUpdateCache()
            removeAppUpdateRejectCache()
        }
        // A null newVersion removes the stored copy too.
        appVersion = newVersion
        if (appVersion != null) {
            prefs?.saveObjectAsJson("key_app_update", appVersion!!)
        } else {
            prefs?.remove("key_app_update")
        }
    }

    @Synchronized
    fun updateConfig(newConfig: StartConfigResp?) {
        // A null config clears memory only. The stored copy stays, so the next getConfig reloads
        // it.
        config = newConfig
        if (config != null) {
            prefs?.saveObjectAsJson("key_app_config", config!!)
        }
        dispatchMatchConfig()
    }

    fun shouldShowUpdateDialog(): Boolean {
        val curTime = java.util.Calendar.getInstance().timeInMillis
        val showTime =
            prefs?.getNormalType("key_app_update_reject_time", Long::class.java, curTime)
        return if (showTime == null || curTime == showTime) true else {
            if (BuildInfoState.isDebug()) {
                // After a rejection at time T the dialog stays hidden until T + 60 s in debug
                // builds and T + 12 h (43,200,000 ms) otherwise.
                curTime - showTime > 60 * 1000
            } else {
                curTime - showTime > 12 * 60 * 60 * 1000
            }
        }
    }

    fun isProtocolEnsured(): Boolean {
        // A missing key reads as -1 and a null prefs gives null. Both count as not ensured, as
        // does the reset value 1.
        val state = prefs?.getNormalType(
            "key_user_protocol_ensured",
            Int::class.java,
            -1
        )
        return state != null && state == protocolStateEnsured
    }

    /** Whether the app may initialise its SDKs (InitTools): only once the user accepted the privacy protocol. */
    fun isInitAllowed(): Boolean = isProtocolEnsured()

    // The start config under the names the start screens use.
    fun getStartConfig(): StartConfigResp? = getConfig()
    @get:JvmName("startConfigValue")
    val startConfig: StartConfigResp? get() = getConfig()
    fun saveStartConfig(resp: StartConfigResp?) = updateConfig(resp)
    fun saveVersion(resp: StartAppVersionResp?) = updateAppVersion(resp)
    /** The review build hides paid and article content: the lists' name for isReviewVersion. */
    fun isRestricted(): Boolean = isReviewVersion()
    fun isLimitedMode(): Boolean = isReviewVersion()

    /** The last switch time the match lists' responses reported (their `switchTime`). */
    var switchTime: Long? = null
        private set
    fun updateSwitchTime(time: Long?) { switchTime = time }
    /** Whether the recent-record rows show the simple form (the switch on the data tab's record title, "recent_record_is_simple"). */
    fun isSimpleMode(): Boolean =
        com.cynoria.modules.main.business.MainSpManager.instance.sp.getNormalType("recent_record_is_simple", Boolean::class.java, false) == true
}
