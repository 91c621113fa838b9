/*
 * Binds one entry of a pop-up style filter list. It writes the model name into filterName and
 * colors that text blue when the presenter reports selected and gray otherwise. A tap anywhere on
 * the item passes the presenter to its PopFilterListener.
 */
package com.cynoria.modules.home.business.maintab.tabpredict.filter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class HomeRecPopFilterVh(val context: Context, parent: ViewGroup) : BaseVh<PopFilterPresenter>(context, parent, R.layout.home_page_rec_filter_pop) {

    private val mNormalColor = ContextCompat.getColor(context, R.color.c_999999)
    private val mSelectColor = ContextCompat.getColor(context, R.color.c_1678FC)

    override fun onBind(presenter: PopFilterPresenter?, position: Int) {
        val data = presenter?.itemData
        // The listener is installed again on each bind, capturing the presenter bound this time.
        itemView.setIntervalClickListener {
            presenter?.getListener()?.onFilterClick(presenter)
        }
        containerView?.findViewById<TextView>(R.id.filterName)?.text = data?.name
        containerView?.findViewById<TextView>(R.id.filterName)?.setTextColor(if (presenter?.isSelected() == true) mSelectColor else mNormalColor)
    }

}
