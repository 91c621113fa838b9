/*
 * Feeds SoccerGoalPushTask goals into a FragmentGoalPushQueue bound to a viewless fragment of a
 * started activity, and reads each shown goal from the toastMsg text of the latest toast.
 * showNextTask shows the first goal at once. The next goal is absent after 4400 ms of main-looper
 * time and present after 200 ms more, which puts the switch between 4.4 and 4.6 seconds. With the
 * screen state set to off, showNextTask shows nothing and empties the queue. screenOn restores the
 * screen state after each test.
 */
package com.cynoria.modules.f

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cynoria.core.component.activity.GlobalActivityMonitorDelegate
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.modules.R
import com.cynoria.modules.f.goalpush.FragmentGoalPushQueue
import com.cynoria.modules.match.business.soccer.manager.SimpleMatchSoccerModel
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The goal-push queue shows the goals of followed matches one by one while the app is on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalPushQueueTest {
    private lateinit var queue: FragmentGoalPushQueue

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        ApplicationUtil.init(app)
        // The monitor is registered with the application before the activity is built, so it sees
        // that activity start.
        GlobalActivityMonitorDelegate.getInstance().delegate(app, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // A tagged fragment with no view is added, and commitNow attaches it at once, before the
        // queue is made.
        activity.supportFragmentManager.beginTransaction().add(fragment, "list").commitNow()
        queue = FragmentGoalPushQueue(fragment)
    }

    @After
    fun screenOn() = DeviceInfoState.setScreenState(true)

    /**
     * hostScore and guestScore are passed as the third and fifth arguments; for example, 1 and 0
     * show as 英超 阿森纳 1:0 切尔西.
     */
    private fun goal(home: String, away: String, hostScore: Int, guestScore: Int) =
        SoccerGoalPushTask(SimpleMatchSoccerModel().apply {
            tournamentName = "英超"; homeTeamName = home; awayTeamName = away
        }, 0, hostScore, 0, guestScore)

    /**
     * Returns null when no toast has been shown, which the screen-off test relies on.
     */
    private fun shownGoal(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastMsg)?.text?.toString()

    @Test
    fun goalsShowOneAtATimeFourAndAHalfSecondsApart() {
        queue.enqueue(goal("阿森纳", "切尔西", 1, 0))
        queue.enqueue(goal("利物浦", "埃弗顿", 0, 1))
        queue.showNextTask()
        assertEquals("英超 阿森纳 1:0 切尔西", shownGoal())
        // At 4.4 s the first goal is still the latest toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400))
        assertEquals("英超 阿森纳 1:0 切尔西", shownGoal())
        // 200 ms more, 4.6 s in all, brings up the second goal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("英超 利物浦 0:1 埃弗顿", shownGoal())
        // Showing the second goal removed it from the queue.
        assertFalse(queue.hasTasks())
    }

    @Test
    fun withTheScreenOffTheWaitingGoalsAreDropped() {
        queue.enqueue(goal("阿森纳", "切尔西", 1, 0))
        // Set after enqueueing, so a goal is already waiting when the screen turns off.
        DeviceInfoState.setScreenState(false)
        queue.showNextTask()
        assertNull(shownGoal())
        assertFalse(queue.hasTasks())
    }
}
