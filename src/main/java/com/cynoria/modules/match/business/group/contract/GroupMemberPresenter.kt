/*
 * Contract for adding and removing a group member by id. Results are reported back to a member
 * view.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface GroupMemberPresenter : BaseMvpContract.IMvpPresenter {
    fun addMember(memberId: String?)

    fun removeMember(memberId: String?)
}
