/*
 * Covers tapped pushes end to end and push-type routing. `deliverNotificationOpened` on
 * `JPushInterface` starts `LauncherActivity` with the push JSON in its `notification` extra. Those
 * extras, handed to `MainTabActivity`, open the push's page once the main looper runs. The routing
 * tests give `Router` a `RootUriHandler` that records each request's uri and extras instead of
 * opening pages. `PushJumpManager.handleCustomMessage` is then checked type by type, including
 * inputs it must ignore.
 */
package com.cynoria.modules.platform.push

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businessbase.webkit.WebPageActivity
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.platform.push.jpush.PushJumpManager
import com.cynoria.shemen.launcher.activity.LauncherActivity
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.core.RootUriHandler
import com.sankuai.waimai.router.core.UriRequest
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A tapped push (the JPush stand-in) opens the app and then the page of its type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTapTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        ApplicationUtil.init(app)
        // Build info is set for every test before any push is handled.
        BuildInfoState.init(false, "1.3.2", 10, 202311201, "com.example.demoapp", "com.example.demoapp.JSharefileprovider", "app", "gw_meta", null)
    }

    @Test
    fun aTappedLinkPushStartsTheAppAndOpensItsPage() {
        // The real interceptor is used here, so the link push reaches an actual `WebPageActivity`
        // intent.
        Router.init(RouterInterceptor(app))
        val extras = """{"type":"link","value":{"url":"https://m.example/event/9?title=Goal"}}"""
        assertEquals(1, JPushInterface.deliverNotificationOpened(app, NotificationMessage("1", "t", "c", extras)))
        // the app has no task: a cold start through the launcher, the push riding along
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, launch.component?.className)
        assertEquals(extras, launch.getStringExtra("notification"))

        // the launcher hands its extras on to the main tabs, which open the push's page
        val main = Intent(app, MainTabActivity::class.java).putExtras(launch)
        Robolectric.buildActivity(MainTabActivity::class.java, main).create()
        // The main tabs are only created; idling the main looper runs the posted jump to the
        // push's page.
        ShadowLooper.idleMainLooper()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, page.component?.className)
        // The page title comes from the link's `title` query parameter, which is "Goal" in this
        // push.
        assertEquals("Goal", page.getStringExtra(WebPageLauncher.EXTRA_TITLE))
    }

    @Test
    fun aPushWithoutExtrasOpensNothing() {
        // A push without extras starts no activity at all, not even the launcher.
        JPushInterface.deliverNotificationOpened(app, NotificationMessage("2", "t", "c", null))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun eachPushTypeRoutesToThePageOfItsType() {
        val routed = mutableListOf<String>()
        // Records the uri and the intent extras as sorted `key=value` pairs joined by commas; an
        // article push, for example, yields "/article/detail
        // article_url=…,source=首页,to_comment=false".
        Router.init(object : RootUriHandler(app) {
            override fun startUri(request: UriRequest) {
                val extras = request.getField(Bundle::class.java, UriRequest.FIELD_INTENT_EXTRA, null)
                routed += request.uri.toString() + " " + extras?.keySet()?.sorted()?.joinToString(",") { "$it=${extras.get(it)}" }
            }
        })
        fun push(json: String): String? {
            routed.clear()
            PushJumpManager.instance.handleCustomMessage(json, app)
            // `singleOrNull` returns null when zero or several routes were recorded, so each push
            // must route exactly once.
            return routed.singleOrNull()
        }
        assertEquals("/article/detail article_url=https://m.example/a/1,source=首页,to_comment=false",
            push("""{"type":"article","value":{"article_url":"https://m.example/a/1","article_id":"1"}}"""))
        assertEquals("/user/home uid=77", push("""{"type":"user","value":{"uid":"77"}}"""))
        // Both `match` and `match_basket` route to `/match/detail`, and each carries a `tab_index`
        // extra that is null.
        assertEquals("/match/detail match_id=5,sport_id=1,tab_index=null",
            push("""{"type":"match","value":{"match_id":"5","sport_id":"1"}}"""))
        assertEquals("/match/detail match_id=6,sport_id=2,tab_index=null",
            push("""{"type":"match_basket","value":{"match_id":"6","sport_id":"2"}}"""))
        assertEquals("/expert/article/detail article_id=8,source=push推送",
            push("""{"type":"dv_article","value":{"article_id":"8"}}"""))
        assertEquals("/ball_circle/detail ball_circle_id=3", push("""{"type":"ball_circle","value":{"ball_circle_id":"3"}}"""))
    }

    @Test
    fun aMatchOfAnotherSportAnUnknownTypeOrBadJsonOpenNothing() {
        val routed = mutableListOf<String>()
        Router.init(object : RootUriHandler(app) {
            override fun startUri(request: UriRequest) {
                routed += request.uri.toString()
            }
        })
        // A match with `sport_id` 3, an unknown type, text that is not JSON, and null each route
        // nowhere.
        PushJumpManager.instance.handleCustomMessage("""{"type":"match","value":{"match_id":"5","sport_id":"3"}}""", app)
        PushJumpManager.instance.handleCustomMessage("""{"type":"video","value":{}}""", app)
        PushJumpManager.instance.handleCustomMessage("not json", app)
        PushJumpManager.instance.handleCustomMessage(null, app)
        assertEquals(emptyList<String>(), routed)
    }
}
