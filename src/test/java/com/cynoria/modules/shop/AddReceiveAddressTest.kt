package com.cynoria.modules.shop

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.address.page.AddReceiveAddressActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.cynoria.stubserver.StubServer
import java.io.File

/** Job 5: a new shipping address is refused while a field is empty, and saved through the shop host when complete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddReceiveAddressTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        val data = folder.newFolder("data")
        File(data, "shop/api/user/address").mkdirs()
        File(data, "shop/api/user/address/create.json").writeText("""{"code":0,"msg":"ok","data":null}""")
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        DomainState.SHOP_DOMAIN = server.baseUrl() + "/shop"
    }

    @After
    fun stop() = server.close()

    private fun open() = Robolectric.buildActivity(
        AddReceiveAddressActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AddReceiveAddressActivity::class.java).putExtra("fromSource", "1")
    ).setup().get()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun AddReceiveAddressActivity.fill(id: Int, text: String) =
        findViewById<android.view.View>(id).findViewById<EditText>(R.id.valueEdit).setText(text)

    @Test
    fun emptyPhoneIsRefusedWithTheFormsMessage() {
        val activity = open()
        activity.fill(R.id.addRealName, "张三")
        activity.findViewById<android.view.View>(R.id.saveReceiveInfo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // refused: nothing is sent and the form stays open
        assertTrue(server.requests().isEmpty())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun completeAddressIsCreatedAndThePageCloses() {
        val activity = open()
        activity.fill(R.id.addRealName, "张三")
        activity.fill(R.id.addTel, "13800000000")
        activity.findViewById<TextView>(R.id.addAddressValue).text = "广东省深圳市南山区"
        activity.fill(R.id.addDetailAddress, "科技园1号")
        activity.findViewById<android.view.View>(R.id.saveReceiveInfo).performClick()
        idleUntil { activity.isFinishing }
        assertEquals(1, server.requests().size)
        val request = server.requests()[0]
        assertTrue(request, request.startsWith("POST shop /api/user/address/create"))
        assertTrue(request, request.contains("13800000000"))
        assertTrue(activity.isFinishing)
    }
}
