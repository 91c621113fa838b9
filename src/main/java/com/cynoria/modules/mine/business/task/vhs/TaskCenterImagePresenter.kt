/*
 * Wraps one TaskCenterImageModel as a list item, which the annotation binds through
 * TaskCenterImageVh.
 */
package com.cynoria.modules.mine.business.task.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.task.model.TaskCenterImageModel

@RenderedViewHolder(TaskCenterImageVh::class)
class TaskCenterImagePresenter(info: TaskCenterImageModel?)
    : BasePresenter<TaskCenterImageModel>(info)
