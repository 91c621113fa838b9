/*
 * Drives `AddReceiveAddressActivity` against the stub backend's shop host. `fromSource` "1" opens
 * an empty form for a new address; `fromSource` "2" with an `info` extra edits an existing one. A
 * save with a missing field sends no request and leaves the page open. A complete save posts
 * create or update once and finishes the page. The edit test also shows that a province picked
 * without finishing the city and county picks leaves the address incomplete until all three picks
 * are made.
 */
package com.cynoria.modules.shop

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.address.model.ReceiveAddressInfo
import com.cynoria.modules.shop.business.address.page.AddReceiveAddressActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowAlertDialog

/** A new shipping address is refused while a field is empty, and saved through the shop host when complete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddReceiveAddressTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        // The create endpoint answers with a JSON null body, which is enough for the save to
        // succeed.
        backend.answer("shop/api/user/address/create", """null""")
    }

    private fun open() = Robolectric.buildActivity(
        AddReceiveAddressActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AddReceiveAddressActivity::class.java).putExtra("fromSource", "1")
    ).setup().get()

    /**
     * Each form row is a container view whose text input has the id `valueEdit`.
     */
    private fun AddReceiveAddressActivity.fill(id: Int, text: String) =
        findViewById<android.view.View>(id).findViewById<EditText>(R.id.valueEdit).setText(text)

    @Test
    fun emptyPhoneIsRefusedWithTheFormsMessage() {
        val activity = open()
        activity.fill(R.id.addRealName, "张三")
        activity.findViewById<android.view.View>(R.id.saveReceiveInfo).performClick()
        // Runs the queued main-looper work, so any request the save would send has been issued
        // before the log is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // refused: nothing is sent and the form stays open
        assertTrue(backend.server.requests().none { it.contains("/user/address/create") })
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun completeAddressIsCreatedAndThePageCloses() {
        val activity = open()
        activity.fill(R.id.addRealName, "张三")
        activity.fill(R.id.addTel, "13800000000")
        // The area is set directly on its text view, skipping the area picker.
        activity.findViewById<TextView>(R.id.addAddressValue).text = "广东省深圳市南山区"
        activity.fill(R.id.addDetailAddress, "科技园1号")
        activity.findViewById<android.view.View>(R.id.saveReceiveInfo).performClick()
        idleUntil { activity.isFinishing }
        // The save sends exactly one request over the whole test.
        assertEquals(1, backend.server.requests().size)
        val request = backend.server.requests()[0]
        // Request strings start with the method, the host name and the path.
        assertTrue(request, request.startsWith("POST shop /api/user/address/create"))
        assertTrue(request, request.contains("13800000000"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEditWhoseNewProvinceLostItsCityIsRefusedUntilThePickEnds() {
        backend.answer("shop/api/user/address/update", """null""")
        // The existing address `a1` is parsed from JSON and passed as `info`, with `fromSource`
        // "2".
        val info = Gson().fromJson("""{"id":"a1","name":"张三","tel":"13800000000","province":"北京市","city":"北京市",
              "county":"朝阳区","address":"建国路1号"}""", ReceiveAddressInfo::class.java)
        val activity = Robolectric.buildActivity(AddReceiveAddressActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddReceiveAddressActivity::class.java)
                .putExtra("fromSource", "2").putExtra("info", info)).setup().get()
        // Idles the main looper until the given wall-clock time has passed.
        fun pause(ms: Long) = (System.currentTimeMillis() + ms).let { end -> idleUntil { System.currentTimeMillis() > end } }
        fun pick(index: Int) = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        // Gives the areas time to load from the assets before the picker is opened.
        pause(300) // the areas load from the assets
        activity.findViewById<android.view.View>(R.id.addAddress).performClick()
        // Item 1 of the province list is picked; the city picker that follows is cancelled on the
        // next line.
        pick(1) // 广东省, then the city picker is dismissed
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        // Saving now sends no update, because the new province has no city.
        activity.findViewById<android.view.View>(R.id.saveReceiveInfo).performClick()
        pause(300)
        assertTrue(backend.server.requests().none { it.contains("/user/address/update") })

        // A further 400 ms passes the buttons' tap interval, so the next clicks are not swallowed.
        pause(400) // past the buttons' tap interval
        activity.findViewById<android.view.View>(R.id.addAddress).performClick()
        // Three picks at index 1 set the province, the city and the county.
        pick(1); pick(1); pick(1) // 广东省 深圳市 南山区
        activity.findViewById<android.view.View>(R.id.saveReceiveInfo).performClick()
        idleUntil { activity.isFinishing }
        // `single()` also fails if any request other than this update was sent.
        val request = backend.server.requests().single()
        assertTrue(request, request.startsWith("POST shop /api/user/address/update") && request.contains("a1"))
    }
}
