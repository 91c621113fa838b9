/*
 * Placeholder row with no data of its own, drawn by the view holder named in its annotation.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PageDataEmpttMatchItemPresenterVh::class)
class EmptyMatchPresenter : BasePresenter<Any>(null)
