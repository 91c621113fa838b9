/*
 * Row presenter for one time slice: its title plus home and away ratios and totals are kept as
 * fields, and the row data is null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoldNumStaticItemVh::class)
class GoldNumStaticItemPresenter(
    val timeTitle: String,
    val homeRatio: Float,
    val awayRatio: Float,
    val homeTotal: Int,
    val awayTotal: Int
) : BaseSelfRefreshPresenter<Any>(null)
