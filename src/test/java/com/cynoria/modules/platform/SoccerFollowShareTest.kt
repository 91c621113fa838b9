package com.cynoria.modules.platform

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.cynoria.modules.R
import com.cynoria.modules.platform.share.model.ShareBitmapHolder
import com.cynoria.modules.platform.share.view.SoccerFollowSharePop
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Sharing the followed matches as a picture: the page shows the picture and a QR code of the link the backend gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerFollowShareTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        backend.answer("api/common/config/share-url", """{"jump_url":"https://m.example/follow/7"}""")
    }

    /** The page as the followed list opens it, with the picture it captured. */
    private fun openPage(): SoccerFollowSharePop {
        ShareBitmapHolder.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SoccerFollowSharePop.start(host)
        return Robolectric.buildActivity(SoccerFollowSharePop::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun showsThePictureAndTheQrCodeOfTheSharedLink() {
        val page = openPage()
        val qr = page.findViewById<ImageView>(R.id.noteShareQuare)
        idleUntil { qr.drawable != null }
        assertNotNull(page.findViewById<ImageView>(R.id.noteShareContent).drawable)
        assertNotNull(qr.drawable)
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/common/config/share-url") })
    }

    /** Save puts the whole picture (the scroll view's content) into the gallery and closes the page; real graphics, so the gallery can decode it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savePutsThePictureIntoTheGalleryAndCloses() {
        val page = openPage()
        page.findViewById<View>(R.id.noteShareSave).performClick()
        idleUntil { ShadowToast.showedToast("图片保存成功") }
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast())
        val inserted = shadowOf(page.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(1, inserted.size)
        assertTrue(page.isFinishing)
    }
}
