package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch

/**
 * A settings row with an on/off switch. [status] sets the switch without telling the listener; a
 * tap on the switch tells the listener the new state and this row's id.
 */
class MatchSettingItemSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val switchView = Switch(context)
    private var listener: ((Boolean, Int) -> Unit)? = null
    private var updating = false

    var status: Boolean
        get() = switchView.isChecked
        set(value) {
            updating = true
            switchView.isChecked = value
            updating = false
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(switchView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        switchView.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            if (!updating) listener?.invoke(isChecked, id)
        }
    }

    fun setOnSwitchStateChangeListener(listener: (state: Boolean, id: Int) -> Unit) {
        this.listener = listener
    }
}
