/*
 * Renders the centre cell of a matchup row from the presenter's string item data. The literal "VS"
 * is styled as a smaller grey label, and any other text as larger dark text.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VLzcCenterVsVh(val context: Context, parent: ViewGroup) :
    BaseVh<LzcCenterVsPresenter>(
        context,
        parent,
        R.layout.v_lzc_vs_item_layout
    ) {
    override fun onBind(item: LzcCenterVsPresenter?, position: Int) {
        val data = item?.itemData
        // The comparison is exact and case-sensitive: "VS" gets 10dp grey, while "vs" or a null
        // item falls to the 12dp dark branch. Both branches set size and colour, so a recycled
        // view does not keep the other style.
        if (data == "VS"){
            (containerView?.findViewById<View>(R.id.vLzcVsView) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f)
            (containerView?.findViewById<View>(R.id.vLzcVsView) as TextView).setTextColor(ColorUtils.getColorInt(R.color.c_939393))
        }else{
            (containerView?.findViewById<View>(R.id.vLzcVsView) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
            (containerView?.findViewById<View>(R.id.vLzcVsView) as TextView).setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        }
        (containerView?.findViewById<View>(R.id.vLzcVsView) as TextView).text = data
    }
}
