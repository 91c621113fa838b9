/*
 * Binds the presenter's string as the text of the top-row TextView and adjusts its line spacing.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VOneLineTopVh(val context: Context, parent: ViewGroup) :
    BaseVh<OneLineTopPresenter>(
        context,
        parent,
        R.layout.v_one_line_top_vh_layout
    ) {
    override fun onBind(item: OneLineTopPresenter?, position: Int) {
        // setLineSpacing(2f, 0.8f) scales each line to 80% of its normal height and then adds 2
        // pixels, so a 20px line becomes 18px.
        val data = item?.itemData
        (containerView?.findViewById<View>(R.id.oneLineTopView) as TextView).text = data
        (containerView?.findViewById<View>(R.id.oneLineTopView) as TextView).setLineSpacing(2f, 0.8f)
    }
}
