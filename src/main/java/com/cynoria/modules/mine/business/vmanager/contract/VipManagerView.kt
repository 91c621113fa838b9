/*
 * View callbacks for an apply result (a code plus two messages) and a finished refresh.
 */
package com.cynoria.modules.mine.business.vmanager.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface VipManagerView : BaseMvpContract.IMvpView {
    fun showApplyResult(code: Int, message: String?, msg: String?)
    fun showRefreshComplete()
}
