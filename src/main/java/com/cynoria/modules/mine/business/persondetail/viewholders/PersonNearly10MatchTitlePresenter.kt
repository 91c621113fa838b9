/*
 * A row with no item data that carries only a title string, drawn by PersonNearly10MatchItemVh.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PersonNearly10MatchItemVh::class)
class PersonNearly10MatchTitlePresenter(val title: String) :
	BasePresenter<Any>(null)
