/*
 * Carries an icon, title and description, each nullable, as plain properties; the base item data
 * is null, and the annotation names VipColumnTitleVh.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VipColumnTitleVh::class)
class VipColumnTitlePresenter(val icon: String?,
                              val title: String?,
                              val desc: String?) : BaseSelfRefreshPresenter<Any>(null) {
}
