/*
 * Binds the header row of the head-to-head section: it sets the title, mirrors the presenter's
 * four boolean flags into up to four CheckBoxes, and sends every user toggle back three ways. Each
 * toggle updates the presenter field, saves it through MainSpManager preferences and calls the
 * presenter's changeListener with all four flags. Order matters on each bind. Old listeners are
 * removed, checked states are restored, visibility is adjusted, and only then are the new
 * listeners attached. Checking the simple toggle forces the same-home and same-tournament toggles
 * off and hides them.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.settings.access.ChannelChecker

/**
 * 赛事-数据-交锋  大标题
 */
class MatchBattleMainTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchBattleMainTitlePresenter>(context, parent, R.layout.match_battle_main_title_vh_layout) {
    override fun onBind(data: MatchBattleMainTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.matchBattleTitle)?.text = data?.title
        // The simple toggle is visible only when the title is exactly "近期战绩" and sport_id is "1".
        // The channel check further down can still hide it.
        containerView?.findViewById<CheckBox>(R.id.matchBattleIsSimple)?.visibility = if (data?.title == "近期战绩" && data.sport_id == "1") View.VISIBLE else View.GONE
        // Listeners from a recycled view are cleared before the checked state is set, so they do not
        // fire here with the new values.
        containerView?.findViewById<CheckBox>(R.id.matchBattleIsSimple)?.setOnCheckedChangeListener(null)
        containerView?.findViewById<CheckBox>(R.id.matchBattleSameHome)?.setOnCheckedChangeListener(null)
        containerView?.findViewById<CheckBox>(R.id.matchBattleSameTournament)?.setOnCheckedChangeListener(null)
        containerView?.findViewById<CheckBox>(R.id.matchBattleSwitchTab)?.setOnCheckedChangeListener(null)
        // A null presenter or null flag shows as unchecked. The SameTournament box is driven by
        // sameGuestShown, and the SwitchTab box by last20Shown.
        containerView?.findViewById<CheckBox>(R.id.matchBattleIsSimple)?.isChecked = data?.simpleShown  ?: false
        containerView?.findViewById<CheckBox>(R.id.matchBattleSameHome)?.isChecked = data?.sameHomeGuestShown  ?: false
        containerView?.findViewById<CheckBox>(R.id.matchBattleSameTournament)?.isChecked = data?.sameGuestShown  ?: false
        containerView?.findViewById<CheckBox>(R.id.matchBattleSwitchTab)?.isChecked = data?.last20Shown  ?: false

        if (data?.title == "近期战绩") {
            // For the "近期战绩" title, the two filter boxes are hidden while simple is checked. For
            // other titles their visibility is not touched here, so it stays as the layout or a
            // previous bind left it.
            containerView?.findViewById<CheckBox>(R.id.matchBattleSameHome)?.visibility = if (containerView?.findViewById<CheckBox>(R.id.matchBattleIsSimple)?.isChecked == true) View.GONE else View.VISIBLE
            containerView?.findViewById<CheckBox>(R.id.matchBattleSameTournament)?.visibility = if (containerView?.findViewById<CheckBox>(R.id.matchBattleIsSimple)?.isChecked == true)  View.GONE  else View.VISIBLE
        }

        // When ChannelChecker reports this channel, the simple toggle is hidden whatever the
        // title.
        if (ChannelChecker.isHuaweiChannel()) {
            containerView?.findViewById<CheckBox>(R.id.matchBattleIsSimple)?.visibility = View.GONE
        }

        // The listeners are attached last, so restoring state above does not trigger saves or
        // callbacks.
        containerView?.findViewById<CheckBox>(R.id.matchBattleIsSimple)?.setOnCheckedChangeListener { _, isChecked ->
            data?.simpleShown = isChecked
            containerView?.findViewById<CheckBox>(R.id.matchBattleSameHome)?.visibility = if (isChecked) View.GONE  else View.VISIBLE
            containerView?.findViewById<CheckBox>(R.id.matchBattleSameTournament)?.visibility = if (isChecked) View.GONE  else View.VISIBLE
            // Unchecking the two filters here fires their own listeners below whenever they were
            // checked. Those listeners save again and invoke changeListener again, so one tap on
            // simple can produce up to three callbacks.
            if (isChecked) {
                data?.sameHomeGuestShown = false
                data?.sameGuestShown = false
                containerView?.findViewById<CheckBox>(R.id.matchBattleSameHome)?.isChecked = false
                containerView?.findViewById<CheckBox>(R.id.matchBattleSameTournament)?.isChecked = false
                MainSpManager.getInstance().getPreferences().saveParam(data?.sameHomeGuestKey, data?.sameHomeGuestShown)
                MainSpManager.getInstance().getPreferences().saveParam(data?.sameGuestKey, data?.sameGuestShown)
            }
            // This flag is stored under a fixed key, while the other three use keys supplied by
            // the presenter.
            MainSpManager.getInstance().getPreferences().saveParam("recent_record_is_simple", data?.simpleShown)
            // The arguments are always passed in this order: simple, sameHomeGuest, sameGuest,
            // last20.
            data?.changeListener?.invoke(data.simpleShown, data.sameHomeGuestShown, data.sameGuestShown, data.last20Shown)
        }

        // Each of the remaining three listeners updates one flag, saves it under its presenter key
        // and reports all four flags.
        containerView?.findViewById<CheckBox>(R.id.matchBattleSameHome)?.setOnCheckedChangeListener { _, isChecked ->
            data?.sameHomeGuestShown = isChecked
            MainSpManager.getInstance().getPreferences().saveParam(data?.sameHomeGuestKey, data?.sameHomeGuestShown)
            data?.changeListener?.invoke(data.simpleShown, data.sameHomeGuestShown, data.sameGuestShown, data.last20Shown)
        }

        containerView?.findViewById<CheckBox>(R.id.matchBattleSameTournament)?.setOnCheckedChangeListener { _, isChecked ->
            data?.sameGuestShown = isChecked
            MainSpManager.getInstance().getPreferences().saveParam(data?.sameGuestKey, data?.sameGuestShown)
            data?.changeListener?.invoke(data.simpleShown, data.sameHomeGuestShown, data.sameGuestShown, data.last20Shown)
        }

        containerView?.findViewById<CheckBox>(R.id.matchBattleSwitchTab)?.setOnCheckedChangeListener { _, isChecked ->
            data?.last20Shown = isChecked
            MainSpManager.getInstance().getPreferences().saveParam(data?.last20Key, data?.last20Shown)
            data?.changeListener?.invoke(data.simpleShown, data.sameHomeGuestShown, data.sameGuestShown, data.last20Shown)
        }
    }
}
