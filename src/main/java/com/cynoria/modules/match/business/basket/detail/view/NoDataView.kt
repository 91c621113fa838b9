/*
 * A fixed placeholder with no behavior of its own: construction inflates not_data_title_layout
 * into this LinearLayout, and nothing here changes it afterwards.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.cynoria.modules.R

class NoDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.not_data_title_layout, this)
    }
}
