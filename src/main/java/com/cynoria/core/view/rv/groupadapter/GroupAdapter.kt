/*
 * Shows several ChildAdapters as one flat RecyclerView list. Children sit back to back in
 * mChildList order, so a flat position maps to a child by adding up the item counts of the
 * children before it. getItem, getOldRealIndex, indexOfItem and getItemCount each walk the list
 * this way on every call. Attaching a child hands it the shared mParentCallback, through which its
 * notify calls come back here as flat positions. View types and view holders come from a
 * RendererAdapterDelegate that looks items up through getItem.
 */
package com.cynoria.core.view.rv.groupadapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.view.rv.base.BaseRvAdapter
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.render.RendererAdapterDelegate

/**
 * description: 多种Adapter进行嵌套
 */
class GroupAdapter : BaseRvAdapter<BaseVh<Any>>(), GroupAdapterParentContract {


    /**
     * A single callback shared by every attached child. It reaches back into this adapter through
     * GroupAdapterParentContract.
     */
    private val mParentCallback = GroupAdapterCallback(this)
    private val mChildList: MutableList<ChildAdapter> = mutableListOf()
    /**
     * Resolves view types from the flattened item at a position, so every child's items go through
     * the same renderer lookup.
     */
    private val mDelegate = RendererAdapterDelegate<RecyclerView.ViewHolder> {
        getItem(it)
    }
    /**
     * Scratch map from each child's first flat position to that child. It is cleared and refilled
     * on every getItem call.
     */
    private val mAssistArr = SparseArray<ChildAdapter>()

    override fun getItem(position: Int): Any? {
        //保存每个组件对应于adapter的开始位置
        val assistArr = mAssistArr.also { it.clear() }
        var count = 0
        mChildList.forEach {
            val childCount: Int = it.itemCount
            assistArr.put(count, it)
            count += childCount
        }
        // Scans the start offsets from highest to lowest and takes the first one not above
        // position. With child counts 3, 0 and 2, the map holds 0 for the first child and 3 for
        // the third, because the empty second child's key 3 is overwritten. Position 4 then
        // returns item 1 of the third child.
        for (i in assistArr.size() - 1 downTo 0) {
            val index = assistArr.keyAt(i)
            if (position >= index) {
                return assistArr[index].getItem(position - index)
            }
        }
        // Reached when the child list is empty or position is negative.
        return null
    }

    /**
     * 通过组件的偏移position获取real position
     */
    override fun getOldRealIndex(
        group: ChildAdapter?,
        posInGroupBeforeChange: Int
    ): Int? {
        // With child counts 3 and 5, offset 2 in the second child gives 3 + 2 = 5. The result is
        // null when the child is not in mChildList, and the callback then drops the event.
        if (group == null) return null
        var count = 0
        for (adapter: ChildAdapter in mChildList) {
            if (adapter == group) {
                return count + posInGroupBeforeChange
            }
            val itemCount: Int = adapter.itemCount
            count += itemCount
        }
        return null
    }

    /**
     * 通过Item获取真实的index
     */
    override fun indexOfItem(item: Any?): Int {
        // Returns the first match in child order, shifted by the counts of the earlier children,
        // or -1 if no child has the item.
        if (item == null) return -1
        var count = 0
        mChildList.forEach {
            val realIndex: Int = it.indexOfItem(item)
            if (realIndex >= 0) {
                return realIndex + count
            }
            count += it.itemCount
        }
        return -1
    }

    /***********************注册/切换*******************************/
    private fun addCallbackToAll() {
        mChildList.forEach {
            it.groupParentCallback = mParentCallback
        }
    }

    private fun addCallbackToChild(childAdapter: ChildAdapter?) {
        if (childAdapter == null) return
        childAdapter.groupParentCallback = mParentCallback
    }

    private fun removeCallbackFromAll() {
        mChildList.forEach {
            it.groupParentCallback = null
        }
    }

    private fun removeCallbackFromChild(childAdapter: ChildAdapter?) {
        if (childAdapter == null) return
        childAdapter.groupParentCallback = null
    }

    /**
     * Callbacks are cleared first, so the old children stop forwarding before onDetachFromParent
     * runs on them.
     */
    fun setChildAdapters(childs: List<ChildAdapter>?) {
        removeCallbackFromAll()
        mChildList.forEach { it.onDetachFromParent() }
        mChildList.clear()
        if (!childs.isNullOrEmpty()) {
            mChildList.addAll(childs)
        }
        addCallbackToAll()
    }

    /**
     * None of the add or remove methods calls a notify method on this adapter.
     */
    fun addChildAdapters(childs: List<ChildAdapter>?) {
        if (childs.isNullOrEmpty()) return
        mChildList.addAll(childs)
        childs.forEach {
            addCallbackToChild(it)
        }
    }

    fun addChildAdapter(child: ChildAdapter? = null) {
        if (child == null) return
        mChildList.add(child)
        addCallbackToChild(child)
    }

    fun removeChildAdapter(child: ChildAdapter? = null) {
        if (child == null) return
        mChildList.remove(child)
        removeCallbackFromChild(child)
    }

    /**********************重写部分**********************************/
    override fun getItemCount(): Int {
        var count = 0
        mChildList.forEach {
            count += it.itemCount
        }
        return count
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVh<Any> {
        // Only a null result reaches the IllegalStateException. A holder of some other class fails
        // at the cast instead.
        return mDelegate.createViewHolder(parent, viewType) as BaseVh<Any>?
            ?: throw IllegalStateException("can't initiate proper type ViewHolder")
    }

    /**
     * Left empty. Binding is done in the payload overload below.
     */
    override fun onBindViewHolder(
        holder: BaseVh<Any>,
        position: Int
    ) {
    }

    override fun onBindViewHolder(
        holder: BaseVh<Any>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // A non-empty payload list, such as one from notifyItemRangeChanged with a payload, is
        // bound as a partial update through onBindArea.
        if (payloads.isNotEmpty()) {
            holder.onBindArea(getItem(position), position, payloads)
        }else{
            holder.onBind(getItem(position), position)
        }
    }

    @CallSuper
    override fun getItemViewType(position: Int): Int {
        return mDelegate.getViewHolderType(position)
    }

    /**
     * Gives GroupAdapterCallback access to this adapter's notify methods.
     */
    override fun parentAdapter(): GroupAdapter {
        return this
    }


}
