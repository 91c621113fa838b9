package com.cynoria.modules.platform

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Application
import android.os.Looper
import android.view.View
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.action.ShareHelper
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.stubserver.StubBackend
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/** Sharing an article (job 4): the bottom sheet's WeChat entry fetches the share config and shares through JShare, whose stand-in has no WeChat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareSheetTest {
    @get:Rule
    val backend = StubBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        ApplicationUtil.init(app)
        backend.answer("api/common/config/share", """{"title":"德比前瞻","text":"主队近况更好","url":"https://m.example/a/1"}""")
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE)
    }

    @Test
    fun wechatShareAsksTheConfigAndReportsTheFailure() {
        val page = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        val helper = ShareHelper(needReport = true)
        helper.setActivity(page)
        helper.toShare("article_detail", mapOf("article_id" to "a1"), "https://m.example/a/1", "a1")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = shadowOf(app).latestPopupWindow
        assertTrue(sheet.isShowing)
        sheet.contentView.findViewById<View>(R.id.shareIconWechatFrame).performClick()

        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/common/config/share") })
    }
}
