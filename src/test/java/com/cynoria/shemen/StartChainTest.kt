/*
 * Boots LauncherActivity under the manifest's Application and drives its first-run protocol
 * dialog, the guide, the push registration call and, on a later start, the open-screen image. The
 * protocol, guide and image flags live in the preferences of singleton managers, so the @After
 * hook resets them to a first run whatever order the tests run in. The dialog helper idles the
 * main looper and takes the latest dialog, which has to be the protocol dialog that a fresh start
 * shows.
 */
package com.cynoria.shemen

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.main.business.start.model.OpenScreenImageResponse
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.shemen.launcher.activity.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The app's start: the Application of the manifest, then the launcher asks for the protocol first (once accepted, a
 *  logged-in user's push registration goes to the backend); later starts show the open-screen image. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    @get:Rule
    val backend = StubBackend()

    private fun protocolDialog(activity: LauncherActivity): AlertDialog {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun decliningTheProtocolClosesTheAppUninitialised() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The negative button declines the protocol.
        protocolDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        // Declining must leave the init flag unset.
        assertFalse(AppBaseInfoManager.getInstance().isInitAllowed())
    }

    @Test
    fun acceptingTheProtocolSavesItAndShowsTheFourPageGuide() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        protocolDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(AppBaseInfoManager.getInstance().isInitAllowed())
        val pager = activity.findViewById<ViewPager2>(R.id.guide_view_pager)
        assertEquals(View.VISIBLE, pager.visibility)
        // The guide shows only after acceptance, and the launcher stays open for it.
        assertEquals(4, pager.adapter!!.itemCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun acceptingTheProtocolWhileLoggedInTellsTheBackendThePushRegistration() {
        // A null answer is enough, since only the request matters.
        backend.answer("api/common/push/rel", "null")
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t"))
        try {
            fun bindings() = backend.server.requests().filter { it.startsWith("POST api /common/push/rel") }
            // Logging in already sends one registration, so the count is taken after it and
            // acceptance has to add exactly one more.
            idleUntil { bindings().isNotEmpty() } // the login's own
            val before = bindings().size
            val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            protocolDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { bindings().size > before }
            assertEquals(before + 1, bindings().size)
            // The body is multipart: the regex finds the part named type, then takes the first
            // line that follows a blank line and expects it to start with the value 1.
            assertTrue(bindings().last(), Regex("name=\"type\"\\R(?:.*\\R)*?\\R1\\b").containsMatchIn(bindings().last()))
        } finally {
            forgetLoginObservers()
            UserLoginManager.getInstance().logout()
        }
    }

    @After
    fun firstRunAgain() {
        // the managers are singletons whose stores outlive a test
        AppBaseInfoManager.getInstance().resetProtocolEnsured()
        // These keys are the same ones the last start-up test writes.
        MainSpManager.getInstance().getPreferences().remove("key_guide_shown")
        MainSpManager.getInstance().getPreferences().remove("open_screen_image")
    }

    @Test
    fun aLaterStartShowsTheCachedOpenScreenImageWhoseTapOpensTheTabsAndItsLink() {
        // as MainApplication does at a later start (InitTools)
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // With the protocol and guide marked done, the launcher skips the dialog and the guide and
        // goes straight to the cached image.
        AppBaseInfoManager.getInstance().saveProtocolEnsured()
        val prefs = MainSpManager.getInstance().getPreferences()
        prefs.saveParam("key_guide_shown", true)
        // The image response is stored as JSON under the key the launcher reads it back from.
        prefs.saveObjectAsJson("open_screen_image", OpenScreenImageResponse(CommonImageModel().apply { url = "https://img/a.png" },
            "https://x/special/shop_tab", "5"))
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The image is added as the last child of the content frame, on top of everything else.
        val image = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        assertTrue(image is WebImageView)
        image.performClick()
        val app = RuntimeEnvironment.getApplication()
        // the last started first: the link's page (the shop tab) on top of the main tabs
        assertEquals(4, shadowOf(app).nextStartedActivity.getIntExtra("main_tab_action", 0))
        assertEquals(MainTabActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The launcher finishes once it has handed over to the tabs.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRejectedUpdateIsNotOfferedAgainWithinTwelveHours() {
        val manager = AppBaseInfoManager.getInstance()
        assertTrue(manager.shouldShowUpdateDialog())
        manager.saveAppUpdateRejectTime()
        // The short sleep makes the next check read a later clock value than the saved reject
        // time.
        Thread.sleep(5)
        assertFalse(manager.shouldShowUpdateDialog())
    }
}
