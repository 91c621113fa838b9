package com.cynoria.modules.main.business.maintab

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.fragment.FragmentUtil
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.JumpMatchModel
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.modules.main.business.maintab.contract.MainTabPresenter
import com.cynoria.modules.main.business.maintab.contract.MainTabView
import com.cynoria.modules.main.service.model.PopupClickRequest
import com.cynoria.modules.main.service.model.PopupResp
import com.cynoria.modules.main.service.update.AppUpdateChecker
import com.cynoria.modules.platform.mqtt.MqttConfig
import com.cynoria.modules.platform.mqtt.MqttManager
import com.cynoria.modules.platform.push.jpush.PushJumpManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The main tab host that the launcher's guide, SchemeRouter's special paths and push taps open:
 * it shows MainTabFragment, and the extra main_tab_action selects its tab (5 match, 2 info,
 * 6 found, 4 shop), with the inner tab that home_match_sport_id / home_match_tab,
 * home_info_tab and home_found_tab name handed to the tab's page as its sticky jump event
 * ("jump_tab_match", "jump_tab_info", "jump_tab_found"). A tab that the server's config didn't
 * list isn't selected.
 *
 * A tapped push (JPushReceiver, directly or through the launcher) comes as the extra
 * "notification": JPush's notification extras, the JSON {"type", "value"} that PushJumpManager
 * turns into the push's page.
 *
 * As MainTabPresenter's view it loads the start data: the newest version (the update dialog, when
 * AppUpdateChecker gives one), the home popup and the MQTT config, with which the live messages connect.
 */
class MainTabActivity : BaseActivity(), MainTabView {

    private lateinit var mainTabFragment: MainTabFragment

    private val presenter = MainTabPresenter()

    /** The intent whose tab action is applied once the tabs are on show (onResume). */
    private var pendingTabIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.core_id_fragment_container
        setContentView(container)
        mainTabFragment = supportFragmentManager.findFragmentByTag(TAG) as? MainTabFragment ?: MainTabFragment()
        FragmentUtil.addOrShowFragment(supportFragmentManager, mainTabFragment, R.id.core_id_fragment_container, TAG)
        pendingTabIntent = intent
        handlePush(intent)
        presenter.attachView(this)
        presenter.loadStartupData(null, null)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onVersionLoaded() {
        if (isSafeState()) AppUpdateChecker.buildUpdateDialog(this, false)?.show()
    }

    /** The home popup: its icon under its title; a tap on either counts the click (PopupClickRequest) and opens its link. */
    override fun showPopup(data: PopupResp?) {
        val jumpUrl = data?.jump_url
        if (jumpUrl.isNullOrEmpty() || !isSafeState()) return
        val icon = WebImageView(this)
        icon.aspectRatio = 1f
        icon.loadImage(data.icon?.url)
        val card = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = data.popup_title; textSize = 18f; setPadding(48, 36, 48, 24) })
            addView(icon, LinearLayout.LayoutParams(-1, -2))
        }
        val dialog = AlertDialog.Builder(this).setView(card).create()
        card.setOnClickListener {
            NetworkClient.getInstance().execute(PopupClickRequest(data.id), object : BusinessResponseCallback<Any?>() {
                override fun onSuccess(data: Any?) {}
                override fun onError(exception: Exception?, requestException: BusinessRequestException?) {}
            })
            dialog.dismiss()
            SchemeRouter.route(this, jumpUrl)
        }
        dialog.show()
    }

    override fun onMqttConfigLoaded(config: MqttConfig) {
        MqttManager.getLazyInstance().connect(config)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        pendingTabIntent = intent
        handlePush(intent)
    }

    override fun onResume() {
        super.onResume()
        val tabIntent = pendingTabIntent ?: return
        pendingTabIntent = null
        handleTabAction(tabIntent)
    }

    private fun handleTabAction(intent: Intent) {
        when (intent.getIntExtra("main_tab_action", 0)) {
            5 -> {
                mainTabFragment.selectMatchTab()
                LiveEventBus.get("jump_tab_match", JumpMatchModel::class.java).post(JumpMatchModel().apply {
                    sport_id = intent.getStringExtra("home_match_sport_id")
                    match_tab = intent.getStringExtra("home_match_tab")
                })
            }
            2 -> {
                mainTabFragment.selectInfoTab()
                LiveEventBus.get("jump_tab_info", Any::class.java).post(intent.getStringExtra("home_info_tab"))
            }
            6 -> {
                mainTabFragment.selectFoundTab()
                LiveEventBus.get("jump_tab_found", Any::class.java).post(intent.getStringExtra("home_found_tab"))
            }
            4 -> mainTabFragment.selectShopTab()
        }
        // Taken once: a recreated page doesn't switch tabs again.
        intent.removeExtra("main_tab_action")
    }

    private fun handlePush(intent: Intent?) {
        val extras = intent?.getStringExtra("notification") ?: return
        // Taken once: a recreated page doesn't open the push's page again.
        intent.removeExtra("notification")
        PushJumpManager.instance.handleCustomMessage(extras, this)
    }

    private companion object {
        const val TAG = "MainTabFragment"
    }
}
