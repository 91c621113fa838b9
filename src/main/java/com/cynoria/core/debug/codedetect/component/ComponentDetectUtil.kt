package com.cynoria.core.debug.codedetect.component

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the RecyclerViews inside the given views and makes one DetectVhPart per shown item holder.
 */
object ComponentDetectUtil {

    fun detectRvs(views: List<ViewGroup>): DetectResultModel? {
        val rvs = mutableListOf<RecyclerView>()
        views.forEach { collectRvs(it, rvs) }
        val parts = mutableListOf<DetectComponent<*>>()
        rvs.forEach { rv ->
            for (index in 0 until rv.childCount) {
                val holder = rv.getChildViewHolder(rv.getChildAt(index)) ?: continue
                parts.add(DetectVhPart().apply { mRefer = holder })
            }
        }
        if (parts.isEmpty()) {
            return null
        }
        // Items of more than one list are offered for picking; one list is drawn directly.
        return DetectResultModel(parts, rvs.size > 1)
    }

    private fun collectRvs(view: View, out: MutableList<RecyclerView>) {
        if (view.visibility != View.VISIBLE) return
        if (view is RecyclerView) {
            out.add(view)
            return
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                collectRvs(view.getChildAt(index), out)
            }
        }
    }
}
