package com.cynoria.modules.find

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.find.tabvideo.vhs.VideoPowerAnchorItemPresenter
import com.cynoria.modules.find.tabvideo.vhs.VideoPowerAnchorItemVh
import com.cynoria.modules.find.tabvideo.vhs.VideoPowerAnchorPresenter
import com.cynoria.modules.find.tabvideo.vhs.VideoPowerAnchorVh
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.layOutAsPhone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoAnchorTest {

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    private fun bind(json: String): View {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vh = VideoPowerAnchorItemVh(activity, FrameLayout(activity))
        vh.onBind(VideoPowerAnchorItemPresenter(Gson().fromJson(json, VideoRecMatchModel::class.java)), 0)
        return vh.itemView
    }

    /** An anchor of the find tab's video page shows his name, a live mark while he has live matches, and his first tag. */
    @Test
    fun anchorShowsNameLiveMarkAndFirstTag() {
        val view = bind("""{"count":"2","user_info":{"nick_name":"老王"},"tags":{"uid":"5","tag1":[{"text":"10连红","color":"#FF5048"},{"text":"x","color":"#000000"}]}}""")
        assertEquals("老王", view.findViewById<TextView>(R.id.anchorItemName).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.anchorItemLive).visibility)
        assertEquals("10连红", view.findViewById<TextView>(R.id.anchorItemTag).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.anchorItemTag).visibility)
    }

    /** A tag the server sends without a colour still shows, in the tag's own colour. */
    @Test
    fun aTagWithoutAColourStillShows() {
        val view = bind("""{"user_info":{"nick_name":"老王"},"tags":{"tag1":[{"text":"10连红"}]}}""")
        assertEquals("10连红", view.findViewById<TextView>(R.id.anchorItemTag).text.toString())
    }

    /** No live matches hide the live mark; no tag keeps the tag's room but hides it. */
    @Test
    fun noCountAndNoTagHideTheMarks() {
        val view = bind("""{"user_info":{"nick_name":"小李"},"tags":{"tag1":[]}}""")
        assertEquals(View.GONE, view.findViewById<View>(R.id.anchorItemLive).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.anchorItemTag).visibility)
    }

    /** The strip shows four anchors side by side on the phone's width, each name in its frame, and an indicator under
     *  them (a dark part on a 50 dp light track) that moves along when a finger swipes the strip sideways. */
    @Test
    fun fourAnchorsShareTheWidthAndTheIndicatorFollowsASwipe() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchors = (1..6).joinToString(",", "[", "]") { """{"user_info":{"nick_name":"主播$it"},"tags":{"uid":"$it"}}""" }
        val vh = VideoPowerAnchorVh(activity, FrameLayout(activity))
        vh.onBind(VideoPowerAnchorPresenter(Gson().fromJson(anchors, object : TypeToken<List<VideoRecMatchModel>>() {}.type)), 0)
        activity.setContentView(vh.itemView)
        layOutAsPhone(activity.window.decorView)
        val list = vh.itemView.findViewById<ViewGroup>(R.id.powerList)
        val frames = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.recAnchorLayout) }
        val width = activity.resources.displayMetrics.widthPixels
        val shown = frames.filter { IntArray(2).also { at -> it.getLocationOnScreen(at) }[0] + it.width <= width }
        assertEquals(4, shown.size)
        assertTrue(shown.all { it.width in width / 5..width / 4 && (it as ViewGroup).findViewById<View>(R.id.anchorItemName) != null })
        val cur = vh.itemView.findViewById<View>(R.id.curLine)
        val all = vh.itemView.findViewById<View>(R.id.allLine)
        assertEquals(50 * activity.resources.displayMetrics.density, all.width.toFloat(), 1f)
        assertTrue(cur.width > 0 && cur.height > 0)
        assertNotEquals((all.background as ColorDrawable).color, (cur.background as ColorDrawable).color)
        drag(list, 0, -list.width * 4 / 5)
        assertEquals((all.width - cur.width).toFloat(), cur.translationX, 1f)
    }
}
