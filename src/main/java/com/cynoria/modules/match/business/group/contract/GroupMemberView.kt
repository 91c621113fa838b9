/*
 * View side of the member contract: it shows the wrapped list items and, after each add or remove,
 * receives the affected id, or null on failure.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface GroupMemberView : BaseMvpContract.IMvpView {
    /**
     * 显示黑名单列表
     */
    fun showMembers(data: List<Any>)

    /**
     * 操作完成回调
     * @param memberId 被操作的成员ID，失败时为null
     */
    fun onOperationDone(memberId: String?)
}
