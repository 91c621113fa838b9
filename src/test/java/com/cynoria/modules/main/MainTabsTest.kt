package com.cynoria.modules.main

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.R
import com.cynoria.modules.find.FindMainTabFragment
import com.cynoria.modules.find.tabgroup.FindGroupFragment
import com.cynoria.modules.find.tabvideo.page.VideoTabFragment
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.main.business.maintab.MainTabFragment
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.match.business.maintab.MatchMainTabSwitchFragment
import com.cynoria.modules.mine.business.maintab.MineMainTabFragment
import com.cynoria.modules.shop.business.maintab.ShopMainTabFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The main tabs are those of the backend's tab config, and main_tab_action selects one; the home popup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainTabsTest {
    @get:Rule
    val backend = StubBackend()

    private val tabConfig = """{"tab_info":{"tab":"my","list":[{"tab":"explode","tab_name":"发现","sub_tab":{"tab":"group","list":[{"tab":"group","tab_name":"群聊"},{"tab":"video","tab_name":"视频"}]}},{"tab":"match","tab_name":"赛事"},
        {"tab":"shop","tab_name":"商城"},{"tab":"my","tab_name":"我的"}]}}"""

    @Before
    fun setUp() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // the manager (a singleton) keeps an earlier test's stored config: the first start has none
        val manager = AppBaseInfoManager.getInstance()
        (AppBaseInfoManager::class.java.getDeclaredField("prefs").apply { isAccessible = true }.get(manager) as PreferencesUtil?)
            ?.remove("key_app_config")
        manager.updateConfig(null)
    }

    private fun shownTab(activity: MainTabActivity): Fragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<MainTabFragment>().single().childFragmentManager.fragments.singleOrNull { !it.isHidden }

    @Test
    fun theTabsOfTheConfigShowAndATapSwitchesThePage() {
        backend.answer("api/common/config/index", tabConfig)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        idleUntil { shownTab(activity) != null }
        // with the tab config, the start data: the newest version, the home popup and the MQTT config
        val requests = backend.server.requests()
        assertTrue(requests.toString(), listOf("/common/config/index", "/common/version/info", "/common/config/popup", "/common/config/mqtt")
            .all { path -> requests.any { it.contains(path) } })
        // the config's default tab ("my") is on show; the data and info tabs that it doesn't list stay hidden
        assertTrue(shownTab(activity) is MineMainTabFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mainTabDiscoveryFrame).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mainTabMatchFrame).visibility)
        // the unselected tabs show their pictures from the start, not only once they have been selected
        listOf(R.id.mainTabMatchIcon, R.id.mainTabShopIcon, R.id.mainTabDataIcon).forEach { assertNotNull(activity.findViewById<ImageView>(it).drawable) }

        activity.findViewById<View>(R.id.mainTabMatchFrame).performClick()
        idleUntil { shownTab(activity) is MatchMainTabSwitchFragment }
        assertTrue(shownTab(activity) is MatchMainTabSwitchFragment)

        // 发现: its pages start 44 dp below the status bar, where the blue band under the 群聊 / 视频 switch ends
        activity.findViewById<View>(R.id.mainTabDataFrame).performClick()
        idleUntil { shownTab(activity) is FindMainTabFragment }
        layOutAsPhone(activity.window.decorView)
        val pages = activity.findViewById<View>(R.id.findFragmentContainer)
        val bar = pages.top - activity.findViewById<View>(R.id.findMainTabStatusBarView).bottom
        assertEquals(44 * activity.resources.displayMetrics.density, bar.toFloat(), 1f)
    }

    @Test
    fun aFirstStartWhoseConfigFailsSaysSo() {
        // no answer for /common/config/index and no stored config: the main screen has no tab to show
        val activity = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        idleUntil { texts(activity.window.decorView).contains("加载失败，请稍后重试") }
        assertTrue(texts(activity.window.decorView).contains("加载失败，请稍后重试"))
    }

    private fun icon(view: View): View? = if (view is WebImageView) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { icon(g.getChildAt(it)) } }

    @Test
    fun theHomePopupCountsItsClickAndOpensItsLink() {
        backend.answer("api/common/config/index", tabConfig)
        backend.answer("api/common/config/popup", """{"id":"p7","jump_url":"https://x/special/shop_tab","popup_title":"新赛季"}""")
        val activity = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowAlertDialog.getLatestAlertDialog()
        Router.init(RouterInterceptor(RuntimeEnvironment.getApplication()))
        // the picture has a height to tap, laid out in the dialog at the phone screen
        layOutAsPhone(popup.window!!.decorView)
        assertTrue(icon(popup.window!!.decorView)!!.height > 0)
        assertTrue(screenTexts(popup.window!!.decorView).contains("新赛季"))
        (icon(popup.window!!.decorView)!!.parent as View).performClick()
        idleUntil { backend.server.requests().any { it.contains("/common/config/popup/add-click-num") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("POST api /common/config/popup/add-click-num") && it.contains("popup_id") && it.contains("p7") })
        assertEquals(4, shadowOf(activity).nextStartedActivity.getIntExtra("main_tab_action", 0))
    }

    @Test
    fun aTabActionSelectsItsTabAndAnUnlistedOneNone() {
        AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(tabConfig, StartConfigResp::class.java))
        val app = RuntimeEnvironment.getApplication()
        // SchemeRouter's /special/found_tab and /special/shop_tab; the sub-tab of the jump event is shown alone,
        // though the config's default one (group) was still being added as the event came
        for (sub in listOf("group", "video")) {
            val found = Robolectric.buildActivity(MainTabActivity::class.java,
                Intent(app, MainTabActivity::class.java).putExtra("main_tab_action", 6).putExtra("home_found_tab", sub)).setup().get()
            idleUntil { shownTab(found) is FindMainTabFragment }
            val subPages = (shownTab(found) as FindMainTabFragment).childFragmentManager.fragments.filter { it.id == R.id.findFragmentContainer && !it.isHidden }
            assertEquals(listOf(if (sub == "group") FindGroupFragment::class.java else VideoTabFragment::class.java), subPages.map { it.javaClass })
        }

        val shop = Robolectric.buildActivity(MainTabActivity::class.java,
            Intent(app, MainTabActivity::class.java).putExtra("main_tab_action", 4)).setup().get()
        idleUntil { shownTab(shop) is ShopMainTabFragment }
        assertTrue(shownTab(shop) is ShopMainTabFragment)

        // the info tab (action 2) isn't in the config: the default tab stays
        val info = Robolectric.buildActivity(MainTabActivity::class.java,
            Intent(app, MainTabActivity::class.java).putExtra("main_tab_action", 2)).setup().get()
        idleUntil { shownTab(info) != null }
        assertTrue(shownTab(info) is MineMainTabFragment)
    }
}
