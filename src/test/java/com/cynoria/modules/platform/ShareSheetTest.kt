/*
 * Drives the share flows under Robolectric against a StubBackend: `ShareHelper.toShare` or the
 * article page's share button opens a bottom sheet popup, and each test clicks one of its entries
 * by view id. The tests then watch the outcome through toasts, the stub server's request log, the
 * clipboard, the next started intent or the latest popup window. `start()` registers the share
 * config answer and grants image permissions before every test. `end()` logs the user out after
 * every test, because one test logs in through the shared `UserLoginManager` instance.
 */
package com.cynoria.modules.platform

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.matesport.wxapi.WXEntryActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businesscommon.article.action.ShareHelper
import com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.manager.ShareManager
import com.cynoria.modules.platform.share.view.SharePreviewPop
import com.cynoria.modules.platform.share.view.ShareRecListenScreenPop
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.After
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

/**
 * Sharing: the bottom sheet's WeChat entry fetches the share config and shares through JShare, whose stand-in
 * has no WeChat; the article page's sheet copies the link, reports and previews the picture. A screenshot on the
 * article page offers to share it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareSheetTest {
    /**
     * JUnit rule: `answer(path, body)` registers a reply, and `server.requests()` lists the
     * requests as strings, which the assertions search by substring.
     */
    @get:Rule
    val backend = StubBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        ApplicationUtil.init(app)
        FrescoInitializer.getInstance().init(app, "1.3.2")
        // The share config the share paths fetch; its `share_preview` url is the one both preview
        // popups below are expected to load in their web views.
        backend.answer("api/common/config/share", """{"title":"德比前瞻","text":"主队近况更好","url":"https://m.example/a/1",
            "share_preview":"https://m.example/preview/a1"}""")
        // Image permissions are granted up front, so the screenshot and picture paths find them
        // already granted instead of asking for them.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE)
    }

    /**
     * Clears the login made in `theArticleSheetCopiesTheLinkReportsAndPreviewsThePicture`, so it
     * does not carry into the next test.
     */
    @After
    fun end() = UserLoginManager.getInstance().logout()

    @Test
    fun wechatShareAsksTheConfigAndReportsTheFailure() {
        val page = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        // The helper is attached to a main tab activity as its host; `toShare` then shows the
        // bottom sheet as the app's latest popup window.
        val helper = ShareHelper(needReport = true)
        helper.setActivity(page)
        helper.toShare("article_detail", mapOf("article_id" to "a1"), "https://m.example/a/1", "a1")
        // The condition already holds, so this call is made only for the idling `idleUntil` does
        // before the sheet is read.
        idleUntil { true }
        val sheet = shadowOf(app).latestPopupWindow
        assertTrue(sheet.isShowing)
        // The WeChat entry fetches `/common/config/share` first and then shares; with no WeChat
        // available, the share ends in the "分享失败" toast.
        sheet.contentView.findViewById<View>(R.id.shareIconWechatFrame).performClick()

        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
        // The whole request log is the failure message, so a missing config call shows what was
        // sent instead.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/common/config/share") })
    }

    /** A Moments share of an article leaves its callback with ShareManager; WeChat's "shared" answer sends it. */
    @Test
    fun aMomentsShareIsReportedWhenWeChatSaysItWasShared() {
        // The share callback endpoint answers with a JSON null body, which is enough for the POST
        // to complete.
        backend.answer("api/extend/vbean-callback/share-article", "null")
        // Empties ShareManager's pending task before sharing, so the only callback that can be
        // sent is the one this share leaves.
        ShareManager.getInstance().setPendingTask(null)
        val page = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        val helper = ShareHelper(needReport = true)
        helper.setActivity(page)
        helper.toShare("article_detail", mapOf("article_id" to "a1"), "https://m.example/a/1", "a1")
        idleUntil { true }
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.shareIconWechatCommentFrame).performClick()
        // The Moments share fails locally, but its callback stays pending in ShareManager until
        // WeChat answers.
        idleUntil { ShadowToast.showedToast("分享失败") }

        // The entry activity is only created, not resumed; `onResp` with `ERR_OK` plays WeChat's
        // "shared" answer, which sends the pending callback.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        fun callbacks() = backend.server.requests().filter { it.contains("/extend/vbean-callback/share-article") }
        idleUntil { callbacks().isNotEmpty() }
        // Exactly one callback, so the pending task is sent once.
        assertEquals(backend.server.requests().toString(), 1, callbacks().size)
        assertTrue(callbacks()[0], callbacks()[0].startsWith("POST"))
    }

    /**
     * Answers the article detail request and opens the native article page for `a1`; it waits
     * until the title text is on screen, so the share button is usable afterwards.
     */
    private fun articlePage(): NativeArticleDetailActivity {
        backend.answer("api/new-article/detail/view", """{"article_id":"a1","title":"德比前瞻","author":{"uid":"u1","nick_name":"老周"},
            "content":"[[{\"style\":\"text\",\"data\":\"主队近况更好\"}]]"}""")
        val intent = Intent(app, NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
        val page = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get()
        idleUntil { texts(page.window.decorView).contains("德比前瞻") }
        return page
    }

    @Test
    fun theArticleSheetCopiesTheLinkReportsAndPreviewsThePicture() {
        // Logged in before the page is built; `end()` undoes this.
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        val page = articlePage()
        fun sheet(): View {
            // Sleeping 650 ms clears the 600 ms tap interval, so each of the three `sheet()` calls
            // gets its tap through and opens a fresh sheet.
            Thread.sleep(650) // the share button takes one tap in 600 ms
            page.findViewById<View>(R.id.articleTopShareBt).performClick()
            idleUntil { true }
            return shadowOf(app).latestPopupWindow.contentView
        }

        sheet().findViewById<View>(R.id.shareCopyLinkFrame).performClick()
        idleUntil { ShadowToast.showedToast("已复制到剪切板") }
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals("https://m.example/a/1", clip?.getItemAt(0)?.text?.toString())

        // The report entry starts `CommonReportActivity` with the article id as its related id.
        sheet().findViewById<View>(R.id.shareIconReportFrame).performClick()
        val report = shadowOf(app).nextStartedActivity
        assertEquals(CommonReportActivity::class.java.name, report.component?.className)
        assertEquals("a1", report.getStringExtra("intent_param_related_id"))

        // Generating the picture opens `SharePreviewPop`, whose web view loads the config's
        // `share_preview` url.
        sheet().findViewById<View>(R.id.shareGenPicFrame).performClick()
        idleUntil { shadowOf(app).latestPopupWindow is SharePreviewPop }
        val preview = shadowOf(app).latestPopupWindow as SharePreviewPop
        assertTrue(preview.isShowing)
        assertEquals("https://m.example/preview/a1", preview.rootView.findViewById<ArenaWebView>(R.id.previewWebView).url)
    }

    @Test
    fun aScreenshotOnTheArticlePageOffersToShareIt() {
        val page = articlePage()
        // a screenshot lands in the gallery, which tells its observers (Robolectric's media store does not do it itself)
        page.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // A relative path under `Pictures/Screenshots/` marks the new image as a screenshot.
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/Screenshots/")
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_1.png")
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        })
        page.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        idleUntil { shadowOf(app).latestPopupWindow is ShareRecListenScreenPop }
        val pop = shadowOf(app).latestPopupWindow as ShareRecListenScreenPop
        assertTrue(pop.isShowing)
        assertEquals("https://m.example/preview/a1", pop.getRootView().findViewById<ArenaWebView>(R.id.previewWebView).url)
        // The first click opens the popup's share entries; the second shares to WeChat, which
        // needs the preview's captured picture first.
        pop.getRootView().findViewById<View>(R.id.shareRecToShareFrame).performClick()
        pop.getRootView().findViewById<View>(R.id.shareIconWechatFrame).performClick()
        // the preview page drew nothing here (no web engine), so the capture is empty and the code says so
        idleUntil { ShadowToast.showedToast("获取图片失败") }
        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast())
    }
}
