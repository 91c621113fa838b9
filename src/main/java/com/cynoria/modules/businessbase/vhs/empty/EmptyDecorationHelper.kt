/*
 * Adds or drops a RecyclerView item decoration depending on whether the list holds real items.
 * applyDecoration tests the data with isNonEmptyPlainList, and resetDecoration calls
 * clearAllDecoration and then adds the given decoration back only for real data.
 */
package com.cynoria.modules.businessbase.vhs.empty

import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.clearAllDecoration

object EmptyDecorationHelper {
    // 进行更新
    private fun resetDecoration(isNotNullData: Boolean, recyclerView: RecyclerView?, decoration: RecyclerView.ItemDecoration?) {
        // If either argument is null nothing changes, and existing decorations are not cleared.
        if (recyclerView == null || decoration == null) return
        clearAllDecoration(recyclerView)
        if (isNotNullData) {
            recyclerView.addItemDecoration(decoration)
        }
    }

    fun applyDecoration(data: List<*>?, recyclerView: RecyclerView?, decoration: RecyclerView.ItemDecoration?) {
        resetDecoration(isNonEmptyPlainList(data), recyclerView, decoration)
    }

    // 是否是纯数据
    @Suppress("MemberVisibilityCanBePrivate")
    fun isNonEmptyPlainList(data: List<*>?): Boolean {
        // A null or empty list, or any CommonEmptyPresenter in it, returns false; for example,
        // [item, CommonEmptyPresenter] gives false.
        if (data.isNullOrEmpty()) return false
        for (item in data) {
            if (item is CommonEmptyPresenter) {
                return false
            }
        }
        return true
    }
}
