/*
 * Callback that EveryDayTaskVh invokes with a daily task's type and jump URL.
 */
package com.cynoria.modules.mine.business.task.vhs

interface TaskJumpListener {

    fun onJump(type: Int?, url: String?)
}
