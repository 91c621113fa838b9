/*
 * Binds an editable reward-amount item whose text field follows the presenter's inputText. The
 * item is styled as selected when tipText equals inputText and as normal otherwise. Each bind
 * first removes the old text watcher, then sets the text, then attaches a new watcher. This keeps
 * setText from firing the callback and stops watchers from piling up on a recycled view. Typing
 * stores the text and reports it through cancelClick. A tap on an unselected item opens the
 * keyboard and reports the text through confirmClick.
 */
package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.simplecallback.SimpleTextWatcher
import com.cynoria.modules.R

class GroupRewardEditItemVh(
    val context: Context, parent: ViewGroup
) : BaseVh<GroupRewardEditPresenter>(context, parent, R.layout.group_reward_edit_item_layout) {

    /**
     * Kept so the next bind can detach this watcher before it writes new text into the field.
     */
    private var textWatcher: SimpleTextWatcher? = null

    override fun onBind(presenter: GroupRewardEditPresenter?, position: Int) {
        textWatcher?.let { containerView.findViewById<EditText>(R.id.rewardEditItemCount).removeTextChangedListener(it) }
        containerView.findViewById<EditText>(R.id.rewardEditItemCount).setText(presenter?.inputText)
        // If the presenter is null, both sides are null and the item is styled as selected. For
        // example, tipText "10" with inputText "10" gives white text and a clickable layout that
        // is focusable in touch mode.
        if (presenter?.tipText == presenter?.inputText) {
            containerView.findViewById<LinearLayout>(R.id.rewardEditItemLayout)
                .setBackgroundResource(R.drawable.group_reward_item_selected_bg)
            containerView.findViewById<EditText>(R.id.rewardEditItemCount).setTextColor(Color.WHITE)
            containerView.findViewById<TextView>(R.id.rewardEditItemText).setTextColor(Color.WHITE)
            containerView.findViewById<LinearLayout>(R.id.rewardEditItemLayout).isClickable = true
            containerView.findViewById<LinearLayout>(R.id.rewardEditItemLayout).isFocusableInTouchMode = true
        } else {
            containerView.findViewById<LinearLayout>(R.id.rewardEditItemLayout)
                .setBackgroundResource(R.drawable.group_reward_item_normal_bg)
            containerView.findViewById<EditText>(R.id.rewardEditItemCount)
                .setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
            containerView.findViewById<TextView>(R.id.rewardEditItemText)
                .setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
            containerView.findViewById<LinearLayout>(R.id.rewardEditItemLayout).isClickable = false
            containerView.findViewById<LinearLayout>(R.id.rewardEditItemLayout).isFocusableInTouchMode = false
        }
        containerView.findViewById<EditText>(R.id.rewardEditItemCount)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // A null Editable is stored and reported as an empty string.
                    val amount = s?.toString() ?: ""
                    presenter?.inputText = amount
                    presenter?.cancelClick?.invoke(amount)
                }
            }.also { textWatcher = it })
        itemView.setIntervalClickListener {
            // A tap on the selected item does nothing. For an unselected item the cursor moves to
            // the end: inputText "25" puts it at index 2, and null text puts it at 0.
            if (presenter?.tipText == presenter?.inputText) {
                return@setIntervalClickListener
            }
            containerView.findViewById<EditText>(R.id.rewardEditItemCount)
                .setSelection(presenter?.inputText?.length ?: 0)
            KeyboardUtil.openKeyBoard(containerView.findViewById<EditText>(R.id.rewardEditItemCount))
            presenter?.run {
                // A null inputText is passed to confirmClick as an empty string.
                confirmClick.invoke(inputText ?: "")
            }
        }
    }

}
