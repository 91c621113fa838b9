/*
 * Shows a single line of text supplied as the presenter's item data.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VipManagerTextItemVh(val context: Context, parent: ViewGroup) : BaseVh<VipManagerTextPresenter>(context, parent, R.layout.item_vip_manager_text_layout) {
    override fun onBind(item: VipManagerTextPresenter?, position: Int) {
        // With no item data the bind returns early, so a recycled row keeps the text from its
        // earlier bind.
        val itemData = item?.itemData ?: return
        containerView?.findViewById<TextView>(R.id.item_tv)!!.text = itemData
    }
}
