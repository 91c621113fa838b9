/*
 * List item for the empty add-picture cell; the annotation binds it to PublishFeedEmptyPicItemVh,
 * and it carries only the click listener.
 */
package com.cynoria.modules.mine.business.setting.userinfo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PublishFeedEmptyPicItemVh::class)
class PublishFeedEmptyPicItem(
    val listener: EmptyPicClickListener?
) : BaseSelfRefreshPresenter<Any>(null)
