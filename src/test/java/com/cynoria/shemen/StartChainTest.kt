package com.cynoria.shemen

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.cynoria.modules.R
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.shemen.launcher.activity.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Job 1 (start): the Application of the manifest, then the launcher asks for the protocol first. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    private fun protocolDialog(activity: LauncherActivity): AlertDialog {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun decliningTheProtocolClosesTheAppUninitialised() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        protocolDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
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
        assertEquals(4, pager.adapter!!.itemCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRejectedUpdateIsNotOfferedAgainWithinTwelveHours() {
        val manager = AppBaseInfoManager.getInstance()
        assertTrue(manager.shouldShowUpdateDialog())
        manager.saveAppUpdateRejectTime()
        Thread.sleep(5)
        assertFalse(manager.shouldShowUpdateDialog())
    }
}
