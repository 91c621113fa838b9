/*
 * Edits a comment draft and hands it back to the calling fragment. launch starts the screen for a
 * result, with the draft as the "model" extra. onCreate restores the draft's hint and text. Both
 * send and back go through returnResult. It writes the current text and toSend into the same model
 * and sets RESULT_OK with it, so the caller always gets a result. The caller reads toSend to
 * decide between posting the comment and keeping it as a draft.
 */
package com.cynoria.modules.businesscommon.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity

/**
 * The comment input: shows the draft (CommonInputCacheModel, extra "model") with its hint; send returns it as
 * "result_comment" with toSend = true, leaving returns the typed text as a draft (toSend = false).
 */
class CommentInputActivity : BusinessBaseActivity() {

    companion object {
        fun launch(fragment: Fragment?, reqCode: Int?, cacheModel: CommonInputCacheModel) {
            val context = fragment?.context ?: return
            val intent = Intent(context, CommentInputActivity::class.java)
            intent.putExtra("model", cacheModel)
            // A null request code becomes 0.
            fragment.startActivityForResult(intent, reqCode ?: 0)
        }
    }

    /**
     * Replaced by the draft from the extra in onCreate; this empty default stays when the extra is
     * missing or of another type.
     */
    private var model = CommonInputCacheModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_comment_input_activity)
        (intent.getSerializableExtra("model") as? CommonInputCacheModel)?.let { model = it }
        val input = findViewById<EditText>(R.id.commentInputEdit)
        input.hint = model.hint ?: getString(R.string.common_comment_input_hint)
        // Restores text left from an earlier visit.
        input.setText(model.tempContent)
        findViewById<TextView>(R.id.commentInputSend).setOnClickListener {
            val text = input.text?.toString()
            // Text of only spaces is refused, but the text returned is not trimmed.
            if (text.isNullOrBlank()) {
                ArenaToast.toast(R.string.common_comment_input_empty)
                return@setOnClickListener
            }
            returnResult(text, true)
        }
    }

    /**
     * super is not called: returnResult finishes the screen itself, so back always returns
     * RESULT_OK with the draft, even an empty one.
     */
    override fun onBackPressed() {
        returnResult(findViewById<EditText>(R.id.commentInputEdit).text?.toString(), false)
    }

    private fun returnResult(text: String?, toSend: Boolean) {
        model.tempContent = text
        model.toSend = toSend
        // The same model that came in, so its ids and hint go back unchanged.
        setResult(Activity.RESULT_OK, Intent().putExtra("result_comment", model))
        finish()
    }

    override fun finish() {
        super.finish()
        KeyboardUtil.hideKeyBoard(this)
    }
}
