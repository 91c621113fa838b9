/*
 * Function list entry with a title, an icon resource and a callback that receives a Context and
 * the presenter itself. Its optional show text goes to BaseSelfRefreshPresenter, and
 * MineMainTabFuncListVh renders it.
 */
package com.cynoria.modules.mine.business.maintab.funclist

import android.content.Context
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MineMainTabFuncListVh::class)
class MineMainTabFuncPresenter(
    val title: String,
    val icon: Int,
    showText: String?,
    val callback: (Context, MineMainTabFuncPresenter) -> Unit
) : BaseSelfRefreshPresenter<String>(showText)
