/*
 * Carries one String to MoreAwardUserVh, which the RenderedViewHolder annotation names as its view
 * holder.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(
    MoreAwardUserVh::class
)
class MoreAwardUserPresenter(url: String) : BasePresenter<String>(url)
