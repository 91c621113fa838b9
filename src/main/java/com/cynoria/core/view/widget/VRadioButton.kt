/*
 * Radio button drawn without its indicator, using checkedBackground as its background when that
 * attribute is set. Its toggle flips the checked state in both directions, so tapping a checked
 * button unchecks it. changeState sets the state silently by detaching the listener and then
 * reattaching the copy kept in changeListener.
 */
package com.cynoria.core.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import com.cynoria.core.R

class VRadioButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private var changeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * This initializer sets false, but the init block runs after it and sets true. If a caller
     * sets it false, toggle returns early and clicks never change the state.
     */
    var reverseChecked = false

    init {
        buttonDrawable = null
        isClickable = true
        // The styled attributes pass 0 as defStyleAttr and fall back to VRadioNormalStyle, so the
        // constructor's defStyleAttr does not affect this lookup.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.VRadioButton, 0, R.style.VRadioNormalStyle)
        val checkBg = typeArray.getDrawable(R.styleable.VRadioButton_checkedBackground)
        if (checkBg != null) {
            background = checkBg
        }
        typeArray.recycle()
        reverseChecked = true
    }

    /**
     * Passing needCallback true keeps the listener attached, so the change is reported.
     */
    fun changeState(newState: Boolean, needCallback: Boolean = false) {
        if (!needCallback) {
            super.setOnCheckedChangeListener(null)
        }
        this.isChecked = newState
        super.setOnCheckedChangeListener(changeListener)
    }

    fun setConsumeTouch(canConsume: Boolean) {
        isClickable = canConsume
        isFocusable = canConsume
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        changeListener = listener
    }

    override fun toggle() {
        if (!reverseChecked) return
        isChecked = !isChecked
    }

}
