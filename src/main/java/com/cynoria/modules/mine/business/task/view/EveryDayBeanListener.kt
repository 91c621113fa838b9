/*
 * Callback that EveryDayBeanView invokes when its claim button is tapped in state 2.
 */
package com.cynoria.modules.mine.business.task.view

interface EveryDayBeanListener {

    fun onGetBeanClick()
}
