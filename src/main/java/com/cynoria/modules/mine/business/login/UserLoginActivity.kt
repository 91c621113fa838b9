package com.cynoria.modules.mine.business.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.mine.business.login.callback.AdItemListener
import com.cynoria.modules.mine.business.login.callback.ArticleTextItem
import com.cynoria.modules.mine.business.login.model.SendMobileCodeRequest
import com.cynoria.modules.mine.service.UserLoginManager

/**
 * The login screen: phone number + SMS code (UserLoginPhoneInputHelper) or WeChat
 * (UserLoginWechatHelper). Both need the user agreement accepted first; the send button counts
 * down once a code went out. One-key login is the operator's page (JVerification), not this one.
 */
class UserLoginActivity : BusinessBaseActivity(), AdItemListener, ArticleTextItem {

    private lateinit var phoneHelper: UserLoginPhoneInputHelper
    private lateinit var wechatHelper: UserLoginWechatHelper
    private var agreed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)
        val rootView = findViewById<View>(R.id.userLoginRoot)
        findViewById<View>(R.id.userLoginClose).setIntervalClickListener { finish() }
        findViewById<View>(R.id.userLoginAgreeBt).setIntervalClickListener {
            agreed = !agreed
            it.isSelected = agreed
            findViewById<View>(R.id.userLoginWaringFrame).visibility = View.GONE
        }
        phoneHelper = UserLoginPhoneInputHelper(rootView, this, this)
        phoneHelper.initView(UserLoginManager.getInstance().getSavedPhone())
        wechatHelper = UserLoginWechatHelper(this, rootView, this)
        wechatHelper.bindWechatButton(null, null)
    }

    /** Login goes ahead only with the agreement accepted; otherwise the reminder shows. */
    override fun canLogin(): Boolean {
        if (!agreed) {
            findViewById<View>(R.id.userLoginWaringFrame).visibility = View.VISIBLE
            ArenaToast.toast("请先阅读并同意用户协议和隐私政策")
        }
        return agreed
    }

    override fun onSendCode(phone: String) {
        UserLoginPhoneInputHelper.sendCode(this, SendMobileCodeRequest(phone), findViewById(R.id.login_code_send))
    }

    companion object {
        /** The name some callers reach the starters by: `launcher.start(true)`. */
        val launcher: Companion get() = this

        /** Opens the login screen from anywhere (a new task when there is no activity). */
        fun start(dialog: Boolean? = true) {
            startLogin(dialog)
        }

        /**
         * [dialog] asks for the one-key page first where the device offers it; it never does
         * here (see JVerification), so the login screen opens.
         */
        fun startLogin(dialog: Boolean? = true) {
            val context = ApplicationUtil.getGlobalContext() ?: return
            context.startActivity(newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun startLoginForResult(fragment: Fragment?, requestCode: Int) {
            val context = fragment?.context ?: return
            fragment.startActivityForResult(newIntent(context), requestCode)
        }

        private fun newIntent(context: Context) = Intent(context, UserLoginActivity::class.java)
    }
}
