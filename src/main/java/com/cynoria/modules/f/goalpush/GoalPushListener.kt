/*
 * Callback an item uses to tell its queue it has finished.
 */
package com.cynoria.modules.f.goalpush

interface GoalPushListener {

    fun onItemFinished(item: GoalPushItem)

}
