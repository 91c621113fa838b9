/*
 * View callbacks for an apply page: a hint and an agreement to show, then a submit that ends in
 * success or an error message.
 */
package com.cynoria.modules.mine.business.vmanager.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.vmanager.model.ApplyHintResp

interface ApplyHintView : BaseMvpContract.IMvpView {
    fun showApplyHint(hint: ApplyHintResp?)
    fun showAgreement(body: String?)
    fun showApplySuccess()
    fun showApplyError(message: String)
    fun hideApplyProgress()
    fun showEmpty5()
}
