/*
 * Runs the phone-number login form: a phone field capped by an input filter, links to the user
 * agreement and privacy policy, a send-code button and a login button. Login takes two stages: a
 * MobileLoginRequest goes out on an IO thread, and on success its token is handed to
 * UserLoginRepository's token login, whose result either closes the activity with RESULT_OK or
 * shows a failure toast. The channel and data set through setChannelInfo are sent with that
 * request and stay null if it was never called. The companion holds the send-code request with its
 * 60-second button countdown, the phone length check and the button texts, which the instance
 * methods reuse.
 */
package com.cynoria.modules.mine.business.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fm.openinstall.OpenInstall
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.mine.business.login.callback.AdItemListener
import com.cynoria.modules.mine.business.login.extra.UserExtraInfoManager
import com.cynoria.modules.mine.business.login.model.MobileLoginRequest
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserLoginPhoneInputHelper(
    val rootView: View,
    val loginActivity: UserLoginActivity,
    val callback: AdItemListener
) {

    /**
     * One filter instance is kept for the helper and installed on the phone field in initView.
     */
    private val phoneFilter = PhoneLengthFilter()

    /**
     * Sent as channelCode and bindData in performLogin; both remain null until setChannelInfo
     * runs.
     */
    private var channel: String? = null
    private var data: String? = null

    fun setChannelInfo(channel: String, data: String) {
        this.channel = channel
        this.data = data
    }

    /**
     * The buttons do nothing until this has run. The filter is installed after setText, so
     * oldPhone is shown as given even when it is longer than 11 characters.
     */
    fun initView(oldPhone: String) {
        rootView.findViewById<EditText>(R.id.login_input_phone).setText(oldPhone)
        rootView.findViewById<EditText>(R.id.login_input_phone).clearFocus()
        // Assigning a new array replaces any filters the field already had, including a length
        // limit set in the layout.
        rootView.findViewById<EditText>(R.id.login_input_phone).filters = arrayOf(phoneFilter)
        rootView.findViewById<View>(R.id.userLoginProtocolBt).setIntervalClickListener {
            SchemeRouter.route(
                it.context,
                AppBaseInfoManager.instance.userAgreementUrl
            )
        }
        rootView.findViewById<View>(R.id.userLoginPrivacyPolicy).setIntervalClickListener {
            SchemeRouter.route(
                it.context,
                AppBaseInfoManager.instance.privacyPolicyUrl
            )
        }
        // The code is requested only through callback.onSendCode. The countdown is shown only when
        // updateCountdown, onCountdownFinished or the companion's startCountdown drive the button.
        rootView.findViewById<View>(R.id.login_code_send).setIntervalClickListener {
            val phone = rootView.findViewById<EditText>(R.id.login_input_phone).text.toString()
            if (isValidPhone(phone)) {
                callback.onSendCode(phone)
            }
        }

        // The keyboard is hidden before any check, so it closes even when validation then stops
        // the login. The checks run in order: phone length, a non-empty code, then
        // callback.canLogin().
        rootView.findViewById<View>(R.id.login_btn).setIntervalClickListener {
            val inputMethodManager =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                0
            )//强制隐藏键盘

            val phone = rootView.findViewById<EditText>(R.id.login_input_phone).text.toString()
            if (!isValidPhone(phone)) {
                return@setIntervalClickListener
            }
            // isNullOrEmpty rejects only an empty field, so a code made only of spaces still goes
            // to the server.
            val imageCode = rootView.findViewById<EditText>(R.id.loginCodeInput).text
            if (imageCode.isNullOrEmpty()) {
                ArenaToast.toast("请输入正确的验证码")
                return@setIntervalClickListener
            }
            if (callback.canLogin()) {
                performLogin(phone, imageCode.toString())
            }
        }
    }

    fun updateCountdown(countdown: Long) {
        showCountdown(rootView.findViewById(R.id.login_code_send), countdown)
    }

    fun onCountdownFinished() {
        showSendAgain(rootView.findViewById(R.id.login_code_send))
    }

    /**
     * The request object is built on the calling thread, the network call runs inside map on the
     * IO scheduler, and the result is delivered on the main thread. Anything thrown along the way
     * reaches logLoginFailure, which only prints the stack trace and shows the user nothing.
     */
    private fun performLogin(phone: String, imageCode: String) {
        Observable.just(
            MobileLoginRequest(
                phoneNum = phone,
                verifyCode = imageCode,
                channelCode = channel,
                bindData = data
            )
        )
            .map(::toLoginResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { holder -> onLoginResponse(phone, holder) },
                { error -> logLoginFailure(error) }
            )
    }

    /**
     * Wrapping the response in a Holder lets a null response pass through map, since RxJava 2 does
     * not allow map to emit null. onLoginResponse therefore reads the value as nullable.
     */
    private fun toLoginResponse(request: MobileLoginRequest): Holder<Response<UserTokenModel>> {
        val response = NetworkClient.getInstance()
            .request(request, UserTokenModel::class.java)
        return Holder(response)
    }

    private fun onLoginResponse(
        phone: String,
        holder: Holder<Response<UserTokenModel>>
    ) {
        val response = holder.value
        // If the holder is empty or isSucceed is not true, this falls through to error handling.
        if (response?.isSucceed == true) {
            loginWithToken(response.get(), phone)
            return
        }

        // Only a BusinessRequestException with a non-empty msg produces a toast. Any other
        // exception, or a missing response, ends here silently.
        val responseError = response?.exception
        val businessError = responseError as? BusinessRequestException
        if (!businessError?.msg.isNullOrEmpty()) {
            ArenaToast.toast(businessError?.msg)
        }
    }

    private fun logLoginFailure(error: Throwable) {
        error.printStackTrace()
    }

    private fun loginWithToken(tokenModel: UserTokenModel, phone: String) {
        requestTokenLogin(tokenModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tokenLoginResponse ->
                    onLoginResult(phone, tokenLoginResponse)
                },
                { error -> onLoginError(error) }
            )
    }

    /**
     * The empty string only triggers the chain. Because the repository call sits inside flatMap,
     * it is made on the IO thread chosen by subscribeOn rather than on the caller's thread.
     */
    private fun requestTokenLogin(tokenModel: UserTokenModel) =
        Observable.just("")
            .flatMap { UserLoginRepository.instance.loginWithToken(tokenModel) }

    /**
     * A non-null first element counts as success and the second element is ignored. On success,
     * extra user info is fetched, the registration is reported to OpenInstall, the phone is saved,
     * and the activity is finished with RESULT_OK before the toast appears. On failure, null is
     * passed to UserLoginManager.login.
     */
    private fun onLoginResult(phone: String, tokenLoginResponse: Pair<UserTokenModel?, *>) {
        if (tokenLoginResponse.first != null) {
            UserExtraInfoManager.instanceLazy.fetchExtraInfo()
            OpenInstall.reportRegister()
            loginActivity.apply {
                UserLoginManager.instanceHolder.savePhone(phone)
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            ArenaToast.toast("登录成功")
        } else {
            ArenaToast.toast("登录失败")
            UserLoginManager.instanceHolder.login(null)
        }
    }

    /**
     * The error itself is discarded; every failure shows the same toast.
     */
    private fun onLoginError(error: Throwable) {
        ArenaToast.toast("登录失败")
    }

    // Rejects further input once the field already holds 11 characters
    class PhoneLengthFilter : InputFilter {
        /**
         * Only the current length of dest is checked, not the length after source is inserted. For
         * example, at 10 characters one typed digit is accepted, making 11; at 11 characters the
         * next keystroke returns "" and is dropped. isValidPhone still rejects any length other
         * than 11 when the buttons are pressed.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            val destLength = dest?.length ?: 0
            return if (destLength >= 11) {
                ""
            } else {
                source ?: ""
            }
        }
    }

    companion object {
        /**
         * Used with a 1000 ms tick interval, so the button counts down for one minute.
         */
        private const val COUNTDOWN_MILLIS = 60_000L

        private fun showCountdown(sendButton: TextView, countdown: Long) {
            sendButton.isEnabled = false
            sendButton.text = "重新发送(${countdown}s)"
        }

        private fun showSendAgain(sendButton: TextView) {
            sendButton.isEnabled = true
            sendButton.text = "重新发送"
        }

        /**
         * Sends a code [request] for [host] (the login screen, the bind-mobile screen): once it went
         * out, [sendButton] counts down 60 s before another code may be asked for (the count stops
         * with the screen); a refusal shows the server's message.
         */
        fun sendCode(host: BusinessBaseActivity, request: BaseRequest, sendButton: TextView) {
            // Both callbacks return early when host.isUnSafeState() is true, so no toast or
            // countdown runs then. An error shows the server's msg, or the common_network_error
            // string when there is no business message.
            NetworkClient.getInstance().send(request, object : BusinessResponseCallback<BaseResponse>() {
                override fun onSuccess(data: BaseResponse?) {
                    if (host.isUnSafeState()) return
                    ArenaToast.toast("验证码已发送")
                    startCountdown(host, sendButton)
                }

                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    if (host.isUnSafeState()) return
                    ArenaToast.toast(businessException?.msg ?: host.getString(R.string.common_network_error))
                }
            })
        }

        private fun startCountdown(host: LifecycleOwner, sendButton: TextView) {
            // onTick rounds the seconds up because the remaining milliseconds fall just short of
            // whole seconds. For example, 59_998 becomes (59_998 + 999) / 1000 = 60, and 500
            // becomes 1, so the button never shows 0 s before onFinish resets it.
            val timer = object : CountDownTimer(COUNTDOWN_MILLIS, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    showCountdown(sendButton, (millisUntilFinished + 999) / 1000)
                }

                override fun onFinish() {
                    showSendAgain(sendButton)
                }
            }.start()
            // Each call adds its own timer and its own observer. The observer cancels the timer at
            // ON_DESTROY so that later ticks do not write to the destroyed screen's button.
            host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) timer.cancel()
            })
        }

        /**
         * Only the length is checked: null or any length other than 11 returns false and also
         * shows the toast.
         */
        fun isValidPhone(phone: String?): Boolean {
            if (phone?.length != 11) {
                ArenaToast.toast("请输入正确手机号")
                return false
            }
            return true
        }
    }
}
