/*
 * A self-refreshing row with no item data that carries only a nullable uid, drawn by
 * PersonVoteArticleTitleVh.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PersonVoteArticleTitleVh::class)
class PersonVoteArticleTitlePresenter(val uid: String?) :
	BaseSelfRefreshPresenter<Any>(null)
