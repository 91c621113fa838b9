/*
 * Shows a single text title taken from the presenter's itemData.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

@SuppressLint("ViewConstructor")
class NewLiveCommonTitleVh(
    @SuppressLint("StaticFieldLeak")
    val context: Context,
    parent: ViewGroup
) : BaseVh<NewLiveCommonTitlePresenter>(context, parent, R.layout.new_live_common_title_vh_layout) {
    override fun onBind(data: NewLiveCommonTitlePresenter?, position: Int) {
        // itemData must be a String or null. Null empties the text, and any other type makes the
        // cast throw ClassCastException.
        containerView?.findViewById<TextView>(R.id.newDataCommonTitle)?.text = data?.itemData as String?
    }
}
