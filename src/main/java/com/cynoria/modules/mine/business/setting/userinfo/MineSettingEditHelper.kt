package com.cynoria.modules.mine.business.setting.userinfo

import android.app.Activity
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * Sends one profile edit (/user/base/edit); on success the held base info takes the new value
 * (so every login-state observer sees it) and the page closes with RESULT_OK; a failure shows the
 * server's message, and closes the page too when [finishOnError] (a page with no screen of its own).
 */
internal fun BaseActivity.sendUserInfoEdit(request: BaseRequest, finishOnError: Boolean = false, applyTo: (UserBaseInfoModel) -> Unit) {
    showFloatLoadingDialog()
    NetworkClient.getInstance().sendAuth(request, object : BusinessResponseCallback<BaseResponse>() {
        override fun onSuccess(data: BaseResponse?) {
            if (isUnSafeState()) return
            dismissFloatLoadingDialog()
            val manager = UserLoginManager.getInstance()
            manager.getUserBaseInfo()?.let {
                applyTo(it)
                manager.setUserBaseInfo(it)
            }
            ArenaToast.toast("修改成功")
            setResult(Activity.RESULT_OK)
            finish()
        }

        override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
            if (isUnSafeState()) return
            dismissFloatLoadingDialog()
            ArenaToast.toast(businessException?.msg ?: getString(R.string.common_network_error))
            if (finishOnError) finish()
        }
    })
}
