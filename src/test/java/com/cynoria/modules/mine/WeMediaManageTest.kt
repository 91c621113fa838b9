/*
 * Drives the big-V pages in Robolectric against canned answers from StubBackend, all registered in
 * start before any activity is built. Each test builds one activity and waits with idleUntil until
 * the server's data reaches a view. It then checks what the page shows: the manage page's list
 * holders, the apply page's button and latest dialog, and the form's toast. The form test also
 * checks which requests the app sent.
 */
package com.cynoria.modules.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.LabelImageView
import com.cynoria.modules.mine.business.vmanager.page.ApplyWeMediaActivity
import com.cynoria.modules.mine.business.vmanager.page.VApplyActivity
import com.cynoria.modules.mine.business.vmanager.page.VManagerActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Big-V apply and manage (/mine/apply_dv and /mine/manager_dv): the manage page shows the
 * user card, the we-media info and the article figures of the server; the apply page shows an
 * application under review; the we-media form refuses a missing field before asking for the phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeMediaManageTest {
    /**
     * Tests register bodies per path with answer and read what the app sent from
     * server.requests().
     */
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        // Runs before each test, so the image loader is ready when an activity below is built.
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // The manage test expects this body to produce four list items. It reads positions 0, 1
        // and 2 as the nick name, the mp_info url and the my_article title.
        backend.answer("api/dv/user/manage-dv", """{"user_info":{"nick_name":"足球老王","user_desc":"专注英超"},
              "mp_info":{"title":"自媒体主页","subtitle":"复制链接分享","data":{"url":"https://x/mp/1"}},
              "my_article":{"title":"我的文章","data":[{"num":"12","desc":"发布"},{"num":"3","desc":"红单"}]}}""")
        // An is_active of 0 with this title is the under-review case: the button reads 审核中 and the
        // dialog shows this title.
        backend.answer("api/dv/user/apply-dv/info", """{"is_active":0,"title":"资料审核中","subtitle":"预计三个工作日"}""")
        // bottom_text is the hint the form test waits for before it taps.
        backend.answer("api/dv/user/is-check", """{"bottom_text":"客服微信: dv01","dv_wechat":"dv01"}""")
    }

    @Test
    fun managePageShowsTheServersSections() {
        val activity = Robolectric.buildActivity(VManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vManagerRv)
        // The adapter can still be null before the answer arrives, and ?: 0 keeps the wait going
        // rather than failing.
        idleUntil { (list.adapter?.itemCount ?: 0) == 4 }
        // Without a measure and layout no holders exist, so findViewHolderForAdapterPosition
        // returns null and the !! below throws. A 4000 px height gives the items room to be laid
        // out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("足球老王", header.findViewById<TextView>(R.id.vManagerNickName).text.toString())
        val mp = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("https://x/mp/1", mp.findViewById<TextView>(R.id.jumpUrlTv).text.toString())
        val title = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("我的文章", title.findViewById<TextView>(R.id.vManageTitleView).text.toString())
    }

    @Test
    fun applyPageShowsAnApplicationUnderReview() {
        val activity = Robolectric.buildActivity(VApplyActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.vRootApplyButton)
        idleUntil { button.text.toString() == "审核中" }
        assertEquals("审核中", button.text.toString())
        // The test opens no dialog itself, so the latest dialog is the one the page opened on the
        // apply-info answer.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("资料审核中", dialog.findViewById<TextView>(R.id.applyTitleTv).text.toString())
        // the title stands first, its date line under it
        assertTrue(screenTop(dialog.findViewById(R.id.applyTitleTv)) < screenTop(dialog.findViewById(R.id.applySubtitleTv)))
    }

    @Test
    fun weMediaFormRefusesAMissingAvatar() {
        val activity = Robolectric.buildActivity(ApplyWeMediaActivity::class.java).setup().get()
        val hint = activity.findViewById<TextView>(R.id.applyHintView)
        idleUntil { hint.text.toString() == "客服微信: dv01" }
        // the card picture the code listens on says its word itself
        assertEquals("上传证件照", (activity.findViewById<View>(R.id.applyZhanJianImage) as LabelImageView).contentDescription)
        activity.findViewById<View>(R.id.applyButton).performClick()
        // Idles the main looper so the toast and any dialog the click posts are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        // With no send-code request and no dialog, the form stopped at the missing avatar before
        // the phone step.
        assertTrue(backend.server.requests().none { it.contains("/dv/user/send-code") })
    }
}
