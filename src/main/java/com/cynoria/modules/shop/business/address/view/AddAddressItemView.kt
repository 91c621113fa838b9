/*
 * A form row that inflates its own label-and-input layout into this LinearLayout and fills the
 * label text, initial value and hint from XML attributes. Callers then read or replace the typed
 * value through the getter and setter. They can cap its length as well.
 */
package com.cynoria.modules.shop.business.address.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.add_adress_view_layout.view.*

@SuppressLint("Recycle")
class AddAddressItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    init {
        LayoutInflater.from(context).inflate(R.layout.add_adress_view_layout, this)
        // Each getString returns null when the attribute is not set in XML, so the label, value
        // and hint may all start out null.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AddAddressItemView)
        val tvText = typeArray.getString(R.styleable.AddAddressItemView_addressTvText)
        val etText = typeArray.getString(R.styleable.AddAddressItemView_addressEtText)
        val etHint = typeArray.getString(R.styleable.AddAddressItemView_addressEtHint)
        nameText.text = tvText
        valueEdit.setText(etText)
        valueEdit.hint = etHint
    }

    fun getItemValue(): String {
        return valueEdit.text.toString()
    }

    fun setItemValue(value: String?) {
        valueEdit.setText(value)
    }

    fun setItemMaxLength(maxLength: Int) {
        // Assigning a new array replaces every filter already on the field, including any set in
        // the layout, with this single length cap.
        valueEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}
