package com.cynoria.modules.mine.business.task.page

import com.cynoria.modules.mine.business.task.model.TaskCenterDetailModel
import com.cynoria.modules.mine.business.task.model.TaskCenterInfoModel

/** What TaskCenterPresenter hands its page; each part is null when its request failed. */
interface TaskCenterView {
    fun showTaskCenter(info: TaskCenterInfoModel?, detail: TaskCenterDetailModel?)

    /** The bind-mobile reward was claimed (true), refused (false) or the request failed (null). */
    fun showSignStatus(success: Boolean?)

    /** The daily free V-beans were claimed (true), refused (false) or the request failed (null). */
    fun showBindStatus(success: Boolean?)
}
