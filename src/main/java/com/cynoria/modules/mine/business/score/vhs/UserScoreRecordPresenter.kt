/*
 * Wraps one score record model, and its annotation ties it to UserScoreRecordItemVh, which renders
 * it.
 */
package com.cynoria.modules.mine.business.score.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.score.model.UserScoreRecordModel

@RenderedViewHolder(UserScoreRecordItemVh::class)
class UserScoreRecordPresenter(model: UserScoreRecordModel) : BasePresenter<UserScoreRecordModel>(model)
