/*
 * Title row presenter whose title string becomes the row data; the match info and jump URL are
 * optional and default to null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoalStaticTitleVh::class)
class GoalStaticTitlePresenter(title: String, val info: MatchBaseInfoResponse? = null, val jumpUrl: String? = null) : BaseSelfRefreshPresenter<String>(title)
