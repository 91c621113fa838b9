package com.cynoria.modules.match

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.modules.match.business.basket.collect.BasketCollectListener
import com.cynoria.modules.match.business.basket.collect.CollectResultListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Issue 14 job 4: following a basketball match sends the request, and the row and the lists showing it hear the change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchBasketCollectTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer
    private lateinit var data: File

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        data = folder.newFolder("data")
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
    }

    @After
    fun stop() = server.close()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun followingABasketballMatchSendsTheCollectRequest() {
        File(data, "api/match").mkdirs()
        File(data, "api/match/collect.json").writeText("""{"code":0,"msg":"ok","data":null}""")
        val manager = MatchBasketCollectManager.instance
        val heard = ArrayList<String>()
        // the row (hot list) and the lists (schedule, instant) each name the change their own way
        val row = object : BasketCollectListener {
            override fun onBasketCollectChanged(matchId: String, state: Int) { heard.add("row $matchId $state") }
        }
        manager.addListener("701", row)
        manager.bindObserver(Owner(), object : BasketCollectListener {
            override fun onCollectUpdated(matchId: String, state: Int) { heard.add("schedule $matchId $state") }
        })
        var result: Boolean? = null
        manager.updateCollectState("701", 1, object : CollectResultListener {
            override fun onCollectResult(isSuccess: Boolean, collectType: Int) { result = isSuccess }
        })
        idleUntil { result != null }
        assertEquals(true, result)
        assertEquals(listOf("row 701 1", "schedule 701 1"), heard)
        val request = server.requests().single()
        assertTrue(request, request.contains("api /match/collect") && request.contains("sport_id=2") && request.contains("match_id=701"))
        manager.removeListener("701", row)
    }

    @Test
    fun aTapWithoutAKnownStateSendsNothing() {
        // the list rows pass null when the stored follow state is neither 0 nor 1
        var called = false
        MatchBasketCollectManager.getInstance().changeFollowState("702", null, object : CollectResultListener {
            override fun onCollectResult(isSuccess: Boolean, collectType: Int) { called = true }
        })
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!called && server.requests().isEmpty())
    }
}
