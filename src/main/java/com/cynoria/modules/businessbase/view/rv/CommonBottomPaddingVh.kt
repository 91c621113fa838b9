/*
 * Draws a blank row from a bare View whose height comes from BottomPaddingData on each bind.
 */
package com.cynoria.modules.businessbase.view.rv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.base.BaseVh

class CommonBottomPaddingVh(val context: Context, parent: ViewGroup) :
    BaseVh<BottomPaddingData>(View(context).apply {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }) {

    override fun onBind(item: BottomPaddingData?, position: Int) {
        // Nothing changes when the view has no layout params; a null item gives height 0, and
        // reassigning the params makes the view lay out again.
        val layoutParams = itemView.layoutParams ?: return
        layoutParams.height = item?.height ?: 0
        itemView.layoutParams = layoutParams
    }
}
