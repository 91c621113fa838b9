package com.cynoria.modules.platform

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Application
import android.provider.MediaStore
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.file.FileUtil
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.WebPageActivity
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.view.BottomSharePopNew
import com.cynoria.modules.platform.share.view.SharePreviewPop
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.findWeb
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File

/**
 * Saving the long picture from the H5 page: an appShare whose list holds 7 opens SharePreviewPop on the
 * page's share_preview, whose "保存图片" draws the whole preview page into a picture and puts it into the gallery; a
 * list without 7 opens the list sheet, whose "生成长图" opens the preview of the shared url, from which Moments shares
 * the picture. No web engine lays pages out here: [PageHeight] gives the platform WebView a page 1200 CSS px tall,
 * and the test lays out the preview popup's window; real graphics, so the gallery can decode the saved picture. (ShareLauncher's own "下载长图" entry, ShareFuncSaveLongPic, is
 * reached by nothing: appShare sends every list holding 7 to the preview.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShareLongPicTest.PageHeight::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareLongPicTest {
    @Implements(android.webkit.WebView::class)
    class PageHeight : ShadowWebView() {
        @Implementation
        protected fun getContentHeight(): Int = 1200
    }

    @get:Rule
    val backend = StubBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        BuildInfoState.init(false, "1.3.2", 10, 202311201, "com.example.demoapp", "com.example.demoapp.JSharefileprovider", "app", "gw_meta", null)
        UserLoginManager.getInstance().logout()
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE)
        File(FileUtil.PUBLIC_PATH).deleteRecursively()
    }

    /** The H5 page asks to share with the entries [types] (appShare). */
    private fun pageShares(types: String) {
        val host = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        WebPageLauncher.openWebPage(host, "https://m.example/h5/rank", "排行")
        val page = Robolectric.buildActivity(WebPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val message = JSONObject().put("handlerName", "appShare").put("callbackId", "cb1").put("data", """{"shareTypeArray":$types,
            "shareJson":{"title":"排行","url":"https://m.example/share/rank","share_preview":"https://m.example/preview/rank"}}""")
        findWeb(page.window.decorView)!!.dispatchMessagesFromJs(message.toString())
    }

    /** The preview popup, laid out at a phone's size (its window is not laid out here). */
    private fun preview(): SharePreviewPop {
        idleUntil { shadowOf(app).latestPopupWindow is SharePreviewPop }
        val preview = shadowOf(app).latestPopupWindow as SharePreviewPop
        preview.rootView.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        preview.rootView.layout(0, 0, 1080, 1920)
        return preview
    }

    private fun previewUrl(preview: SharePreviewPop) = preview.rootView.findViewById<ArenaWebView>(R.id.previewWebView).url

    /** What the gallery got: the display names of the pictures inserted into the media store. */
    private fun galleryNames(): List<String> = shadowOf(app.contentResolver).insertStatements
        .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        .map { it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME) }

    private fun savedPictures(): List<String> = File(FileUtil.PUBLIC_PATH).list()?.toList().orEmpty()

    @Test
    fun theLongPictureOfThePreviewGoesToTheGallery() {
        pageShares("[1,7]")
        val preview = preview()
        assertEquals("https://m.example/preview/rank", previewUrl(preview))
        preview.rootView.findViewById<View>(R.id.shareIconDownloadFrame).performClick()
        idleUntil { ShadowToast.showedToast("保存成功，请到相册查看～") }
        assertEquals("保存成功，请到相册查看～", ShadowToast.getTextOfLatestToast())
        val saved = savedPictures()
        assertEquals(1, saved.size)
        assertTrue(File(FileUtil.PUBLIC_PATH, saved[0]).length() > 0)
        assertEquals(saved.map { it.removeSuffix(".jpeg") }, galleryNames().map { it.substringBefore('.') })
        assertFalse(preview.isShowing)
    }

    @Test
    fun theSheetsPreviewSharesThePictureToMoments() {
        pageShares("[6]")
        idleUntil { shadowOf(app).latestPopupWindow is BottomSharePopNew }
        val entries = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.funcsList)
        assertEquals(listOf("生成长图"), texts(entries))
        entries.getChildAt(0).performClick()
        val preview = preview()
        assertEquals("https://m.example/share/rank", previewUrl(preview))
        preview.rootView.findViewById<View>(R.id.shareIconWechatCommentFrame).performClick()
        // the picture is written to a file and handed to JShare, whose stand-in has no WeChat
        idleUntil { ShadowToast.showedToast("分享失败") }
        assertEquals(1, savedPictures().size)
        assertTrue(galleryNames().isEmpty())
        assertFalse(preview.isShowing)
    }
}
