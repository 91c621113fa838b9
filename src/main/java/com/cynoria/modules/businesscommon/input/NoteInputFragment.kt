/*
 * Note editor for one match, hosted by NoteInputDialog. It reads the model from the intent extra,
 * fills the text box and team names, and lists shortcut phrases that append to the text when
 * tapped. A counter shows the current length against the limit. Saving checks the length and
 * stores the note per sport and match through NoteSpManager. It then posts the updated model on
 * "note_save_success" and closes the activity.
 */
package com.cynoria.modules.businesscommon.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.input.vhs.NoteQuickItemPresenter
import com.cynoria.modules.match.sp.NoteSpManager
import com.jeremyliao.liveeventbus.LiveEventBus

class NoteInputFragment : BaseFragment() {
    /**
     * Bound from the "model" extra put by NoteInputDialog.start.
     */
    @BindIntentParam(key = "model")
    private var model: NoteInputDialogModel? = null
    private var quickAdapter = CommonRenderAdapter()
    /**
     * The character limit shown in the counter and checked on save.
     */
    private var maxLength = 50

    private fun bindQuickWords(shortWords: List<String>?) {
        val list: ArrayList<NoteQuickItemPresenter> = ArrayList()

        shortWords?.forEach {
            list.add(createQuickItem(it))
        }
        quickAdapter.setDataList(list)
    }

    /**
     * Editable.append adds the phrase at the end of the text, not at the cursor.
     */
    fun clickQuick(item: String) {
        view!!.findViewById<EditText>(R.id.note_edit).text.append(item)
    }

    fun createQuickItem(item: String): NoteQuickItemPresenter {
        // Passes this fragment's clickQuick as the row's tap callback.
        return NoteQuickItemPresenter(item, ::clickQuick)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_note_input_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.keyboardEnable(true).init()
        KeyboardUtil.openKeyBoard(view!!.findViewById<EditText>(R.id.note_edit))
        //补充文字
        model?.noteText?.let {
            view!!.findViewById<EditText>(R.id.note_edit).setText(it)
            // Puts the cursor after the prefilled note, e.g. at 12 for a 12-character note.
            if (it.isNotEmpty()) {
                view!!.findViewById<EditText>(R.id.note_edit).setSelection(it.length)
            }
        }
        model?.apply {
            // When reversed the names swap places, and the original start team, now shown second,
            // gets the "(主)" prefix.
            if (needReverse) {
                view!!.findViewById<TextView>(R.id.start_name_tv).text = endName
                view!!.findViewById<TextView>(R.id.end_name_tv).text = "(主)" + this.startName
            } else {
                view!!.findViewById<TextView>(R.id.start_name_tv).text = startName
                view!!.findViewById<TextView>(R.id.end_name_tv).text = endName
            }
        }

        view!!.findViewById<View>(R.id.note_close).setIntervalClickListener{
            activity?.finish()
        }
        // Tapping note_lin_layout also closes without saving, like the close button.
        view!!.findViewById<View>(R.id.note_lin_layout).setIntervalClickListener{
            activity?.finish()
        }
        view!!.findViewById<View>(R.id.note_clear).setIntervalClickListener{
            // Clearing fires afterTextChanged, so the counter drops to 0/50.
            view!!.findViewById<EditText>(R.id.note_edit).setText("")
        }
        view!!.findViewById<RecyclerView>(R.id.chatContentRecycle).apply {
            adapter = quickAdapter
            layoutManager = LinearLayoutManager(this@NoteInputFragment.context, LinearLayoutManager.HORIZONTAL, false)
        }

        model?.apply {
            bindQuickWords(shortcut_words)
            view!!.findViewById<EditText>(R.id.note_edit).maxEms = maxLength
            // The first count comes from the prefilled note: 12 characters show 12/50 and no note
            // shows 0/50.
            view!!.findViewById<TextView>(R.id.note_textSize_tv).text = "${noteText?.length ?: 0}/$maxLength"
        }

        view!!.findViewById<EditText>(R.id.note_edit).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Recounts the whole text after each edit, including setText calls from the clear
                // button.
                val length = view!!.findViewById<EditText>(R.id.note_edit).text.toString().length
                view!!.findViewById<TextView>(R.id.note_textSize_tv).text = "${length}/${maxLength}"
            }
        })
        view!!.findViewById<View>(R.id.note_save).setIntervalClickListener{
            val editText = view!!.findViewById<EditText>(R.id.note_edit).text.toString()
            // Empty text is rejected first, then text over 50 characters; in both cases the screen
            // stays open.
            if (editText.length == 0) {
                ToastUtils.showShort("笔记不能为空")
            } else if (editText.length > maxLength) {
                ToastUtils.showShort("字数过多，超出限制")
            } else {
                // Stored under the sport and match ids, which are null when the model is.
                NoteSpManager.instance.saveNote(model?.sport_id, model?.matchId, editText)
                ToastUtils.showShort("保存成功")
                // noteText is updated before the post, so "note_save_success" listeners receive
                // the saved text.
                model?.noteText = editText
                LiveEventBus.get<NoteInputDialogModel?>("note_save_success").post(model)
                activity?.finish()
            }
        }
    }
}
