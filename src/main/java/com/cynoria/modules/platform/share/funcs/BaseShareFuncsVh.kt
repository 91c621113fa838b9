/*
 * Renders one ShareFunc as a list row: subclasses give the icon and title, and a throttled row
 * click runs the bound item's execute.
 */
package com.cynoria.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

abstract class BaseShareFuncsVh(open val context: Context, parent: ViewGroup) :
    BaseVh<ShareFunc>(context, parent, R.layout.share_func_list_item) {
    override fun onBind(data: ShareFunc?, position: Int) {
        (containerView?.findViewById<ImageView>(R.id.shareFuncIcon) as ImageView).setImageResource(getImgRes())
        (containerView?.findViewById<TextView>(R.id.shareFuncTv) as TextView).text = getTitle()
        // Re-set on each bind so a recycled row runs its current item; null data makes the click a
        // no-op.
        itemView.setIntervalClickListener {
            data?.execute()
        }
    }

    abstract fun getImgRes(): Int

    abstract fun getTitle(): String
}
