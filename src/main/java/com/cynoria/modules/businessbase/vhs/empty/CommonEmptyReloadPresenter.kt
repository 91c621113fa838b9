package com.cynoria.modules.businessbase.vhs.empty

import android.view.View
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * description: 用于集合的刷新用的vh
 */
@RenderedViewHolder(CommonEmptyReloadVh::class)
class CommonEmptyReloadPresenter(val isNeedReload:Boolean, val callBack:((view:View) -> Unit)? = null, val msg:String? = null) : BaseSelfRefreshPresenter<Any>(null)
