/*
 * Opens and hides the soft keyboard through InputMethodManager. Both methods do nothing when given
 * null or when no input service is found.
 */
package com.cynoria.core.device

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Soft keyboard: open it on an edit view (focusing it), hide it for an activity's focused view. */
object KeyboardUtil {

    @JvmStatic
    fun openKeyBoard(view: View?) {
        view ?: return
        // Makes the view focusable first, so requestFocus can succeed on views that aren't
        // focusable by default.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyBoard(activity: Activity?) {
        activity ?: return
        // Falls back to the decor view when nothing has focus; its window token still names the
        // activity's window.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
