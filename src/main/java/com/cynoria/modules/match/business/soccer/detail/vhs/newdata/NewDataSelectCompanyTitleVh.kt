/*
 * Binds a header row that shows the chosen company's name and passes taps back to the presenter.
 * onBind finds the name in companyBooks by matching companyId against selectedCompanyIndex. The
 * click handler gives the current selection and the full list to companyClickListener, which
 * decides what happens next.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

@SuppressLint("ViewConstructor")
class NewDataSelectCompanyTitleVh(
    @SuppressLint("StaticFieldLeak") val context: Context,
    parent: ViewGroup
) : BaseVh<SelectCompanyTitlePresenter>(context, parent, R.layout.new_data_select_title_vh_layout) {

    override fun onBind(data: SelectCompanyTitlePresenter?, position: Int) {
        // Hidden when selectedCompanyIndex is 0. With null data the comparison is false, so the
        // view stays visible.
        containerView?.findViewById<TextView>(R.id.newDataSelectIcon)?.isGone = data?.selectedCompanyIndex == 0
        data?.companyBooks?.forEach {
            if (it.companyId == data.selectedCompanyIndex) {
                containerView?.findViewById<TextView>(R.id.newDataSelectIcon)?.text = it.companyName
            }
        }
        // The listener is set again on every bind, so a tap always reports the presenter from the
        // latest bind.
        containerView?.findViewById<View>(R.id.newDataSelectIcon)?.setIntervalClickListener {
            data?.let {
                it.companyClickListener.invoke(it.selectedCompanyIndex, it.companyBooks)
            }
        }
    }
}
