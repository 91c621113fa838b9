/*
 * Fills a column header's icon, title and description straight from the presenter, with no early
 * return when the item is null.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R

class VipColumnTitleVh(val context: Context, parent: ViewGroup) : BaseVh<VipColumnTitlePresenter>(context, parent, R.layout.vip_column_title_vh_layout) {
    override fun onBind(item: VipColumnTitlePresenter?, position: Int) {
        containerView?.findViewById<WebImageView>(R.id.vipColumnTitleIcon)!!.setImageURI(item?.icon)
        containerView?.findViewById<TextView>(R.id.vipColumnTitleContent)!!.text = item?.title
        containerView?.findViewById<TextView>(R.id.vipColumnTitleDesc)!!.text = item?.desc
    }
}
