package com.cynoria.modules.mvp.mine.vmanager.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.mine.business.vmanager.contract.ApplyHintView
import com.cynoria.modules.mine.business.vmanager.model.ApplyDvRequest
import com.cynoria.modules.mine.business.vmanager.model.ApplyHintResp
import com.cynoria.modules.mine.business.vmanager.model.IsCheckRequest
import com.cynoria.modules.mine.business.vmanager.model.SendCodeRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * The we-media (big-V) apply form: the hint and service WeChat of `/dv/user/is-check`, the form's
 * check, the phone code of `/dv/user/send-code` and the application `/dv/user/apply-dv`.
 */
class ApplyWeMediaPresenter : BaseMvpContract.IMvpPresenter {

    private var view: ApplyHintView? = null

    fun attachView(view: ApplyHintView) {
        this.view = view
    }

    /** The page's bottom hint; a failed request shows none (and ends the loading). */
    fun loadApplyHint() {
        NetworkClient.getInstance().send(IsCheckRequest().apply { tag = this@ApplyWeMediaPresenter },
            object : BusinessResponseCallback<ApplyHintResp>() {
                override fun onSuccess(data: ApplyHintResp?) {
                    view?.showApplyHint(data)
                }

                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    view?.showApplyHint(null)
                }
            })
    }

    /**
     * Every part of the form must be there before the phone is asked for: the first one missing
     * is named in a toast and the form is refused.
     */
    fun checkApplyInfo(
        avatarUrl: String?,
        nickName: String?,
        userDesc: String?,
        realName: String?,
        cardNumber: String?,
        cardImageUrl: String?
    ): Boolean {
        val missing = when {
            avatarUrl.isNullOrEmpty() -> "请上传头像"
            nickName.isNullOrBlank() -> "请输入昵称"
            userDesc.isNullOrBlank() -> "请输入简介"
            realName.isNullOrBlank() -> "请输入真实姓名"
            cardNumber.isNullOrBlank() -> "请输入证件号码"
            cardImageUrl.isNullOrEmpty() -> "请上传证件照片"
            else -> null
        }
        if (missing != null) {
            ArenaToast.toast(missing)
            return false
        }
        return true
    }

    /** A failed send names the server's reason and lets the user send again at once. */
    fun sendMobileCode(mobile: String) {
        NetworkClient.getInstance().send(SendCodeRequest(mobile).apply { tag = this@ApplyWeMediaPresenter },
            object : BusinessResponseCallback<BaseResponse>() {
                override fun onSuccess(data: BaseResponse?) {
                    view?.hideApplyProgress()
                }

                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    val v = view ?: return
                    v.showApplyError(businessException?.msg ?: "验证码发送失败")
                    v.showApplySuccess()
                }
            })
    }

    /** Applied: the form closes; refused: the server's reason shows under the code field. */
    fun applyWeMedia(
        iconUrl: String,
        nickName: String,
        mobile: String,
        mobileCode: String,
        userDesc: String,
        realName: String,
        cardNumber: String,
        cardImgBack: String,
        inviteCode: String
    ) {
        val request = ApplyDvRequest(
            iconUrl, nickName, mobile, mobileCode, userDesc, realName, cardNumber, cardImgBack, inviteCode
        ).apply { tag = this@ApplyWeMediaPresenter }
        NetworkClient.getInstance().send(request, object : BusinessResponseCallback<BaseResponse>() {
            override fun onSuccess(data: BaseResponse?) {
                view?.showEmpty5()
            }

            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                view?.showAgreement(businessException?.msg)
            }
        })
    }

    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancelBySign(this)
    }
}
