package com.cynoria.modules.mine.business.combo.vhs

/** Told the adapter position of the combo the user tapped. */
interface ComboItemListener {
    fun onSelected(index: Int)
}
