/*
 * Shows the presenter's string in a single TextView with tightened line spacing.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VLzcPredictCenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<LzcPredictCenterPresenter>(
        context,
        parent,
        R.layout.v_one_line_predict_center_layout
    ) {
    override fun onBind(item: LzcPredictCenterPresenter?, position: Int) {
        // setLineSpacing(0f, 0.8f) adds no extra pixels and sets each line to 80% of its normal
        // height, so wrapped text sits closer together.
        val data = item?.itemData
        (containerView?.findViewById<View>(R.id.oneLinePredictCenterView) as TextView).text = data
        (containerView?.findViewById<View>(R.id.oneLinePredictCenterView) as TextView).setLineSpacing(0f, 0.8f)
    }
}
