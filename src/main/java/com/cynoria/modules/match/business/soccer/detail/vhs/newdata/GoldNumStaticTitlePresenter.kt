/*
 * Title row presenter with no fields and null row data, bound to GoldNumStaticTitleVh.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoldNumStaticTitleVh::class)
class GoldNumStaticTitlePresenter : BaseSelfRefreshPresenter<Any>(null)
