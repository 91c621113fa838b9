package com.mylhyl.circledialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stand-in of CircleDialog calls back the button chosen, as the app's confirm dialogs expect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CircleDialogTest {

    @Test
    fun callsBackTheChosenButtonAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var chosen = ""
        val dialog = a_2.b_2().apply {
            m(0.7f)
            l("提醒")
            c { it.b = "确定要退出吗" }
            i("取消") { chosen = "negative" }
            k("确定") { chosen = "positive" }
        }.d()
        dialog.Y3(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()

        findText(dialog.requireDialog().window!!.decorView, "确定")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("positive", chosen)
        assertNull(activity.supportFragmentManager.findFragmentByTag("circleDialog"))
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                findText(view.getChildAt(index), text)?.let { return it }
            }
        }
        return null
    }
}
