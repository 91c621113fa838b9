/*
 * Holds one count option as a string, plus the callback that PlanSelectCountItemVh calls with it
 * when tapped.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PlanSelectCountItemVh::class)
class PlanSelectCountPresenter(model: String, val callback: (String) -> Unit) : BaseSelfRefreshPresenter<String>(model)
