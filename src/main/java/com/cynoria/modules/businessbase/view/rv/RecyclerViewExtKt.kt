/*
 * Notifies the adapter of a full data change. While the RecyclerView is computing layout, which
 * RecyclerView rejects, the call is posted for later instead.
 */
package com.cynoria.modules.businessbase.view.rv

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.notifyDataSetChangedSafely() {
    // The adapter is captured now, so a posted call notifies this adapter even if it has been
    // replaced since.
    val adapterSnapshot = adapter ?: return
    if (this.isComputingLayout) {
        post {
            adapterSnapshot.notifyDataSetChanged()
        }
    } else {
        adapterSnapshot.notifyDataSetChanged()
    }
}
