/*
 * Open title row presenter that only subclasses can construct; @JvmOverloads adds a no-argument
 * constructor in which title defaults to null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NewLiveCommonTitleVh::class)
open class NewLiveCommonTitlePresenter @JvmOverloads protected constructor(title: String? = null) : BaseSelfRefreshPresenter<String>(title)
