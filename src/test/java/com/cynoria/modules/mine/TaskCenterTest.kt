/*
 * Follows the task centre from its route handler to a claimed free reward, with three routes
 * stubbed. TaskCenterRouteHandler.intercept is called directly with a UriRequest made from a plain
 * activity; the callback's result code and the intent it started are checked. That intent is then
 * used to build TaskCenterActivity. The page's texts are read once the daily task title appears;
 * then the claim button is tapped, and the test waits for the success toast and a second
 * reward-list load.
 */
package com.cynoria.modules.mine

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.task.page.TaskCenterActivity
import com.cynoria.modules.task.presenter.TaskCenterRouteHandler
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The task centre: TaskCenterRouteHandler opens TaskCenterActivity, which shows the V-beans, the free V-beans
 * and the daily tasks of the backend; claiming the free V-beans asks /extend/vbean-callback/free-vbean and reloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskCenterTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun theHandlerOpensTheTasksAndFreeBeansAreClaimed() {
        // From this reply only the user's bean amount, 120, is expected on screen; its activity
        // list is empty.
        backend.answer("api/extend/mission-center/activity/list", """{"user_info":{"vbean_amount":"120"},"list":[]}""")
        backend.answer("api/extend/mission-center/reward/list", """{"today_reward_vbean":5,
            "daily_free_task":{"tips":"每天可领一次","task":[{"vbean_amount":10,"receive_state":2,"receive_state_text":"立即领取"}]},
            "daily_task":[{"title":"阅读一篇方案","tips":"+2V豆","button_text":"去完成","jump_url":"vzhan://m.example/home"}]}""")
        backend.answer("api/extend/vbean-callback/free-vbean", "null")

        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result = 0
        // The callback stores the code it is given; after starting the page, the handler must
        // report 200.
        TaskCenterRouteHandler().intercept(UriRequest(from, "vzhan://m.example/mine/task"), object : UriCallback {
            override fun onComplete(resultCode: Int) { result = resultCode }
        })
        assertEquals(200, result)
        // intercept started the page from the activity named from, so the intent is read from that
        // activity's shadow.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(TaskCenterActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(TaskCenterActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { texts(root).contains("阅读一篇方案") }
        assertTrue(texts(root).toString(), texts(root).containsAll(
            listOf("120", "今日已领5V豆", "每天可领一次", "10V豆", "立即领取", "阅读一篇方案", "+2V豆", "去完成")))

        root.findViewById<View>(R.id.everyDayBeanGetButton).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "领取成功" }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        // Two reward-list requests are expected: the one made when the page opened and the reload
        // after the claim.
        idleUntil { backend.server.requests().count { it.contains("/mission-center/reward/list") } == 2 }
        assertTrue(backend.server.requests().any { it.contains("/extend/vbean-callback/free-vbean") })
    }
}
