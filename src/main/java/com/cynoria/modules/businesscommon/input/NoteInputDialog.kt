/*
 * Activity that hosts NoteInputFragment as the note editor, started with the note model passed as
 * an intent extra.
 */
package com.cynoria.modules.businesscommon.input

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class NoteInputDialog : SingleFragmentActivity() {

    companion object {
        fun start(context: Context, model: NoteInputDialogModel) {
            val intent = Intent(context, NoteInputDialog::class.java)
            // The key "model" must match NoteInputFragment's @BindIntentParam key, and the extra
            // needs the model to be Serializable.
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        /** The match lists open the note dialog as show(context, model). */
        fun show(context: Context, model: NoteInputDialogModel) = start(context, model)
    }


    override fun createFragment(): Fragment {
        return NoteInputFragment()
    }


    override fun finish() {
        super.finish()
        // Every close hides the soft keyboard, and overridePendingTransition(0, 0) turns off the
        // exit animation.
        KeyboardUtil.hideKeyBoard(this)
        overridePendingTransition(0, 0)
    }

}
