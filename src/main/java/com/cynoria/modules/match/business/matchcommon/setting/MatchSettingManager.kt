/*
 * Keeps two settings objects in shared preferences as JSON and hands out one shared instance of
 * them. Each property is loaded once, when that instance is created, and falls back to a default
 * object if nothing is stored under its key. Every assignment writes the new value straight back
 * under the same key. The get, set and save functions are Java-facing aliases that all route
 * through these property setters.
 */
package com.cynoria.modules.match.business.matchcommon.setting

import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.matchcommon.model.MatchAlertConfig
import com.cynoria.modules.match.business.matchcommon.model.MatchDisplayConfig

class MatchSettingManager {

    private val preferences: PreferencesUtil = MainSpManager.instance.spUtil

    /**
     * JvmName renames the property accessors so they don't clash on the JVM with the explicit
     * getMatchSetting and setMatchSetting functions below.
     */
    @get:JvmName("matchSettingValue")
    @set:JvmName("matchSettingValue")
    var matchSetting: MatchAlertConfig? = preferences.getObjectFromJson(
        "match_setting_key",
        MatchAlertConfig::class.java
    )?: MatchAlertConfig()
        set(value) {
            field = value
            preferences.saveObjectAsJson("match_setting_key", value)
        }

    @get:JvmName("basketSettingValue")
    @set:JvmName("basketSettingValue")
    var basketSetting: MatchDisplayConfig? = preferences.getObjectFromJson(
        "match_basket_setting_key",
        MatchDisplayConfig::class.java
    ) ?: MatchDisplayConfig()
        set(value) {
            field = value
            preferences.saveObjectAsJson("match_basket_setting_key", value)
        }

    fun getMatchSetting(): MatchAlertConfig? = matchSetting

    fun setMatchSetting(setting: MatchAlertConfig?) {
        matchSetting = setting
    }

    fun getBasketSetting(): MatchDisplayConfig? = basketSetting

    fun setBasketSetting(setting: MatchDisplayConfig?) {
        basketSetting = setting
    }

    /**
     * Same effect as setMatchSetting, since the assignment itself persists the value.
     */
    fun saveMatchSetting(setting: MatchAlertConfig?) {
        matchSetting = setting
    }

    fun saveBasketSetting(setting: MatchDisplayConfig?) {
        basketSetting = setting
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchSettingManager() }

        /** The names callers reach the shared instance by. */
        @JvmStatic
        fun getInstance(): MatchSettingManager = instance

        @JvmStatic
        fun getInstanceLazy(): MatchSettingManager = instance

        @get:JvmName("instanceLazyValue")
        val instanceLazy: MatchSettingManager get() = instance
    }
}
