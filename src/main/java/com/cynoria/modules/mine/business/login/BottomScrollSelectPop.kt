package com.cynoria.modules.mine.business.login

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.cynoria.modules.R

/**
 * A bottom sheet with one scrolling wheel of texts: it opens on a given row, [CountdownListener]
 * hears every row the wheel passes, and "确定" hands the chosen row's index and text to the
 * caller's callback ("取消" just closes). Callers give the texts with setItems (or setDataList, with
 * a [CountdownListener]), then open it with show.
 */
class BottomScrollSelectPop(context: Context) : Dialog(context) {

    private var items: List<String> = emptyList()
    private var scrollListener: CountdownListener? = null

    init {
        setContentView(R.layout.pop_bottom_scroll_select)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<TextView>(R.id.bottomScrollSelectCancel).setOnClickListener { dismiss() }
    }

    fun setItems(list: List<String>) {
        items = ArrayList(list)
    }

    fun setDataList(list: List<String>, listener: CountdownListener?) {
        setItems(list)
        scrollListener = listener
    }

    /** Opens on row [selected] (clamped into the list); nothing opens for an empty list. */
    fun show(selected: Int, callback: (Int, String) -> Unit) {
        if (items.isEmpty()) return
        val picker = findViewById<NumberPicker>(R.id.bottomScrollSelectWheel)
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = items.size - 1
        picker.displayedValues = items.toTypedArray()
        picker.wrapSelectorWheel = false
        picker.value = selected.coerceIn(0, items.size - 1)
        picker.setOnValueChangedListener { _, _, newVal -> scrollListener?.onTick(newVal) }
        findViewById<TextView>(R.id.bottomScrollSelectConfirm).setOnClickListener {
            dismiss()
            callback(picker.value, items[picker.value])
        }
        show()
    }
}
