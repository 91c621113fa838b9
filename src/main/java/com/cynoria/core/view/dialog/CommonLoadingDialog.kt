/*
 * Loading dialog, not cancelable by default, centered on a transparent window background. showMsg
 * sets the text and then shows the dialog, and showDefault passes a fixed loading message.
 */
package com.cynoria.core.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.TextView

import com.cynoria.core.R

class CommonLoadingDialog @JvmOverloads constructor(
    context: Context, cancelable: Boolean = false,
    cancelListener: DialogInterface.OnCancelListener? = null
) :
    Dialog(context, cancelable, cancelListener) {

    private val mTextView: TextView

    init {
        setContentView(R.layout.common_loading_dialog)
        val win = window
        val attributes = win?.attributes
        attributes?.gravity = Gravity.CENTER
        win?.setBackgroundDrawableResource(android.R.color.transparent)
        // This lookup depends on setContentView having run first, and the layout must contain
        // messageText.
        mTextView = findViewById(R.id.messageText)
    }

    fun showDefault() {
        showMsg("加载中...")
    }

    fun showMsg(msg: String) {
        mTextView.text = msg
        show()
    }
}
