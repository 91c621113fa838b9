/*
 * Callbacks the message center receives: a new group list to show, and completion of an operation.
 */
package com.cynoria.modules.mine.business.message.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface MessageCenterView : BaseMvpContract.IMvpView {

    fun showMessageGroups(result: List<Any>)

    fun onOperationSuccess()

}
