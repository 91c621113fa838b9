/*
 * Binds a toggle row whose radio mirrors the presenter's selected flag, while a tap on the
 * surrounding frame is forwarded to the presenter's listener.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_filter_common_pop_all_title.*

class FilterAllItemPresenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<FilterAllItemPresenter>(context, parent, R.layout.match_filter_common_pop_all_title) {

    override fun onBind(item: FilterAllItemPresenter?, position: Int) {
        // 不消费触摸事件，由外层布局处理点击
        popFilterAllRadio.setConsumeTouch(false)
        popFilterAllRadio.changeState(item?.isSelected() ?: false)
        popFilterAllRadioFrame?.setOnClickListener {
            item?.apply {
                // Requests the opposite of the radio's current state without changing the radio
                // here; the listener decides the new state.
                listener?.onToggled(!popFilterAllRadio.isChecked)
            }
        }
    }
}
