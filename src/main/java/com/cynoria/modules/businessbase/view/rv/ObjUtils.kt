package com.cynoria.modules.businessbase.view.rv

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView helpers. */
object ObjUtils {

    /**
     * Redraws every row of the list's adapter; while the list is computing a layout or scrolling
     * (when a notify would throw) the redraw is posted to run after it.
     */
    fun notifyDataSetChangedSafely(recyclerView: RecyclerView) {
        val adapter = recyclerView.adapter ?: return
        if (recyclerView.isComputingLayout || recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.post { recyclerView.adapter?.notifyDataSetChanged() }
        } else {
            adapter.notifyDataSetChanged()
        }
    }
}
