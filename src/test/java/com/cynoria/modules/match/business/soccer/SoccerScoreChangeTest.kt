/*
 * Polls the soccer live list against a file-backed StubServer and checks that a score change
 * reaches callbacks and the list row. The computation scheduler is replaced with a TestScheduler,
 * so the poll only ticks when the test advances the clock. The manager is first given the 0-0
 * match as its instant matches. The polled 1-0 answer then yields exactly one goal task with the
 * old and new scores, and binding the changed match shows "1-0". Stop halts polling before
 * resetting the Rx plugins and closing the server.
 */
package com.cynoria.modules.match.business.soccer

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerListItemVh
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask
import com.cynoria.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.cynoria.modules.match.business.soccer.manager.SoccerMatchCallbackAdapter
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.stubserver.StubServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import java.util.concurrent.TimeUnit

/** A score that changes in the polled live list reaches the list row, with its goal task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerScoreChangeTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer
    private lateinit var data: File
    private val clock = TestScheduler()

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        // The server serves files under this folder by request path and logs each request to
        // requests.log; port 0 lets the system pick a free one.
        data = folder.newFolder("data")
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        // Both API domains point at the stub, so the poll's requests land there.
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        DomainState.DAPI_DOMAIN = server.baseUrl() + "/dapi"
        // Every computation-scheduler timer now runs on the test clock and moves only through
        // advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun stop() {
        // Polling stops first, while the test clock and server still exist.
        SoccerLiveStateManager.instance.stopPolling()
        RxJavaPlugins.reset()
        server.close()
    }

    /**
     * Fields 17 and 20 carry the home and away normal scores, so record(1, 0) is the home side
     * leading 1-0.
     */
    private fun record(home: Int, away: Int): String {
        val f = MutableList(67) { "0" }
        f[0] = "m1"; f[1] = "36"; f[2] = "1700000000"; f[7] = "2"; f[8] = "1"
        f[11] = "阿森纳"; f[14] = "切尔西"; f[17] = "$home"; f[20] = "$away"; f[26] = "0"; f[27] = "0"
        return f.joinToString("^")
    }

    /**
     * The owner is resumed from the start, so the callback added with it is active.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun aScoreChangeInTheLiveListUpdatesTheRow() {
        File(data, "api/new-match/football").mkdirs()
        // The file path mirrors the poll's request path, and the body wraps the data in code 0,
        // the shape the client reads.
        File(data, "api/new-match/football/live.json").writeText(
            """{"code":0,"msg":"ok","data":{"tournament_info":"36^英超^EPL^1^1^英超^#ff0000^0^^3!!","match_info":"${record(1, 0)}!!"}}"""
        )
        // The earlier state is parsed with the same response class, so the manager compares two
        // models built the same way.
        val before = MatchSoccerListResponse().apply { match_info = record(0, 0) + "!!" }.matchList.single()
        val manager = SoccerLiveStateManager.instance
        // Holding m1 at 0-0 lets the 1-0 poll be seen as a home goal.
        manager.setInstantMatches(hashMapOf("m1" to before))
        var changed: List<MatchSoccerModel>? = null
        val goals = ArrayList<SoccerGoalPushTask>()
        manager.addCallback(Owner(), object : SoccerMatchCallbackAdapter() {
            override fun onMatchesChanged(matches: List<MatchSoccerModel>?, goalChangeList: List<SoccerGoalPushTask>) {
                changed = matches
                goals += goalChangeList
            }
        })
        manager.startPolling()
        // the timer is set on an IO thread while this loop moves the clock: on a busy machine its first advance may
        // run two polls, and only the first of them carries the goal, so every delivery's goals are kept; the bound
        // is only a safety net, the loop ends when the goal is there
        val end = System.currentTimeMillis() + 60_000
        while (goals.isEmpty() && System.currentTimeMillis() < end) {
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one goal task across all deliveries: 0-0 to 1-0 is one change.
        val task = goals.single()
        assertEquals(listOf(0, 1, 0, 0), listOf(task.oldHostScore, task.newHostScore, task.oldGuestScore, task.newGuestScore))
        // The first request the server saw is the live poll.
        assertTrue(server.requests().first().contains("api /new-match/football/live"))

        val context = RuntimeEnvironment.getApplication()
        val row = MatchSoccerListItemVh(context, FrameLayout(context))
        // The row is bound with the model the callback delivered, not with the earlier one.
        row.onBind(MatchSoccerItemPresenter(changed!!.single(), null), 0)
        assertEquals("1-0", row.itemView.findViewById<TextView>(R.id.matchScoreView).text.toString())
    }
}
