/*
 * Called with its own item when a BottomSelectPopwindow row is tapped.
 */
package com.cynoria.core.view.pop

interface BottomSelectPopwindowItemCallback {
    fun onItemClick(item: BottomSelectPopwindowItem)
}
