/*
 * Binds the presenter's string item data as the text of the oneLineCenterView TextView, with no
 * styling changes; a null item shows empty text.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VOneLineCenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<OneLineCenterPresenter>(
        context,
        parent,
        R.layout.v_one_line_center_vh_layout
    ) {
    override fun onBind(item: OneLineCenterPresenter?, position: Int) {
        val data = item?.itemData
        (containerView?.findViewById<View>(R.id.oneLineCenterView) as TextView).text = data
    }
}
