/*
 * Runs WeChat login. The button starts WeChat authorization through WxApiHelper, and the result
 * comes back on the "wechat_auth_result" LiveEventBus channel, observed for the lifecycle of
 * loginActivity. A valid code is sent as a WechatLoginRequest on an IO thread. On success the
 * returned token goes through UserLoginRepository's token login. Business error code 6002 opens
 * MineBindMobileActivity with the code, and other business errors show the server's message. A
 * successful token login fetches extra user info and finishes the activity with RESULT_OK.
 */
package com.cynoria.modules.mine.business.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.matesport.wxhelper.WxAuthResult
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.business.login.callback.ArticleTextItem
import com.cynoria.modules.mine.business.login.extra.UserExtraInfoManager
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.business.login.model.WechatLoginRequest
import com.cynoria.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserLoginWechatHelper(
    val loginActivity: UserLoginActivity,
    val rootView: View,
    val callback: ArticleTextItem
) {

    /**
     * channel and data are captured when this is called, not when login happens. Each call
     * registers one more observer, so repeated calls would send one login request per observer for
     * a single authorization result.
     */
    fun bindWechatButton(channel: String?, data: String?) {
        val wechatButton = rootView.findViewById<View>(R.id.userLoginWechat)
        wechatButton.setIntervalClickListener {
            if (callback.canLogin()) {
                WxApiHelper.instance.launchLogin(it.context)
            }
        }
        // Because the observer is tied to loginActivity's lifecycle, results are delivered only
        // while that activity is active and stop once it is destroyed.
        LiveEventBus.get("wechat_auth_result", WxAuthResult::class.java)
            .observe(loginActivity) {
                val code = it?.code
                // A null event, a result with success false, or a missing code all lead to the
                // same failure toast.
                if (it == null || !it.success || code == null) {
                    ArenaToast.toast("授权失败")
                } else {
                    loginWithWechatCode(code, channel, data)
                }
            }
    }

    private fun loginWithWechatCode(wechatCode: String, channel: String?, data: String?) {
        Observable.just(
            WechatLoginRequest(
                wechatCode,
                channel,
                data,
                null,
                null
            )
        )
            .map { toLoginResponse(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { holder ->
                    onWechatLoginResponse(wechatCode, holder)
                },
                { error -> onWechatLoginError(error) }
            )
    }

    /**
     * The response is wrapped in a Holder because RxJava 2 does not allow map to emit null;
     * onWechatLoginResponse reads the value as nullable.
     */
    private fun toLoginResponse(request: WechatLoginRequest): Holder<Response<UserTokenModel>> {
        val response = NetworkClient.getInstance()
            .request(request, UserTokenModel::class.java)
        return Holder(response)
    }

    private fun onWechatLoginResponse(
        wechatCode: String,
        holder: Holder<Response<UserTokenModel>>
    ) {
        val response = holder.value
        if (response?.isSucceed == true) {
            loginWithToken(response.get())
            return
        }

        val responseError = response?.exception
        val businessError = responseError as? BusinessRequestException
        // For this code, MineBindMobileActivity is started with the WeChat code and no toast is
        // shown, whatever msg the error carries.
        if (businessError?.code == 6002) {
            MineBindMobileActivity.start(loginActivity, wechatCode)
            return
        }

        // Any other failure without a business msg, including a missing response, ends silently.
        if (!businessError?.msg.isNullOrEmpty()) {
            ArenaToast.toast(businessError?.msg)
        }
    }

    /**
     * A thrown error shows the common network error string. The phone helper, by contrast, only
     * prints the stack trace in this case.
     */
    private fun onWechatLoginError(error: Throwable) {
        ArenaToast.toast(R.string.common_network_error)
    }

    private fun loginWithToken(tokenModel: UserTokenModel) {
        requestTokenLogin(tokenModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tokenLoginResponse ->
                    onTokenLoginResult(tokenLoginResponse)
                },
                { error -> onTokenLoginError(error) }
            )
    }

    /**
     * The empty string only triggers the chain, so the repository call inside flatMap runs on the
     * IO thread chosen by subscribeOn.
     */
    private fun requestTokenLogin(tokenModel: UserTokenModel) =
        Observable.just("")
            .flatMap { UserLoginRepository.instance.loginWithToken(tokenModel) }

    /**
     * A non-null first element means success. Compared with the phone flow, success shows no toast
     * and makes no OpenInstall report, and failure only shows a toast.
     */
    private fun onTokenLoginResult(tokenLoginResponse: Pair<UserTokenModel?, *>) {
        if (tokenLoginResponse.first != null) {
            UserExtraInfoManager.instanceLazy.fetchExtraInfo()
            loginActivity.apply {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            ArenaToast.toast("登录失败")
        }
    }

    private fun onTokenLoginError(error: Throwable) {
        ArenaToast.toast("登录失败")
    }
}
