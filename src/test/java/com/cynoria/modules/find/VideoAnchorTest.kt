package com.cynoria.modules.find

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.find.tabvideo.vhs.VideoPowerAnchorItemPresenter
import com.cynoria.modules.find.tabvideo.vhs.VideoPowerAnchorItemVh
import com.google.gson.Gson
import org.junit.Assert.assertEquals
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

    /** No live matches hide the live mark; no tag keeps the tag's room but hides it. */
    @Test
    fun noCountAndNoTagHideTheMarks() {
        val view = bind("""{"user_info":{"nick_name":"小李"},"tags":{"tag1":[]}}""")
        assertEquals(View.GONE, view.findViewById<View>(R.id.anchorItemLive).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.anchorItemTag).visibility)
    }
}
