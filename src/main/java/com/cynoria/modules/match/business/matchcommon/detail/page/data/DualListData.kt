package com.cynoria.modules.match.business.matchcommon.detail.page.data

import com.cynoria.modules.match.business.matchcommon.detail.page.data.adapter.ItemGroup

/**
 * Holds two lists and exposes only the currently selected one as a group of items.
 */
class DualListData : ItemGroup {
    var primaryList: List<Any>? = null
    var secondaryList: List<Any>? = null
    private var usePrimary = true

    /**
     * Only switches which list count and getItem read; it does not notify any adapter, so the
     * owner must refresh the view after calling it.
     */
    fun setUsePrimary(usePrimary: Boolean) {
        this.usePrimary = usePrimary
    }

    /**
     * A null selected list counts as empty, so the group takes no positions in the adapter.
     */
    override val count: Int
        get() = if (usePrimary) primaryList?.size ?: 0 else secondaryList?.size ?: 0

    override fun getItem(position: Int): Any? = if (usePrimary) primaryList?.getOrNull(position) else secondaryList?.getOrNull(position)
}
