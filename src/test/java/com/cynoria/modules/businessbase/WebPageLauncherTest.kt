package com.cynoria.modules.businessbase

import android.app.Application
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.cynoria.modules.match.business.matchcommon.util.IndexDetailNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 5, job 7: a page opened by URL goes to the web page activity with its address and title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPageLauncherTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun indexDetailOpensTheWebPageWithUrlAndTitle() {
        IndexDetailNavigator.openIndexDetail(app, "https://x/index?id=7")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebPageLauncher.WEB_PAGE_ACTIVITY, intent.component?.className)
        assertEquals("https://x/index?id=7", intent.getStringExtra(WebPageLauncher.EXTRA_URL))
        assertEquals("指数详情", intent.getStringExtra(WebPageLauncher.EXTRA_TITLE))
    }

    @Test
    fun anEmptyAddressOpensNothing() {
        WebPageLauncher.openWebPage(app, "", "t", 1)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
