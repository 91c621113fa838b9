/*
 * Short-lived activity where WeChat SDK callbacks arrive. onCreate reads the wx_login extra,
 * builds the API and passes the intent to handleIntent, which calls back onReq or onResp. With the
 * login flag set, it also sends a SendAuth request whose answer returns later through onResp.
 * Responses are routed by type: auth codes go out as WxAuthResult on "wechat_auth_result" and pay
 * results as "0" or "1" on "app_wx_pay_result". Successful other responses run the share manager's
 * pending task, and the activity finishes after each response.
 */
package com.cynoria.matesport.wxhelper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.platform.share.manager.ShareManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

open class WXEntryBaseActivity  : Activity(), IWXAPIEventHandler {
    @BindIntentParam(key = "wx_login")
    private var isLogin: Boolean = false

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // The flag is read directly from the intent under the annotation's key, defaulting to
        // false.
        isLogin = intent?.getBooleanExtra("wx_login", false) ?: false
        wxApi = WxApiHelper.createApi(this)
        val isInstalled = wxApi?.isWXAppInstalled == true
        if (!isInstalled) {
            ArenaToast.toast("请先安装微信")
            finish()
        }

        // Any exception from handleIntent is caught and ignored, so onCreate goes on to the login
        // step.
        try {
            wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {

        }

        if (isLogin) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "test_login"
            wxApi?.sendReq(req)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent)
        wxApi!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        when (baseReq.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                // A message opened from WeChat passes its messageExt to MainTabActivity as extMsg
                // and closes this screen; other request types are ignored.
                if (baseReq is ShowMessageFromWX.Req) {
                    val wxMediaMessage = baseReq.message
                    val obj = wxMediaMessage?.messageExt
                    val intent = Intent(this, MainTabActivity::class.java)
                    intent.putExtra("extMsg", obj)
                    startActivity(intent)
                    finish()
                }
            }

            else -> {
            }
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        when (baseResp?.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                if (baseResp is SendAuth.Resp) {
                    handleAuthResp(baseResp)
                }
            }
            // Any type other than auth or pay, including a null response, is handled as a share
            // result.
            ConstantsAPI.COMMAND_PAY_BY_WX -> handlePayResp(baseResp)
            else -> {
                handleShareResp(baseResp)
            }
        }
        finish()
    }

    private fun handleAuthResp(resp: SendAuth.Resp) {
        val code = resp.code
        // A null or empty code gives a failure result whose code is null.
        val result = if (!TextUtils.isEmpty(code)) {
            WxAuthResult(true, code)
        } else {
            WxAuthResult(false)
        }
        LiveEventBus.get<WxAuthResult>("wechat_auth_result").post(result)
    }

    private fun handleShareResp(resp: BaseResp?) {
        if (resp?.errCode != BaseResp.ErrCode.ERR_OK) {
            return 
        }
        ShareManager.getInstanceLazy().dispatchPendingTask()
    }

    private fun handlePayResp(resp: BaseResp?) {
        // Only ERR_OK and ERR_COMM post anything; other codes, such as a user cancel, post
        // nothing.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                LiveEventBus.get<String>("app_wx_pay_result").post("0")

            }

            BaseResp.ErrCode.ERR_COMM -> {
                LiveEventBus.get<String>("app_wx_pay_result").post("1")
            }
        }
    }
}
