/*
 * Builds one switch row per push type of the chosen sport and keeps them in the switches map,
 * keyed by type. loadConfig then sets each switch from the server's config. Only after that
 * answer, or its failure, does listenToSwitches attach the listeners that post changes, so filling
 * in the saved state never sends a request. A refused change is undone with its listener detached,
 * and then the listeners are attached again.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.platform.push.model.UserGetPushConfigInfoModel
import com.cynoria.modules.platform.push.model.UserGetPushConfigInfoRequest
import com.cynoria.modules.platform.push.model.UserPushConfigRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * A sport's match push switches (opened from the match settings): soccer ("1") has the push types
 * 10 to 15, the other sports 20 and 21 (the types the settings page counts, as its all-match and
 * followed-match pushes: each row is named so, with its type). Each switch shows the
 * user's config (`/user/push/config-info`, on when is_open is "1"); turning one posts that type's
 * choice (`/user/push/config`), and a refused change turns the switch back.
 */
class MineSettingMatchPushActivity : BusinessBaseActivity() {

    /**
     * Insertion-ordered map from push type to its switch; it is the only link between the rows
     * built in onCreate, the config answer and the change listeners.
     */
    private val switches = LinkedHashMap<String, Switch>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_match_push_activity)
        findViewById<View>(R.id.mineMatchPushBack).setIntervalClickListener { finish() }
        val sportId = intent.getStringExtra(EXTRA_SPORT_ID)
        // Any sport id other than "1", including a missing extra (null), gets the two other-sport
        // types.
        val types = if (sportId == "1") SOCCER_TYPES else OTHER_TYPES
        val container = findViewById<LinearLayout>(R.id.mineMatchPushList)
        types.forEach { type ->
            val switch = Switch(this)
            // The prefix is chosen by list identity: every soccer row reads like "全部比赛推送 12",
            // every other row like "关注比赛推送 20".
            switch.text = "${if (types === SOCCER_TYPES) "全部比赛" else "关注比赛"}推送 $type"
            // Each row fills the width and is 48dp high, converted to pixels.
            container.addView(switch, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DpiUtil.dp2px(48f)))
            switches[type] = switch
        }
        loadConfig()
    }

    private fun loadConfig() {
        NetworkClient.getInstance().send(UserGetPushConfigInfoRequest(),
            object : BusinessResponseCallback<List<UserGetPushConfigInfoModel>>() {
                override fun onSuccess(data: List<UserGetPushConfigInfoModel>?) {
                    // An answer that arrives after the page started finishing is dropped.
                    if (isFinishing) return
                    // Types the page has no row for are ignored, and rows missing from the answer
                    // stay off; only is_open "1" turns a switch on, so any other value, null
                    // included, leaves it off.
                    data?.forEach { model -> switches[model.pushType]?.isChecked = model.isOpen == "1" }
                    // Listeners are attached only after the states above are set; attached
                    // earlier, each isChecked change would post the config back.
                    listenToSwitches()
                }

                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    if (isFinishing) return
                    // After a failed load the switches stay off but still work.
                    listenToSwitches()
                }
            })
    }

    /**
     * Sets a fresh listener on every switch, replacing any earlier one; it runs once after loading
     * and again after each reverted change.
     */
    private fun listenToSwitches() {
        switches.forEach { (type, switch) ->
            switch.setOnCheckedChangeListener { button, on ->
                NetworkClient.getInstance().send(UserPushConfigRequest(type, on),
                    object : BusinessResponseCallback<Any>() {
                        // A successful post needs no work, because the switch already shows the
                        // new state.
                        override fun onSuccess(data: Any?) = Unit

                        override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                            if (isFinishing) return
                            // Only a business error that carries a message shows a toast; any
                            // other failure reverts silently.
                            businessException?.msg?.let { ArenaToast.toast(it) }
                            // The listener is removed before the switch is flipped back, so the
                            // revert does not post a second request. For example, turning 11 on
                            // and being refused shows the message and sets 11 off with no new
                            // post.
                            button.setOnCheckedChangeListener(null)
                            button.isChecked = !on
                            // Re-attaches the listeners of all switches, this one included.
                            listenToSwitches()
                        }
                    })
            }
        }
    }

    companion object {
        private const val EXTRA_SPORT_ID = "sportId"
        private val SOCCER_TYPES = listOf("10", "11", "12", "13", "14", "15")
        private val OTHER_TYPES = listOf("20", "21")

        fun start(context: Context?, sportId: String?) {
            // A null context opens nothing.
            context ?: return
            context.startActivity(Intent(context, MineSettingMatchPushActivity::class.java)
                .putExtra(EXTRA_SPORT_ID, sportId))
        }
    }
}
