/*
 * Lets GroupAdapterCallback map child positions and reach the GroupAdapter it notifies.
 */
package com.cynoria.core.view.rv.groupadapter

/**
 * description: 定义GroupAdapter内部子父关系
 */
interface GroupAdapterParentContract {

    fun getOldRealIndex(group: ChildAdapter?, posInGroupBeforeChange: Int): Int?
    fun indexOfItem(item: Any?): Int
    fun parentAdapter(): GroupAdapter
}
