/*
 * A confirm tap checks the number and code, then picks the request by whether a WeChat code extra
 * is present. bind sends that request under the floating loading dialog and hands the returned
 * token to UserLoginRepository.loginWithToken on the io scheduler, observing the result on the
 * main thread. onBound and onError both return without touching the screen when isUnSafeState is
 * true. A bind counts as successful only when the login result carries non-null base info.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.mine.business.login.UserLoginPhoneInputHelper
import com.cynoria.modules.mine.business.login.UserLoginRepository
import com.cynoria.modules.mine.business.login.model.BindCodeRequest
import com.cynoria.modules.mine.business.login.model.MobileLoginRequest
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.business.login.model.WechatLoginRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Binds a mobile number by SMS code. Started with a WeChat auth code (WeChat login answered that
 * the account needs a number), the number goes along with that code in a WeChat login; without
 * one, the logged-in user's number is confirmed by a mobile login. Either way the token that comes
 * back is logged in and the screen closes with RESULT_OK.
 */
class MineBindMobileActivity : BusinessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_bind_mobile)
        // Null when the screen was started without a WeChat code; start puts the extra even when
        // it is null.
        val wechatCode = intent.getStringExtra(EXTRA_WECHAT_CODE)
        val phoneInput = findViewById<EditText>(R.id.bindMobilePhoneInput)
        val codeInput = findViewById<EditText>(R.id.bindMobileCodeInput)
        findViewById<View>(R.id.bindMobileClose).setIntervalClickListener { finish() }
        findViewById<View>(R.id.bindMobileSendCode).setIntervalClickListener {
            val phone = phoneInput.text.toString()
            // An invalid number makes the send tap do nothing here.
            if (UserLoginPhoneInputHelper.isValidPhone(phone)) {
                sendCode(phone)
            }
        }
        findViewById<View>(R.id.bindMobileConfirm).setIntervalClickListener {
            val phone = phoneInput.text.toString()
            if (!UserLoginPhoneInputHelper.isValidPhone(phone)) {
                return@setIntervalClickListener
            }
            val code = codeInput.text.toString()
            // Only emptiness is checked here; the server judges whether the code is right.
            if (code.isEmpty()) {
                ArenaToast.toast("请输入正确的验证码")
                return@setIntervalClickListener
            }
            // isNullOrEmpty treats an empty extra like a missing one, so an empty code also takes
            // the mobile-login path.
            val request: BaseRequest = if (wechatCode.isNullOrEmpty()) {
                MobileLoginRequest(phone, code, null, null)
            } else {
                WechatLoginRequest(wechatCode, null, null, phone, code)
            }
            bind(request)
        }
    }

    private fun sendCode(phone: String) {
        UserLoginPhoneInputHelper.sendCode(this, BindCodeRequest(phone), findViewById<TextView>(R.id.bindMobileSendCode))
    }

    private fun bind(request: BaseRequest) {
        showFloatLoadingDialog()
        // The loading dialog stays up through the request and the login chain, and only onBound or
        // onError dismisses it.
        NetworkClient.getInstance().send(request, object : BusinessResponseCallback<UserTokenModel>() {
            override fun onSuccess(data: UserTokenModel?) {
                // A null token still goes to loginWithToken. The bind succeeds only if
                // result.first, the base info, is non-null, so a failed base-info load also counts
                // as a failed bind.
                UserLoginRepository.loginWithToken(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result -> onBound(result.first != null) }, { onBound(false) })
            }

            // Shows the server's message when there is one and the generic network error
            // otherwise; the screen stays open so the user can try again.
            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                if (isUnSafeState()) return
                dismissFloatLoadingDialog()
                ArenaToast.toast(businessException?.msg ?: getString(R.string.common_network_error))
            }
        })
    }

    /**
     * Both outcomes of the login chain arrive here, and an error in that chain counts as a
     * failure.
     */
    private fun onBound(success: Boolean) {
        if (isUnSafeState()) return
        dismissFloatLoadingDialog()
        if (success) {
            ArenaToast.toast("绑定成功")
            // Lets a caller that started this screen for a result know the number was bound.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            ArenaToast.toast("绑定失败")
        }
    }

    companion object {
        private const val EXTRA_WECHAT_CODE = "wechat_code"

        fun start(context: Context, wechatCode: String? = null) {
            val intent = Intent(context, MineBindMobileActivity::class.java)
            intent.putExtra(EXTRA_WECHAT_CODE, wechatCode)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
