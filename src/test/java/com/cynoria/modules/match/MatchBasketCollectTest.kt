package com.cynoria.modules.match

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cynoria.modules.match.business.basket.collect.BasketCollectListener
import com.cynoria.modules.match.business.basket.collect.CollectResultListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Following a basketball match sends the request, and the row and the lists showing it hear the change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchBasketCollectTest {
    @get:Rule
    val backend = StubBackend()

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun followingABasketballMatchSendsTheCollectRequest() {
        backend.answer("api/match/collect", """null""")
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
        // other tests' list pages may still poll this server: only the follow request counts
        val request = backend.server.requests().filter { it.contains(" /match/collect") }.single()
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
        assertTrue(!called && backend.server.requests().none { it.contains("/match/collect") })
    }
}
