/*
 * Binds one report-reason row: the radio button shows the item's isSelected without animation, and
 * the text shows its title. A tap on the whole row hands the item back through its listener.
 */
package com.cynoria.modules.businesscommon.report.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.widget.VRadioButton
import com.cynoria.modules.R

class CommonReportTypeItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ReportTypeItem>(context, parent, R.layout.common_report_type_item) {


    override fun onBind(bindData: ReportTypeItem?, position: Int) {
        // Touches are not consumed by the radio button, so the row's click listener below handles
        // the toggle.
        containerView!!.findViewById<VRadioButton>(R.id.selectBt).setConsumeTouch(false)
        containerView!!.findViewById<VRadioButton>(R.id.selectBt).changeState(
            bindData?.isSelected ?: false, false
        )
        containerView!!.findViewById<TextView>(R.id.reportTypeTv).text = bindData?.title
        itemView.setOnClickListener {
            // If bindData or its listener is null, the tap does nothing.
            bindData?.listener?.onTypeToggled(bindData)
        }
    }

}
