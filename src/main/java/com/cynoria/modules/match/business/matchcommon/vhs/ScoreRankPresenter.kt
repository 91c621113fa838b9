/*
 * Wraps a CommonMatchDataScoreRankModel as a list item; the annotation names
 * CommonMatchDataScoreRankVh, which reads the model through itemData.
 */
package com.cynoria.modules.match.business.matchcommon.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel

@RenderedViewHolder(CommonMatchDataScoreRankVh::class)
class ScoreRankPresenter(model: CommonMatchDataScoreRankModel?) : BasePresenter<CommonMatchDataScoreRankModel>(model)
