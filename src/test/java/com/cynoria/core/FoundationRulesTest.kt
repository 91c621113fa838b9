/*
 * Three independent checks on core helpers. GlobalActivityMonitorDelegate must report foreground
 * and background as started activities come and go. BindIntentParam fields on BaseActivity and
 * BaseFragment must keep a changed value across recreation. FileEncoder.md5 must produce the
 * expected digests. The activity check collects events in a list, and the recreation check drives
 * a Robolectric controller and looks the fragment up by tag after each step.
 */
package com.cynoria.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.cynoria.common.util.FileEncoder
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.activity.GlobalActivityMonitorDelegate
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FoundationRulesTest {

    /** Foreground is reported once when the first activity starts, background once when the last one stops. */
    @Test
    fun appStateFollowsTheCountOfStartedActivities() {
        // Callbacks are appended in order, so each assertion sees the whole sequence so far.
        val events = mutableListOf<String>()
        val monitor = GlobalActivityMonitorDelegate.getInstance()
        monitor.delegate(ApplicationProvider.getApplicationContext<Application>(),
            object : GlobalActivityMonitorDelegate.GlobalActivityMonitorCallback {
                override fun onForeground() { events.add("fg") }
                override fun onBackground() { events.add("bg") }
            })
        // setup() takes each activity through create, start and resume. Only the first start moves
        // the count from zero to one, so exactly one "fg" is expected.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("fg"), events)
        assertTrue(monitor.hasActiveActivity())

        // The count falls from two to one, which produces no event.
        first.pause().stop()
        assertEquals(listOf("fg"), events)
        // The count reaches zero, which produces the single "bg".
        second.pause().stop()
        assertEquals(listOf("fg", "bg"), events)
        assertFalse(monitor.hasActiveActivity())

        // Starting again from zero reports foreground again, and the stop() afterwards leaves no
        // started activity behind.
        second.start()
        assertEquals(listOf("fg", "bg", "fg"), events)
        second.stop()
    }

    class KeptActivity : BaseActivity() {
        @BindIntentParam(key = "tab") var tab: String? = null
    }

    /**
     * getLayoutId returns 0 and genContentView builds a bare View, so the fragment gets a view
     * without any layout resource.
     */
    class KeptFragment : BaseFragment() {
        @BindIntentParam(key = "tab") var tab: String? = null
        override fun getLayoutId() = 0
        override fun genContentView(inflater: LayoutInflater, container: ViewGroup?) = View(inflater.context)
        override fun initAfterCreate(view: View, savedInstanceState: Bundle?) {}
    }

    /** A value changed and saved before a recreation wins over the extra and the argument that the page started with. */
    @Test
    fun aRecreatedPageKeepsTheValueItSaved() {
        ApplicationUtil.init(ApplicationProvider.getApplicationContext())
        val intent = Intent(ApplicationProvider.getApplicationContext(), KeptActivity::class.java).putExtra("tab", "a")
        val controller = Robolectric.buildActivity(KeptActivity::class.java, intent).setup()
        // Looked up again at each use, because recreate() replaces both the activity and the
        // fragment instance.
        fun fragment() = controller.get().supportFragmentManager.findFragmentByTag("kept") as KeptFragment
        // commitNow attaches the fragment before its field is changed, so it starts with "a" from
        // its argument.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, KeptFragment().apply { arguments = bundleOf("tab" to "a") }, "kept").commitNow()
        controller.get().tab = "b"
        fragment().tab = "b"
        controller.recreate()
        assertEquals("b", controller.get().tab)
        assertEquals("b", fragment().tab)
    }

    /** The request signature digest is the lower-case hex MD5 of the UTF-8 text. */
    @Test
    fun md5IsTheLowerCaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileEncoder.md5("abc"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", FileEncoder.md5(""))
    }
}
