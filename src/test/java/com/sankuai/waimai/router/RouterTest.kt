package com.sankuai.waimai.router

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.sankuai.waimai.router.annotation.RouterPage
import com.sankuai.waimai.router.core.RootUriHandler
import com.sankuai.waimai.router.core.UriRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RouterPage(path = ["/test/detail"])
class RoutedTestActivity : Activity()

/** The WMRouter stand-in opens a @RouterPage page by its path, and reports 404 for a path nobody takes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun route(url: String): Int? {
        var code: Int? = null
        Router.startUri(UriRequest(app, url).setCallback { code = it })
        return code
    }

    @Test
    fun opensTheRegisteredPageWithTheQueryAsExtras() {
        Router.init(RootUriHandler(app).registerPages(RoutedTestActivity::class.java))

        assertEquals(200, route("https://m.example/test/detail?match_id=12&tab_index=2"))

        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(RoutedTestActivity::class.java.name, intent.component?.className)
        assertEquals("12", intent.getStringExtra("match_id"))
        assertEquals("2", intent.getStringExtra("tab_index"))

        assertEquals(404, route("https://m.example/test/unknown?match_id=12"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
