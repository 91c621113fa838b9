/*
 * Builds a CommonDialog over a Robolectric activity with a title, a text and two buttons, and
 * shows it. It then reads each part back from the dialog's own layout views. Clicking the right
 * button must run only the right callback, pass it false as its check value and close the dialog
 * through the dismiss that callback calls.
 */
package com.cynoria.core

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.view.dialog.common.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** CommonDialog shows the builder's title, text and buttons from its layout, and a button runs its callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonDialogTest {

    @Test
    fun showsTitleTextAndButtonsAndRunsTheRightCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ApplicationUtil.init(activity.application)
        // Nullable, so a callback that never ran (null) can be told apart from one that was handed
        // false.
        var rightChecked: Boolean? = null
        var leftClicked = false
        val dialog = CommonDialog.Builder()
            .addContentTitle("提示")
            .addContent("确定要删除这条评论吗？")
            .addLeftBtn("取消") { _, _ -> leftClicked = true }
            .addRightBtn("确定") { isCheck, d ->
                rightChecked = isCheck
                // The final isShowing check relies on this dismiss being reached, which also
                // proves the right callback ran.
                d.dismiss()
            }
            .build(activity)
        // The view lookups below come after show(), once the dialog's content view exists.
        dialog.show()
        assertTrue(dialog.isShowing)

        val title = dialog.findViewById<TextView>(R.id.dialog_content_title)
        val content = dialog.findViewById<TextView>(R.id.dialog_content)
        val left = dialog.findViewById<TextView>(R.id.dialog_let_btn)
        val right = dialog.findViewById<TextView>(R.id.dialog_right_btn)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("提示", title.text.toString())
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals("确定要删除这条评论吗？", content.text.toString())
        assertEquals(View.VISIBLE, left.visibility)
        assertEquals("取消", left.text.toString())
        assertEquals(View.VISIBLE, right.visibility)
        assertEquals("确定", right.text.toString())
        // no pay text was given: its view stays hidden
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.dialog_pay_content).visibility)

        right.performClick()
        assertEquals(false, rightChecked)
        // A click on the right button must not fire the left callback.
        assertFalse(leftClicked)
        assertFalse(dialog.isShowing)
    }
}
