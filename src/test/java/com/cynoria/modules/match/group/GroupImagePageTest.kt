package com.cynoria.modules.match.group

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.page.DisplayGroupImgPage
import com.cynoria.modules.match.business.group.page.GroupChatFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** An image message of a group room opens the full-screen image page, which shows the full image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupImagePageTest {
    @get:Rule
    val backend = StubBackend()
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aTappedImageMessageOpensTheImagePage() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        val full = File(folder.root, "full.png")
        // PNG ignores the quality value, so the file keeps the bitmap's 40x30 size exactly.
        full.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        backend.answer("api/group/message/history", """[{"message_id":"m1","message_type":"image","created_at":1000,
            "content":{"image":{"url":"file://${full.path}","thumb":"file://${full.path}","width":40,"height":30}},"user_info":{"uid":"9","nick_name":"群主"}}]""")
        val room = GroupChatFragment().apply {
            applyGroupModel(Gson().fromJson("""{"group_info":{"group_id":"42","is_active":"1"}}""", GroupModel::class.java))
        }
        val host = showPage(room) { it.contains("群主") }
        host.findViewById<View>(R.id.chatMessageImageView).performClick()
        // Under Robolectric, startActivity only records the intent, so it is read back from the
        // host's shadow.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(DisplayGroupImgPage::class.java.name, started.component?.className)
        assertEquals("file://${full.path}", started.getStringExtra("url"))

        // The recorded intent builds the page, so the page receives the same url extra the tap
        // sent.
        val page = Robolectric.buildActivity(DisplayGroupImgPage::class.java, started).setup().get()
        val photo = page.findViewById<PhotoView>(R.id.groupDisplayView)
        idleUntil { photo.drawable != null }
        assertTrue(photo.drawable != null)
        // A width of 40 matches the written bitmap, so the drawable comes from the full file
        // decoded at its own size.
        assertEquals(40, photo.drawable.intrinsicWidth)
    }
}
