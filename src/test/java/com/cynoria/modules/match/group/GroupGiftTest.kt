/*
 * Drives GroupChatFragment, shown through showPage, with a logged-in user and stubbed gift and
 * reward endpoints. Each test presses a bottom button and works the dialog it opens. The first two
 * tests clear login observers and log in, and end clears them and logs out after every test. Views
 * are found by their text through the recursive find helper, and a label's parent is tapped to
 * pick its row or cell. The third test shows GiftBottomPop directly and recreates the host
 * activity to see that the sheet does not come back.
 */
package com.cynoria.modules.match.group

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GiftConfigResponse
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.page.GroupChatFragment
import com.cynoria.modules.match.business.group.view.GiftBottomPop
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.TestHost
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The room's gift button opens the gift sheet (gifts and balance of /group/gift/config); a chosen gift
 *  is paid through /group/gift/pay, and a balance too low (code 6102) closes the sheet for the room's recharge prompt.
 *  The reward button offers the amounts of /group/reward/config; a tapped amount is paid through /group/reward/pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupGiftTest {
    @get:Rule
    val backend = StubBackend()

    @After
    fun end() {
        // Runs after every test, including the third, which never logs in.
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
    }

    @Test
    fun aGiftTooDearForTheBalanceEndsInTheRechargePrompt() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        forgetLoginObservers()
        // Login comes before the room is built, so the room's requests are made as uid 7.
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        backend.answer("api/group/gift/config", """{"list":[{"id":"g1","type":"1","name":"鲜花","price":"10"},{"id":"g2","type":"1","name":"火箭","price":"500"}],
            "user_wallet_info":{"usable_balance":"30"},"recharge_jump_url":"https://m.example/wallet"}""")
        // The pay stub answers with code 6102. The end of the test expects the room's recharge
        // prompt in the circleDialog fragment.
        backend.answer("api/group/gift/pay", "null", code = 6102, msg = "余额不足")
        val room = GroupChatFragment().apply {
            // The gift entry comes in bottom2_tab, beside a service tab in bottom_tab.
            applyGroupModel(Gson().fromJson("""{"group_info":{"group_id":"42","is_active":"1"},
                "bottom_tab":[{"tab":"service","tab_name":"客服"}],"bottom2_tab":[{"tab":"gift","tab_name":"礼物"}]}""", GroupModel::class.java))
        }
        val host = showPage(room)
        // the button opens the sheet once the room has its gift config (it takes one tap in 600 ms)
        idleUntil {
            host.findViewById<View>(R.id.groupChatGiftView).performClick()
            // executePendingTransactions makes a sheet opened by this tap findable by tag on the
            // same pass.
            host.supportFragmentManager.executePendingTransactions()
            host.supportFragmentManager.findFragmentByTag("gift") != null
        }
        val sheet = host.supportFragmentManager.findFragmentByTag("gift") as DialogFragment
        // The sheet draws in its own dialog window, so its texts are searched there and not in the
        // activity.
        val window = sheet.requireDialog().window!!.decorView
        idleUntil { texts(window).contains("火箭") }
        // The balance 30 shows as 30元宝, and 火箭 at 500元宝 costs more than that balance.
        assertTrue(texts(window).toString(), texts(window).containsAll(listOf("30元宝", "鲜花", "500元宝")))

        (find(window, "火箭")!!.parent as View).performClick() // the gift's row
        // After the 6102 answer the sheet closes. The request must still carry group 42 and gift
        // g2.
        sheet.requireView().findViewById<View>(R.id.sendGiftBtn).performClick()
        idleUntil { host.supportFragmentManager.findFragmentByTag("gift") == null }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("POST api /group/gift/pay") && it.contains("42") && it.contains("g2")
        })
        // The prompt is added to the room's child fragment manager. Running its pending
        // transactions lets the tag lookup find it.
        room.childFragmentManager.executePendingTransactions()
        val prompt = room.childFragmentManager.findFragmentByTag("circleDialog") as DialogFragment
        assertTrue(texts(prompt.requireDialog().window!!.decorView).contains("账户余额不足，请充值"))
    }

    @Test
    fun aTappedRewardAmountIsPaid() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        // Two amounts and a balance of 100, which the dialog shows as 8元宝, 88元宝 and 余额：100.
        backend.answer("api/group/reward/config", """{"list":["8","88"],"user_wallet_info":{"usable_balance":"100"}}""")
        backend.answer("api/group/reward/pay", "null")
        val room = GroupChatFragment().apply {
            applyGroupModel(Gson().fromJson("""{"group_info":{"group_id":"42","is_active":"1"},
                "bottom_tab":[{"tab":"service","tab_name":"客服"}],"bottom2_tab":[{"tab":"reward","tab_name":"打赏"}]}""", GroupModel::class.java))
        }
        val host = showPage(room)
        // the button opens the dialog once the room has its reward config (it takes one tap in 600 ms)
        idleUntil {
            host.findViewById<View>(R.id.groupChatEnjoyView).performClick()
            // The reward button opens a plain dialog rather than a fragment, so ShadowDialog's
            // latest dialog is checked.
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil { texts(dialog).contains("88元宝") }
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(listOf("打赏群主", "余额：100", "8元宝")))
        (find(dialog, "88元宝")!!.parent as View).performClick() // the amount's cell
        // Waits for the pay request, which must carry group 42 and amount 88.
        idleUntil { backend.server.requests().any { it.contains("/group/reward/pay") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("POST api /group/reward/pay") && it.contains("42") && it.contains("88")
        })
    }

    @Test
    fun aGiftSheetShownWhenTheScreenIsRebuiltCloses() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        val config = Gson().fromJson("""{"list":[{"id":"g1","type":"1","name":"鲜花","price":"10"}]}""", GiftConfigResponse::class.java)
        val page = Robolectric.buildActivity(TestHost::class.java).setup()
        // The sheet gets group 42, a one-gift config, an empty callback and null. It is shown
        // under the tag "gift", the same tag the room's sheet has in the first test.
        GiftBottomPop("42", config, {}, null).show(page.get().supportFragmentManager, "gift")
        shadowOf(Looper.getMainLooper()).idle()
        page.recreate() // as a rotation does: the framework builds the sheet again from its saved state
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation, the fragment manager holds no sheet under "gift": the sheet rebuilt
        // from saved state has closed.
        assertNull(page.get().supportFragmentManager.findFragmentByTag("gift"))
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. It returns null when
     * nothing matches, and callers assert non-null with !!.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
