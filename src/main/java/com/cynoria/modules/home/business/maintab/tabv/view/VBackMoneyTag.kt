/*
 * A tag view that inflates its own layout and shows a given price, followed by the 元宝 unit, in its
 * value text.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R

class VBackMoneyTag @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.v_back_money_tag_layout, this)
    }


    fun setPriceValue(price: Int?) {
        // A null price leaves the earlier text in place rather than clearing it.
        price ?: return
        findViewById<TextView>(R.id.VBackMoneyValue).text = "${price}元宝"
    }

}
