/*
 * Opens the match push page for sportId "2". The page builds one Switch per entry of config-info,
 * so two here. The test taps the first switch, which starts checked. Every change answers code
 * 500, so the page must put the switch back after the refused POST. The back button then finishes
 * the page.
 */
package com.cynoria.modules.mine

import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingMatchPushActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Match push settings (from the match settings page): a refused change turns its switch back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatchPushSettingTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        backend.answer("api/user/push/config-info", """[{"push_type":"20","is_open":"1"},{"push_type":"21","is_open":"0"}]""")
        // Every POST to the config path fails with code 500 and the message 设置失败.
        backend.answer("api/user/push/config", "null", code = 500, msg = "设置失败")
    }

    @Test
    fun aRefusedChangeTurnsTheSwitchBack() {
        val context = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(context, MineSettingMatchPushActivity::class.java).putExtra("sportId", "2")
        val activity = Robolectric.buildActivity(MineSettingMatchPushActivity::class.java, intent).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.mineMatchPushList)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0) as Switch
        // The switch state arrives with the request, so the test waits for is_open "1" to check it
        // before tapping.
        idleUntil { first.isChecked }

        first.performClick()
        // The trailing space after config matches only /user/push/config and not
        // /user/push/config-info. The test waits for the POST and for the switch to be checked
        // again, since the tap first unchecks it locally.
        idleUntil { backend.server.requests().any { it.startsWith("POST api /user/push/config ") } && first.isChecked }
        assertTrue(backend.server.requests().any { it.startsWith("POST api /user/push/config ") })
        assertTrue(first.isChecked)
        // the page is titled 比赛推送 and closes on its 返回
        assertTrue(texts(activity.window.decorView).contains("比赛推送"))
        val back = activity.findViewById<TextView>(R.id.mineMatchPushBack)
        assertEquals("返回", back.text.toString())
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
