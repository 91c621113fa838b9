/*
 * A block header with no item data that carries only a title string, drawn by
 * PersonPredictBlockTitleVh.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PersonPredictBlockTitleVh::class)
class PersonPredictBlockTitlePresenter(val title: String) : BasePresenter<Any>(null)
