package com.cynoria.modules.mine.business.login

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/** One row of the phone area list: "+86 中国"; the selected row is marked, a tap hands the row back. */
class UserLoginAreaItemVh(context: Context, parent: ViewGroup) :
    BaseVh<AreaItemPresenter>(context, parent, R.layout.item_user_login_area) {

    override fun onBind(presenter: AreaItemPresenter?, position: Int) {
        presenter ?: return
        val name = itemView.findViewById<TextView>(R.id.userLoginAreaName)
        name.text = "+${presenter.area} ${presenter.name}"
        name.isSelected = presenter.isAreaSelected || presenter.areaSelected
        itemView.setIntervalClickListener { presenter.itemClick(presenter) }
    }
}
