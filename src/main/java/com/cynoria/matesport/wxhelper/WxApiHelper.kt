/*
 * Singleton for WeChat access. It picks the app id by build type and builds a new IWXAPI on each
 * call. It checks installation, starts the login entry activity and opens customer-service chat,
 * and it also holds two process-wide mutable fields.
 */
package com.cynoria.matesport.wxhelper

import android.content.Context
import android.content.Intent
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.matesport.dev.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxApiHelper {
    fun getAppId(): String {
        return if (BuildInfoState.isDebug()) {
            "YOUR_WX_APP_ID_DEBUG"
        } else {
            "YOUR_WX_APP_ID_RELEASE"
        }
    }

    fun getAppSecret(): String {
        return if (BuildInfoState.isDebug()) {
            "YOUR_WX_APP_SECRET_DEBUG"
        } else {
            "YOUR_WX_APP_SECRET_RELEASE"
        }
    }

    var lastLoginCode: String? = null
    /**
     * This field is written by direct assignment and by putLastLoginType and read back by
     * getRechargedVCoin, so all three share this one slot.
     */
    var lastLoginType: Int? = null

    /** The name the WeChat login helper reaches this object by. */
    val instance: WxApiHelper get() = this

    /**
     * The wallet (WalletFragment) keeps here the coins of the recharge it starts, under this
     * name; the web page's appAddVCoin reads them back as [getRechargedVCoin] once paid.
     */
    @JvmName("putLastLoginType")
    fun setLastLoginType(coins: Int?) {
        // The JvmName keeps this function apart on the JVM from the property's own
        // setLastLoginType setter, which has the same parameter type and would otherwise clash.
        lastLoginType = coins
    }

    fun getRechargedVCoin(): Int? = lastLoginType

    /**
     * Returns null only for a null context; the true argument asks the SDK to check the app
     * signature.
     */
    fun createApi(context: Context?): IWXAPI? {
        if (context == null) {
            return null
        }
        return WXAPIFactory.createWXAPI(context, getAppId(), true)
    }

    fun isWxInstalled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val api = createApi(context)
        return api != null && api.isWXAppInstalled
    }

    /**
     * Debug builds target the dev package's entry activity. The wx_login extra makes its onCreate
     * send the auth request, which is answered on "wechat_auth_result".
     */
    fun launchLogin(context: Context?) {
        if (context == null) {
            return
        }
        val intent = if (BuildInfoState.isDebug()) {
            Intent(context, WXEntryActivity::class.java)
        } else {
            Intent(context, com.cynoria.matesport.wxapi.WXEntryActivity::class.java)
        }
        intent.putExtra("wx_login", true)
        context.startActivity(intent)
    }
    fun openCustomerService(context: Context?, cropId: String, url: String) {
        if (context == null) {
            return
        }
        val api = createApi(context)
        if (api == null || !api.isWXAppInstalled) {
            ArenaToast.toast("请先安装微信客户端")
            return
        }
        // Below the level checked next, the method returns without sending a request or showing a
        // toast.
        val appSupportAPI = api.wxAppSupportAPI
        // minimum WeChat API level that supports opening customer service chat
        if (appSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = cropId
            req.url = url
            api.sendReq(req)
        }
    }
}
