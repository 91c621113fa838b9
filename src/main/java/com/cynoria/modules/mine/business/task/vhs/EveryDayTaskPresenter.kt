/*
 * Wraps one DailyTaskDetail as a list item and carries the TaskJumpListener that EveryDayTaskVh
 * calls when its button is tapped.
 */
package com.cynoria.modules.mine.business.task.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.task.model.DailyTaskDetail

@RenderedViewHolder(EveryDayTaskVh::class)
class EveryDayTaskPresenter(info: DailyTaskDetail?, val listener: TaskJumpListener)
    : BasePresenter<DailyTaskDetail>(info)
