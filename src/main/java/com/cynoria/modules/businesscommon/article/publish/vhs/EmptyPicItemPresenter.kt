/*
 * Placeholder item with no model, rendered by PublishEmptyPicItemVh; it carries only the listener
 * the holder calls when the item is tapped.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PublishEmptyPicItemVh::class)
class EmptyPicItemPresenter(val listener: EmptyPicClickListener?) : BaseSelfRefreshPresenter<Any>(null)
