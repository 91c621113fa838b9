/*
 * Renders the clear-cache row: its title, the current total cache size read through CacheUtils,
 * and a tap handler that calls the item's callback with the context and item.
 */
package com.cynoria.modules.mine.business.maintab.funclist

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.common.util.CacheUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MineMainTabClearCacheVh(val context: Context, parent: ViewGroup) :
    BaseVh<MineMainTabClearCacheItem>(context, parent, R.layout.mine_tab_func_list_cache_item) {
    override fun onBind(item: MineMainTabClearCacheItem?, position: Int) {
        itemView.setIntervalClickListener {
            item?.callback?.let { it1 -> it1(itemView.context, item) }
        }
        containerView!!.findViewById<TextView>(R.id.mineFuncListItemTitle).text = item?.title
        // Any exception while computing the size is swallowed, leaving the size text as it was.
        try {
            containerView!!.findViewById<TextView>(R.id.tvCacheSize).text =
                CacheUtils.getTotalCacheSize(itemView.context)
        } catch (e: Exception) {

        }
    }
}
