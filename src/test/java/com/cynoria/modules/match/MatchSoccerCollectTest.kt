/*
 * Checks the follow flow of the shared soccer collect manager. Each test registers listeners,
 * either for one match id or tied to a lifecycle owner, then asks the manager to collect with a
 * result callback and runs queued work until that callback fires. When the server answers null,
 * the result is success and both listeners hear the match id and new state, row first. When the
 * server has no answer, the result is failure and nothing is heard. A listener whose owner is
 * DESTROYED hears nothing. The first two tests take their per-id listeners off again.
 */
package com.cynoria.modules.match

import android.app.Application
import com.cynoria.modules.match.business.soccer.collect.CollectResultCallback
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.collect.SoccerCollectListener
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Following a soccer match sends the request and every row and list showing the match hears the new state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchSoccerCollectTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Lifecycle owner whose registry starts RESUMED, so a listener bound to it is active at once;
     * a test ends it by setting registry.currentState.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun followReachesTheRowAndTheListOnceTheServerAccepts() {
        backend.answer("api/match/collect", """null""")
        val manager = MatchSoccerCollectManager.getInstance()
        val heard = ArrayList<String>()
        val row = SoccerCollectListener { id, state -> heard.add("row $id $state") }
        val list = SoccerCollectListener { id, state -> heard.add("list $id $state") }
        manager.addCollectListener("501", row)
        manager.addObserver(Owner(), list)
        var result: Boolean? = null
        manager.updateCollect("501", 1, object : CollectResultCallback {
            override fun onCollectResult(isSuccess: Boolean, collectType: Int) { result = isSuccess }
        })
        // The callback may arrive after the call returns, so queued work is run until a result is
        // stored; before that, result is still null.
        idleUntil { result != null }
        assertEquals(true, result)
        // The test expects one notice per listener, the per-id one before the lifecycle-bound one,
        // each carrying 501 and state 1.
        assertEquals(listOf("row 501 1", "list 501 1"), heard)
        // other tests' pages may still poll this server: only the collect requests count
        assertEquals(1, backend.server.requests().count { it.contains("api /match/collect") })
        // The manager is one shared instance, so the listener is removed to keep later updates for
        // 501 from reaching this test's list.
        manager.removeCollectListener("501", row)
    }

    @Test
    fun aRefusedFollowLeavesEveryoneAsTheyWere() {
        // no data file: the stand-in answers 404
        val heard = ArrayList<Int>()
        val manager = MatchSoccerCollectManager.instance
        val row = SoccerCollectListener { _, state -> heard.add(state) }
        manager.addListener("502", row)
        var result: Boolean? = null
        manager.changeCollect("502", 0, object : CollectResultCallback {
            override fun onCollectResult(isSuccess: Boolean, collectType: Int) { result = isSuccess }
        })
        idleUntil { result != null }
        assertEquals(false, result)
        assertTrue(heard.isEmpty())
        manager.removeListener("502", row)
    }

    @Test
    fun aDestroyedListStopsHearing() {
        backend.answer("api/match/collect", """null""")
        val owner = Owner()
        val heard = ArrayList<Int>()
        MatchSoccerCollectManager.instance.addListener(owner, SoccerCollectListener { _, state -> heard.add(state) })
        // The owner is destroyed before the call, so the collect's notice would reach only live
        // owners.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        var done = false
        MatchSoccerCollectManager.instance.collect("503", 1, object : CollectResultCallback {
            override fun onCollectResult(isSuccess: Boolean, collectType: Int) { done = true }
        })
        idleUntil { done }
        // The server accepts here, as in the first test, so the empty list comes from the
        // destroyed owner and not from a refused follow.
        assertTrue(heard.isEmpty())
    }
}
