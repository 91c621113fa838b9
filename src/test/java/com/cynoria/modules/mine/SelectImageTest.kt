/*
 * Drives SelectImageActivity from its gallery launcher through a faked pick and a confirm tap,
 * while the image-upload route is stubbed. A host activity calls launchForGallery, and the intent
 * that call starts is used to build the real page. That page's ACTION_PICK request is answered
 * with a file Uri, and the confirm tap should lead to an upload request and a url posted on
 * LiveEventBus. The bus observer is attached before the launch so that the url is collected, and
 * the checks run once the page is finishing.
 */
package com.cynoria.modules.mine

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.biz.core.media.helper.LoadingManager
import com.cynoria.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.cynoria.modules.mine.business.vmanager.page.SelectImageActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.jeremyliao.liveeventbus.LiveEventBus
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
import java.io.File

/** Picking a picture: the gallery's picture is cropped, uploaded, and its url handed to the page that waits for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectImageTest {
    @get:Rule
    val backend = StubBackend()
    /**
     * Shared by start and the test; start passes it to ApplicationUtil.init before any page is
     * built.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        ApplicationUtil.init(app)
        backend.answer("api/common/upload/image", """{"path":"up/1.png","url":"https://img.example/up/1.png"}""")
        // Both read permissions are granted before the test runs, so the page runs with them
        // already held.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE)
    }

    @Test
    fun aPickedPictureIsUploadedAndReturned() {
        // The picture is a real 40 by 30 PNG written under backend.data, so the Uri returned by
        // the pick points at a file that can be decoded.
        val picture = File(backend.data, "pic.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val got = mutableListOf<String?>()
        // Records every url posted under the upload key; the test expects exactly one entry, the
        // stubbed url.
        LiveEventBus.get(LoadingManager.uploadImageEventKey(), ApplyWeMediaUpLoadBean::class.java).observeForever { got.add(it.imageUrl) }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelectImageActivity.launchForGallery(host, "avatar")
        // The page is built from the very intent that launchForGallery started, so it receives
        // whatever that call put in the intent.
        val launch = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(SelectImageActivity::class.java, launch).setup().get()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        // Returns the pick as an OK result whose data is the picture file's Uri.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        activity.findViewById<View>(R.id.photoViewEnsure).performClick()

        idleUntil { activity.isFinishing }
        // The full request list is the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/common/upload/image") })
        assertEquals(listOf("https://img.example/up/1.png"), got)
        assertTrue(activity.isFinishing)
    }
}
