/*
 * Item holding a title and a callback that receives a Context and this item;
 * MineMainTabClearCacheVh renders it.
 */
package com.cynoria.modules.mine.business.maintab.funclist

import android.content.Context
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MineMainTabClearCacheVh::class)
class MineMainTabClearCacheItem(
    val title: String,
    val callback: (Context, MineMainTabClearCacheItem) -> Unit
)
