/*
 * Has only a protected constructor that passes null item data, so it carries no content.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(OverseasExpertsItemVh::class)
class OverseasExpertsItemPresenter protected constructor() : BaseSelfRefreshPresenter<String>(null)
