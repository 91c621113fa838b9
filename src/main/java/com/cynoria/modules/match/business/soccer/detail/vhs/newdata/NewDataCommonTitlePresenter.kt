/*
 * A generic title row drawn by NewDataCommonTitleVh, whose title becomes the row data; the
 * background flags default to false and the text size defaults to 13f, though all three accept
 * null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NewDataCommonTitleVh::class)
class NewDataCommonTitlePresenter(
    title: String,
    val removeTopBg: Boolean? = false,
    val removeBottomBg: Boolean? = false,
    val textSize: Float? = 13f,
) : BaseSelfRefreshPresenter<String>(title) {

}
