/*
 * A main title row for a match-record section, drawn by MatchBattleMainTitleVh, that picks three
 * preference keys from the title and sport id and then reads four saved Boolean switches. The init
 * block sets the keys first and reads the preferences second, and the public shown flags are
 * declared below it so they copy the values it has just loaded. The holder can change the shown
 * flags, while the saved values stay as they were read at construction.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.main.business.MainSpManager

@RenderedViewHolder(MatchBattleMainTitleVh::class)
class MatchBattleMainTitlePresenter(
    val title: String,
    val sport_id: String?,
    val changeListener: (Boolean, Boolean, Boolean, Boolean) -> Unit,
) : BaseSelfRefreshPresenter<Any>(null) {
    private val savedSimple: Boolean
    private val savedSameHomeGuest: Boolean
    private val savedSameGuest: Boolean
    private val savedLast20: Boolean
    val sameHomeGuestKey: String
    val sameGuestKey: String
    val last20Key: String

    init {
        // For example, title "对赛往绩" with sport_id "2" gives "basket_history_battle_last_20", and
        // any other title with sport_id "1" gives "recent_record_last_20"; any sport_id other than
        // "1", null included, takes the basket_ keys.
        if (title == "对赛往绩") {
            sameHomeGuestKey = if (sport_id == "1") "history_battle_same_home_guest" else "basket_history_battle_same_home_guest"
            sameGuestKey = if (sport_id == "1") "history_battle_same_guest" else "basket_history_battle_same_guest"
            last20Key = if (sport_id == "1") "history_battle_last_20" else "basket_history_battle_last_20"
        } else {
            sameHomeGuestKey = if (sport_id == "1") "recent_record_same_home_guest" else "basket_recent_record_same_home_guest"
            sameGuestKey = if (sport_id == "1") "recent_record_same_guest" else "basket_recent_record_same_guest"
            last20Key = if (sport_id == "1") "recent_record_last_20" else "basket_recent_record_last_20"
        }

        // 通过 sp 读取已保存的四个开关状态
        savedSimple = MainSpManager.instance.spPreferences.getNormalType("recent_record_is_simple", Boolean::class.java, false) as Boolean
        savedSameHomeGuest = MainSpManager.instance.spPreferences.getNormalType(sameHomeGuestKey, Boolean::class.java, false) as Boolean
        savedSameGuest = MainSpManager.instance.spPreferences.getNormalType(sameGuestKey, Boolean::class.java, false) as Boolean
        savedLast20 = MainSpManager.instance.spPreferences.getNormalType(last20Key, Boolean::class.java, false) as Boolean
    }

    /**
     * These initializers must stay below the init block, since property initialization runs in
     * source order and they copy the saved values it assigns.
     */
    var simpleShown = savedSimple
    var sameHomeGuestShown = savedSameHomeGuest
    var sameGuestShown = savedSameGuest
    var last20Shown = savedLast20

}
