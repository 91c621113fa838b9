/*
 * Typed as Any and given an empty string, it carries no content for PredictMoreVh.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PredictMoreVh::class)
class PredictMorePresenter : BaseSelfRefreshPresenter<Any>("")
