/*
 * Resizes one spacer view to the presenter's pixel height and tints it only when a color is given.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class EmptyHolderVh(val context: Context, parent: ViewGroup) :
    BaseVh<EmptyHolderPresenter>(
        context, parent,
        R.layout.empty_holder_vh_layout
    ) {
    override fun onBind(presenter: EmptyHolderPresenter?, position: Int) {
        val layoutParams = containerView!!
            .findViewById<TextView>(R.id.emptyHolderView).layoutParams
        // A null presenter collapses the spacer to 0 px.
        layoutParams.height = presenter?.height ?: 0
        // The params are assigned back to the view so the height change is applied and a new
        // layout is requested; changing the height field alone would not trigger one.
        containerView!!.findViewById<TextView>(R.id.emptyHolderView)
            .layoutParams = layoutParams

        // A null color leaves the current background in place, including a color set when a
        // recycled view was bound to an earlier item.
        presenter?.color?.let {
            containerView!!.findViewById<TextView>(R.id.emptyHolderView)
                .setBackgroundColor(it)
        }
    }
}
