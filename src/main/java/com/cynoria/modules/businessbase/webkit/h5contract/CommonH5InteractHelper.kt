/*
 * Connects the JavaScript handlers of an ArenaWebView to native features: login state, routing,
 * dialogs, clipboard, sharing, payments, image upload, analytics, device data and plain HTTP
 * calls. Setup happens once in init, and only when the web view's context is a BaseActivity: event
 * observers are bound to that activity first, then every "app…" handler is registered. Handlers
 * whose answer arrives later store the page's CallBackFunction in a field, and the matching result
 * event answers whichever callback was stored last. Trade payment runs startTradePay, then
 * queryOrderDetail on an IO thread, then onOrderDetailSuccess, showArticlePayDialog,
 * requestPayOrder and onPayOrderSuccess, and each branch ends in sendStatusCode. Most replies are
 * JSON text with a numeric "code" and a "msg".
 */
package com.cynoria.modules.businessbase.webkit.h5contract

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSON
import com.fm.openinstall.OpenInstall
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.device.StatusBarUtils
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.core.global.DomainState
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.modules.R
import com.cynoria.modules.biz.core.media.helper.LoadingManager
import com.cynoria.modules.payment.sdk.helper.launcher.PayLauncher
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticlePayRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.PayOrderResponse
import com.cynoria.modules.businesscommon.event.BrowseArticlePop
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.settings.WebUtils
import com.cynoria.modules.permission.PermissionRequester
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.main.service.update.AppUpdateChecker
import com.cynoria.modules.mine.business.combo.page.SubscribeComboActivity
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.business.login.model.LogoutTokenRequest
import com.cynoria.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.cynoria.modules.mine.business.vmanager.page.SelectImageActivity
import com.cynoria.modules.mine.business.wallet.model.OrderDetailInfoResponse
import com.cynoria.modules.mine.business.wallet.model.ConsumeOrderRequest as OrderDetailRequest
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse
import com.cynoria.modules.mine.business.wallet.page.WalletActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.funcs.ShareLauncher
import com.cynoria.modules.platform.share.helper.CommonWebShareModel
import com.cynoria.modules.platform.share.view.SharePreviewPop
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.network.client.NetworkClient as ApiClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.NoHttp
import com.yanzhenjie.nohttp.rest.OnResponseListener
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap

/**
 * 通用 H5 交互辅助类
 *
 * 为管理 JS ↔ Native 通信提供解耦 Helper。
 *
 * 主要职责：
 * 1. 维护 ArenaWebView 引用、Activity 引用、ShareLauncher 及各类回调；
 * 2. 在构造时统一注册 `appXxx` JS Handler；
 * 3. 管理各类异步操作（网络请求、支付流程等）；
 * 4. 为各业务场景提供独立的处理方法。
 *
 * @property webView ArenaWebView 实例，用于注册 JS Handler 和推送 callHandler
 */
class CommonH5InteractHelper(mWebView: ArenaWebView?) {

    /**
     * Set by handleWxPay before the pay SDK starts. Each "app_wx_pay_result" event and each
     * sendPayResult call answers it through onWxPayResult. It stays set after use, so a later
     * result reaches the same callback again.
     */
    private var wxPayCallback: CallBackFunction? = null
    /**
     * Set by handleAliPay and answered by onAliPayResult when an "app_ali_pay_result" event
     * arrives. Like the other stored callbacks, a newer request replaces it.
     */
    private var aliPayCallback: CallBackFunction? = null
    /**
     * Set by handleAddVCoin before the wallet page opens. Only the public onAddVCoinResult answers
     * it, with the recharged amount read from WxApiHelper.
     */
    private var vCoinCallback: CallBackFunction? = null
    /**
     * Set by handleUploadImg before the picker launches, as long as the activity is not unsafe.
     * onUploadResult answers it when the upload event delivers an ApplyWeMediaUpLoadBean.
     */
    private var uploadCallback: CallBackFunction? = null
    /**
     * Readable from outside but assigned only in init. The senders that push to the page return
     * early while it is null.
     */
    var webView: ArenaWebView? = null
        private set
    /**
     * The web view's context cast to BaseActivity. It stays null for any other context, and then
     * init registers nothing and most handlers return at their activity check.
     */
    private var activity: BaseActivity? = null
    /**
     * Created only when an activity exists. handleShare uses it for the ordinary share dialog, so
     * with no activity appShare cannot reach it.
     */
    private var shareHelper: ShareLauncher? = null

    /**
     * Order matters here: the fields are set first, because the observers and handlers registered
     * after them read webView and activity.
     */
    init {
        webView = mWebView
        // The safe cast gives null instead of throwing when the context is not a BaseActivity, for
        // example a wrapped context.
        activity = mWebView?.context as? BaseActivity
        activity?.let { act ->
            shareHelper = ShareLauncher().apply { bind(act, webView) }
            // Any login or logout pushes a fresh token JSON to the page through updateUserToken.
            // The logined flag is not used, because buildUserTokenJson reads the state again.
            UserLoginManager.getInstance().bindObserver(act, object : LoginStateAdapter() {
                override fun onLoginStateChanged(logined: Boolean) {
                    onUserLoginChanged(this@CommonH5InteractHelper)
                }
            })
            // The three LiveEventBus observers take the activity as lifecycle owner. The pay
            // result arrives as text such as "0" and is turned into JSON by buildPayResult.
            LiveEventBus.get("app_wx_pay_result", String::class.java).observe(act) { data ->
                onWxPayResult(this@CommonH5InteractHelper, data)
            }
            LiveEventBus.get("app_ali_pay_result", String::class.java).observe(act) { data ->
                onAliPayResult(this@CommonH5InteractHelper, data)
            }
            // The event key comes from LoadingManager. The upload page and this observer must use
            // the same key for the result to reach uploadCallback.
            LiveEventBus.get(LoadingManager.uploadImageEventKey(), ApplyWeMediaUpLoadBean::class.java)
                .observe(act) { bean ->
                    onUploadResult(this@CommonH5InteractHelper, bean)
                }
            // Registration is the last step and is inside the activity block, so a web view
            // without a BaseActivity context gets none of the app… handlers.
            registerH5Handler(webView)
        }
    }

    /**
     * 注册所有 JS -> Native 的 H5 Handler
     */
    private fun registerH5Handler(view: ArenaWebView?) {
        // Inside run, this@run is the web view. Handlers that need a Context, such as appJump,
        // appOpenMiniProgram and appUploadImg, receive it explicitly.
        view?.run {
            // appLogin either answers at once with the token JSON or opens the login page. In the
            // second case the page learns the outcome later through the updateUserToken push.
            registerHandler("appLogin") { data, f -> loginApp(this@CommonH5InteractHelper, data, f) }
            registerHandler("appJump") { data, f -> handleAppJump(this@CommonH5InteractHelper, this@run, data, f) }
            registerHandler("appToast") { data, f ->
                handleAppToast(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appPageQuit") { data, f ->
                handlePageQuit(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appQuit") { data, f ->
                logoutWithConfirm(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            // The page's data is not read, so appOpenOtherApp always opens the WeChat launcher
            // activity.
            registerHandler("appOpenOtherApp") { data, f ->
                openWeChatApp(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appShare") { data, f ->
                handleShare(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appPasteString") { data, f ->
                copyToClipboard(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appNonRenewingSubscribe") { data, f ->
                subscribeNonRenewing(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            // appVPay starts the trade-payment chain. That chain answers f once, through
            // sendStatusCode, unless the balance dialog path ends it without an answer.
            registerHandler("appVPay") { data, f ->
                handlePayVCoin(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appGetInfoPartner") { data, f ->
                handlePartnerInfo(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appDeviceInfo") { data, f ->
                handleDeviceInfo(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appCheckUpdate") { data, f ->
                handleCheckUpdate(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appNormalReport") { data, f ->
                handleNormalReport(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appOpenInstallReport") { data, f ->
                handleOpenInstallReport(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appCommonInterface") { data, f ->
                handleCommonInterface(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appGetUserInfo") { data, f ->
                handleGetUserInfo(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appAddVCoin") { data, f ->
                handleAddVCoin(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appOpenMiniProgram") { data, f ->
                handleOpenMiniProgram(
                    this@CommonH5InteractHelper,
                    this@run,
                    data,
                    f
                )
            }
            registerHandler("appOpenTabBar") { data, f ->
                handleOpenTabBar(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appIsOpenSysPush") { data, f ->
                handleIsOpenSysPush(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appStopTouchMove") { data, f ->
                handleStopTouchMove(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            registerHandler("appFollowExpertChanged") { data, f ->
                handleFollowExpertChanged(
                    this@CommonH5InteractHelper,
                    data,
                    f
                )
            }
            // Both pay handlers store the callback in a field and do not answer f directly. The
            // answer arrives later from the result events observed in init.
            registerHandler("appWxPay") { data, f -> handleWxPay(this@CommonH5InteractHelper, data, f) }
            registerHandler("appAliPay") { data, f -> handleAliPay(this@CommonH5InteractHelper, data, f) }
            registerHandler("appUploadImg") { data, f ->
                handleUploadImg(
                    this@CommonH5InteractHelper,
                    this@run,
                    data,
                    f
                )
            }
        }
    }

    /**
     * appToast - 显示提示对话框
     * 根据传入数据中的 title 和 msg 显示对话框
     */
    private fun handleAppToast(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // In debug builds the raw payload is echoed as a toast before parsing, which shows what
        // the page actually sent.
        if (BuildInfoState.isDebug()) ArenaToast.toast("appToast : $data")

        // A null payload shows nothing. No branch of this handler ever calls f, so the page gets
        // no reply either way.
        if (data == null) return

        // Malformed or empty JSON gives a null object, but the dialog is still shown with a null
        // title (rendered as "") and no message. For example {"title":"A","msg":"B"} shows title A
        // and text B.
        val json = if (data.isNullOrEmpty()) null else try {
            JSONObject(data)
        } catch (e: Exception) {
            null
        }

        // optString gives "" for a missing key, so {"title":"A"} shows an empty message rather
        // than null.
        helper.showToastDialog(json?.optString("title"), json?.optString("msg"))
    }

    /**
     * appPageQuit - 页面退出
     * 关闭当前页面，如果 isRefresh == 1 则发送刷新通知。
     */
    private fun handlePageQuit(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // parsePageQuit returns null for null or empty data, so refresh is false in that case and
        // the page just closes.
        val response = helper.parsePageQuit(data)
        // Only an exact 1 triggers the refresh: {"isRefresh":1} posts the event, while
        // {"isRefresh":2} or a missing key does not.
        val refresh = response?.isRefresh == 1
        // 根据标志位决定是否发送 LiveEventBus 通知
        if (refresh) {
            // The refresh event is posted before finish(), so listeners receive it while this page
            // is still closing.
            LiveEventBus.get<Int>("web_need_refresh").post(1)
        }
        // 关闭当前 Activity
        helper.activity?.finish()
    }

    /**
     * appQuit - 退出登录
     * 显示确认对话框，用户确认后发送登出请求。
     */
    private fun logoutWithConfirm(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // With no activity there is nowhere to show the dialog, and the page gets no reply.
        val act = helper.activity ?: return

        // 未登录时提示
        if (!UserLoginManager.getInstance().isLoggedIn) {
            // When nobody is logged in, a toast is shown and f is never called.
            ArenaToast.toast("您还没有登录哦～")
            return
        }

        // 构造并显示确认对话框
        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.setWidth(0.7f)
        builder.setTitle("")
        builder.configText { params -> styleLogoutText(params) }
        // Cancel replies {"code":1} through onLogoutCancel. Only confirm goes on to the network
        // request.
        builder.setNegative("") { view -> onLogoutCancel(f, view) }
        builder.configNegative { params -> styleLogoutCancelButton(params) }
        builder.configPositive { params -> styleLogoutConfirmButton(params) }
        // Confirm calls requestLogout. The reply to the page then comes from LogoutCallback: code
        // 0 on success, code 1 on failure.
        builder.setPositive("") { view -> onLogoutConfirm(helper, f, view) }
        builder.show(act.supportFragmentManager)
    }

    /**
     * appOpenOtherApp - 打开第三方应用（微信）
     */
    private fun openWeChatApp(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // openWeChatLauncher checks the activity itself, so this wrapper passes nothing through.
        helper.openWeChatLauncher()
    }

    /**
     * appShare - 分享内容
     * 解析传入的 CommonWebShareModel，并根据 typeList 判断是否显示预览弹窗：
     * 如果 typeList 包含类型 7，则显示预览弹窗；
     * 否则调用 ShareLauncher.showShareDialog 以弹出分享对话框。
     */
    private fun handleShare(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // shareModel stays null when data is null or blank. The permission flow still runs, and
        // the null model then goes to showShareDialog.
        var shareModel: CommonWebShareModel? = null
        // 解析 data 为 CommonWebShareModel
        if (!(data?.isBlank() ?: true)) {
            shareModel = GsonBuilder().create().fromJson(data, CommonWebShareModel::class.java)
        }

        // 获取当前 Activity
        val currentActivity = helper.activity ?: return

        // 请求读取图片权限，并根据 shareModel 的 typeList 决定后续分享展示逻辑
        PermissionRequester.requestExternalStorage(
            currentActivity,
            currentActivity.getString(R.string.permission_title_save),
            currentActivity.getString(R.string.permission_content_save),
            arrayOf("android.permission.READ_MEDIA_IMAGES"),
            { _ ->
                if (shareModel?.typeList?.contains(7) == true) {
                    // 展示预览弹窗
                    val sharePreviewStr = shareModel!!.shareParams?.sharePreview
                    val sharePreviewPop =
                        SharePreviewPop(helper.activity, sharePreviewStr)

                    // The preview pop is anchored to the activity's decor view with gravity 0 and
                    // zero offsets.
                    sharePreviewPop.showAtLocation(
                        helper.activity?.window?.decorView,
                        0,
                        0,
                        0
                    )
                } else {
                    // 普通分享，调用 ShareLauncher 显示分享对话框
                    helper.shareHelper?.showShareDialog(shareModel)
                }
            },
            {}
        )
    }

    /**
     * appPasteString - 复制字符串到剪贴板
     * 解析传入的数据中的 paste 字段，将其复制到剪贴板。
     * data 格式：
     * {"paste": "xxx"}
     */
    private fun copyToClipboard(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // No activity means no clipboard service, and the page gets no reply.
        val act = helper.activity ?: return
        if (data!!.isNotEmpty()) {
            try {
                // A Gson parse failure is caught below and answered with code 1, just like a
                // clipboard failure.
                val bean: PasteModel =
                    GsonBuilder().create().fromJson(data, PasteModel::class.java)

                val clipboardManager =
                    act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // The clip is plain text, and its label is the fixed text "Label".
                val clipData = ClipData.newPlainText("Label", bean.paste)

                clipboardManager.setPrimaryClip(clipData)

                // 返回操作结果，code 0 表示成功
                val json = JsonObject().apply {
                    addProperty("code", 0)
                    addProperty("msg", "")
                }

                // Success replies {"code":0,...}. Any exception in the try block replies
                // {"code":1,...} instead, so the page always gets exactly one answer for non-empty
                // data.
                f.onCallBack(json.toString())
            } catch (e: Exception) {
                // 失败时返回
                val json = JsonObject().apply {
                    addProperty("code", 1)
                    addProperty("msg", "")
                }
                f.onCallBack(json.toString())
            }
        }
    }

    /**
     * appNonRenewingSubscribe - 非续费订阅
     */
    private fun subscribeNonRenewing(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // 调用辅助方法，订阅非续费套餐
        helper.subscribeCombo(data)
    }

    /**
     * appVPay - 虚拟币支付
     * 调用辅助方法发起虚拟币支付流程，回调在支付完成后执行。
     */
    private fun handlePayVCoin(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // 发起交易支付流程
        helper.startTradePay(data, f)
    }

    /**
     * appGetInfoPartner - 获取合作方信息
     * 根据传入的 params 向后台请求合作方公开信息，结果通过回调返回。
     */
    private fun handlePartnerInfo(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // 请求合作方信息
        helper.requestPartnerInfo(data, f)
    }

    /**
     * appDeviceInfo - 获取设备信息
     */
    private fun handleDeviceInfo(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // 发送设备信息
        helper.sendDeviceInfo(f)
    }

    /**
     * appCheckUpdate - 应用版本检测
     */
    private fun handleCheckUpdate(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // 显示版本更新对话框
        helper.showUpdateDialog()
    }

    /**
     * appNormalReport - 通用日志上报
     */
    private fun handleNormalReport(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // 上报事件
        helper.reportEvent(data)
    }

    /**
     * appOpenInstallReport - OpenInstall 上报
     * 调用辅助方法将指定的数据点上报到 OpenInstall 统计
     * 数据格式：
     * {"reportId": "xxx"}
     */
    private fun handleOpenInstallReport(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // reportEffectPoint itself ignores empty or malformed data. appOpenInstallReport never
        // replies to f.
        helper.reportEffectPoint(data)
    }

    /**
     * appCommonInterface - 通用接口调用
     * 调用通用接口并将结果通过回调返回。
     */
    private fun handleCommonInterface(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // 请求通用接口
        helper.requestCommonInterface(data, f)
    }

    /**
     * appGetUserInfo - 获取用户信息
     * 构造用户信息 JSON 并通过回调返回给 H5 页面。
     */
    private fun handleGetUserInfo(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // buildUserTokenJson gives code 0 with user data when logged in and code 1 otherwise, so
        // appGetUserInfo always replies at once.
        val json = helper.buildUserTokenJson()
        f.onCallBack(json)
        Log.i("mira", "appGetUserInfo")
    }

    /**
     * appAddVCoin - 打开 VCoin 钱包页面
     * data 中 needvcoinNumber 表示需要的虚拟币数量。
     * 打开钱包页面并将虚拟币数量传递给钱包页面。
     */
    private fun handleAddVCoin(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // 解析传入的需要 VCoin 数量
        helper.vCoinCallback = f
        // The callback is stored first, so it is kept even if parsing fails. Null or empty data
        // passes a null amount to the wallet. A missing "needvcoinNumber" key passes 0, because
        // optInt defaults to 0.
        val bean = helper.parseAddVCoinNeed(data)
        // 打开钱包页面
        WalletActivity.start(helper.activity!!, bean?.needVCoinNumber)
    }

    /**
     * appOpenMiniProgram - 打开微信小程序
     * 解析传入的数据，构造微信小程序启动请求并发送。
     */
    private fun handleOpenMiniProgram(
        helper: CommonH5InteractHelper,
        thisRun: ArenaWebView,
        data: String?,
        f: CallBackFunction
    ) {
        // A null bean (empty data) leaves userName and path null and type 0. 0 is the WeChat SDK's
        // release mini-program type.
        val bean = helper.parseMiniProgram(data)
        val req = WXLaunchMiniProgram.Req().apply {
            userName = bean?.userName
            miniprogramType = bean?.type ?: 0
            path = bean?.path
        }
        // If createApi returns null, no request is sent and nothing is reported back to the page.
        WxApiHelper.createApi(thisRun.context)?.sendReq(req)
    }

    /**
     * appOpenTabBar - 切换主页 Tab
     * 通过 LiveEventBus 通知切换 tab；当前页面不是 MainTabActivity 时关闭当前页面。
     */
    private fun handleOpenTabBar(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // bean is null for empty data, and that null is still posted to "h5_jump_tab" listeners.
        val bean = helper.parseAppTabBar(data)
        // 使用 LiveEventBus 通知进行 tab 切换
        LiveEventBus.get<AppTabBarModel?>("h5_jump_tab").post(bean)
        // The check uses the activity's toString, which by default starts with its class name. A
        // null activity prints "null", which fails the check, and then finish() is skipped anyway.
        if (!helper.activity.toString().contains("MainTabActivity")) {
            helper.activity?.finish()
        }
    }

    /**
     * appIsOpenSysPush - 打开系统推送设置
     * 尝试显示通知设置对话框，引导用户开启系统推送。
     */
    private fun handleIsOpenSysPush(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // 检查 Activity 是否处于安全状态
        val act = helper.activity
        // The dialog is only tried while the activity reports a safe state. A null activity also
        // fails this check.
        if (act?.isSafeState() == true) {
            // 创建通知设置对话框并显示
            val dialog =
                NotificationDialogManager.tryShowNotificationDialog(helper.activity!!)
            // tryShowNotificationDialog may return null, and then nothing is shown. This handler
            // never replies to f.
            dialog?.show()
        }
    }

    /**
     * appStopTouchMove - 停止触摸滑动
     * 解析传入的 stop 标志，并通过 LiveEventBus 通知相关 UI 禁用或启用触摸滑动功能。
     */
    private fun handleStopTouchMove(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // 解析传入的 stop 标志
        val bean = helper.parseTouchMove(data)
        // 通过事件总线通知其它组件禁用或启用触摸滑动
        LiveEventBus.get<TouchMoveModel?>("h5_stop_move").post(bean)
    }

    /**
     * appFollowExpertChanged - 关注专家状态变更
     * 解析回调数据，提取 uid 与 newStatue，并更新关注状态。
     * data 格式：
     * {"uid":"123","newStatue":1}
     */
    private fun handleFollowExpertChanged(
        helper: CommonH5InteractHelper,
        data: String?,
        f: CallBackFunction
    ) {
        // The parser returns null only for null or empty data. Malformed JSON still yields a model
        // that keeps whatever fields were set before the failure.
        val status = helper.parseFollowStatue(data)
        if (status != null) {
            // 更新全局关注状态
            UserFollowManager.getInstance().updateFollowStatus(status.uid, status.newStatue)
        }
    }

    /**
     * appWxPay - 微信支付
     * 根据传入的订单信息调用微信支付 SDK，结果通过 LiveEventBus 回传。
     */
    private fun handleWxPay(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // Without an activity the callback is not stored, so a later wx result event cannot answer
        // this request.
        if (helper.activity == null) return
        // The callback is stored before parsing. When the parse result is null or appid is empty,
        // no payment starts, yet the stored callback still answers the next result event.
        helper.wxPayCallback = f
        // The payload is passed to WXPayInfoResponse.parse, and the pay SDK starts only when the
        // parsed object has a non-empty appid.
        WXPayInfoResponse.parse(data!!)?.let {
            if (!it.appid.isNullOrEmpty()) {
                PayLauncher.getInstance(helper.activity!!)
                    .startWxPay(it)
            }
        }
    }

    /**
     * appAliPay - 支付宝支付
     * 根据传入的 SDK 数据调用支付宝支付，支付结果通过回调通知 H5。
     */
    private fun handleAliPay(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        if (helper.activity == null) return
        helper.aliPayCallback = f
        // Alipay reuses the WeChat response model. Only its sdkData field is checked and handed to
        // PayLauncher.
        WXPayInfoResponse.parse(data!!)?.let {
            if (!it.sdkData.isNullOrEmpty()) {
                PayLauncher.getInstance(helper.activity!!).startAliPay(it.sdkData, helper.activity!!)
            }
        }
    }

    /**
     * appUploadImg - 图片上传
     * 根据 data 中的 type 和 scene 字段，打开图片选择页面。
     * data 示例：
     * {"type": "1", "scene": "avatar"}
     */
    private fun handleUploadImg(
        helper: CommonH5InteractHelper,
        thisRun: ArenaWebView,
        data: String?,
        f: CallBackFunction
    ) {
        // An unsafe activity returns before the callback is stored, so no upload result can reach
        // this request.
        if (helper.activity?.isUnSafeState() == true) return
        helper.uploadCallback = f
        // The scene falls back to "common" when data is empty or has no scene. For example
        // {"type":"1"} opens the gallery with scene "common".
        val bean = helper.parseUploadImg(data)
        val scene = if (bean?.scene.isNullOrEmpty()) "common" else bean?.scene
        // Only type "1" (gallery) and type "2" (upload) launch anything. Any other type launches
        // nothing, but the callback stays stored.
        when (bean?.type) {
            "1" -> SelectImageActivity.LAUNCHER.launchForGallery(
                thisRun.context,
                scene!!,
                true
            )
            "2" -> SelectImageActivity.LAUNCHER.launchForUpload(
                thisRun.context,
                scene!!,
                true
            )
        }
    }

    /**
     * 构建支付结果的 JSON 字符串
     *
     * @param code 结果代码
     * @param msg  提示信息
     */
    private fun buildPayResult(code: String, msg: String): String {
        val json = JsonObject().apply {
            // Non-numeric text gives null, and Gson writes null into "code". For example "0" gives
            // {"code":0,...} and "-2" gives {"code":-2,...}.
            addProperty("code", code.toIntOrNull())
            addProperty("msg", msg)
        }
        return json.toString()
    }

    /**
     * appLogin - 登录
     * 如果已登录，直接返回当前用户的 token 信息；否则打开登录页面。
     */
    private fun loginApp(helper: CommonH5InteractHelper, data: String?, f: CallBackFunction) {
        // 如果已登录，则直接返回当前用户信息
        if (UserLoginManager.getInstance().isLoggedIn) {
            // When not logged in, f is not called here. The login observer set up in init pushes
            // the token after login through updateUserToken.
            f.onCallBack(helper.buildUserTokenJson())
        } else {
            // 否则打开登录页面
            UserLoginActivity.start()
        }
    }

    /**
     * 构建通知 H5 图片上传完成的响应 JSON
     */
    private fun buildUploadResponse(bean: ApplyWeMediaUpLoadBean): String {
        // The reply always has code 0 and carries the bean's imageUrl as "url" and imagePath as
        // "path".
        val json = JsonObject().apply {
            addProperty("code", 0)
            addProperty("msg", "")
            add("data", JsonObject().apply {
                addProperty("url", bean.imageUrl)
                addProperty("path", bean.imagePath)
            })
        }
        return json.toString()
    }

    /**
     * appJump - 路由跳转
     * 根据传入的 uri 跳转；若 activity 处于不安全状态则忽略。
     */
    private fun handleAppJump(
        helper: CommonH5InteractHelper,
        thisRun: ArenaWebView,
        data: String?,
        f: CallBackFunction
    ) {
        // 若 activity 处于不安全状态，则忽略
        if (helper.activity?.isUnSafeState() == true) return
        if (BuildInfoState.isDebug()) {
            ArenaToast.toast("appJump : $data")
        }
        // After the debug echo, a null payload is ignored and there is no reply.
        if (data == null) return

        // Malformed JSON gives a null uri, and a missing key gives "" (optString). Either value is
        // still handed to SchemeRouter.route.
        val uri = try {
            JSONObject(data).optString("uri")
        } catch (e: Exception) {
            null
        }
        SchemeRouter.route(thisRun.context, uri)
    }

    /**
     * 根据 tradeNo 请求订单详情信息，以供后续支付流程使用。
     */
    private fun startTradePay(data: String?, f: CallBackFunction) {
        if (activity == null) return
        if (data.isNullOrEmpty()) return
        val tradePayInfo = try {
            GsonBuilder().create().fromJson(data, TradeNoModel::class.java)
        } catch (e: Exception) {
            null
        }
        // A missing or unparsable trade_no returns before the loading dialog appears, and the page
        // gets no reply.
        val tradeNo = tradePayInfo?.trade_no ?: return

        // The loading dialog shown here is dismissed by onOrderDetailSuccess or onOrderDetailError
        // once the order query finishes.
        activity?.showFloatLoadingDialog()
        if (activity?.isUnSafeState() == true) return

        // From here the page's callback travels through the whole order and pay chain until
        // sendStatusCode answers it.
        queryOrderDetail(tradeNo, f)
    }

    /**
     * 构建充值完成后的 VCoin 信息 JSON
     */
    private fun buildVCoinResponse(result: String, vCoin: Int): String {
        val json = JsonObject().apply {
            // result must be integer text. For example result "0" with 30 recharged vcoin gives
            // {"code":0,"msg":"","data":{"vcoin":30}}.
            addProperty("code", result.toInt())
            addProperty("msg", "")
            add("data", JsonObject().apply {
                addProperty("vcoin", vCoin)
            })
        }
        return json.toString()
    }

    /**
     * 退出登录请求的回调
     */
    class LogoutCallback internal constructor(private val callback: CallBackFunction) :
        BusinessResponseCallback<Any>() {

        /**
         * 退出登录成功时，返回状态码 0
         */
        override fun onSuccess(t: Any?) {
            // On success the page is told code 0 first, and only then is the local session cleared
            // with forceLogout.
            ArenaToast.toast("")
            val json = JsonObject().apply {
                addProperty("code", 0)
                addProperty("msg", "")
            }

            callback.onCallBack(json.toString())

            // 执行本地登出
            UserLoginManager.getInstance().forceLogout()
        }

        /**
         * 退出登录失败时的回调，返回状态码 1
         */
        override fun onError(exception: Exception?, t1: BusinessRequestException?) {
            // On failure the page gets code 1 and the local session is kept.
            ArenaToast.toast("退出请求错误")
            val json = JsonObject().apply {
                addProperty("code", 1)
                addProperty("msg", "")
            }
            callback.onCallBack(json.toString())
        }
    }

    // region ==================== 以下为各类业务场景的独立处理方法 ====================

    /**
     * 构建当前用户信息 JSON（用于 appGetUserInfo / appLogin）
     */
    private fun buildUserTokenJson(): String {
        // The login state is read again here rather than taken from a caller, so the token pushed
        // on a login change matches the state at the moment of sending.
        val json = JsonObject()
        val tempTokenModel = UserLoginManager.getInstance()
        if (tempTokenModel.isLoggedIn) {
            val userTokenModel = tempTokenModel.getUserToken()
            json.addProperty("code", 0)
            json.addProperty("msg", "")
            json.add("data", JsonObject().apply {
                // Each field comes from getUserToken(). If that returns null, the four values are
                // written as JSON null, but code is still 0.
                addProperty("uid", userTokenModel?.uid)
                addProperty("nickname", userTokenModel?.nickName)
                addProperty("token", userTokenModel?.accessToken)
                addProperty("expire", userTokenModel?.expiresIn)
            })
        } else {
            // When logged out there is no "data" object, only code 1 and msg.
            json.addProperty("code", 1)
            json.addProperty("msg", "")
        }
        return json.toString()
    }

    /**
     * 用户登录观察者回调
     * 当用户登录状态发生变化时，向 H5 推送最新的 token
     */
    private fun onUserLoginChanged(helper: CommonH5InteractHelper) {
        // The only effect of a login change is a token push to the page.
        helper.updateUserToken()
    }

    /** A pay result handed to the page from outside (ArenaWebView.dispatchResult): the answer to its WeChat pay call. */
    fun sendPayResult(result: String) = onWxPayResult(this, result)

    /**
     * 微信支付结果回调
     * 通过 LiveEventBus 将支付结果回传给 H5（appWxPay 的回调）
     */
    private fun onWxPayResult(helper: CommonH5InteractHelper, data: String) {
        val msg = if (data == "0") "" else ""
        // The raw result text becomes the numeric code through buildPayResult, so "0" arrives at
        // the page as code 0.
        val json = helper.buildPayResult(data, msg)
        // If no appWxPay request has ever stored a callback, the result is dropped.
        helper.wxPayCallback?.onCallBack(json)
    }

    /**
     * 支付宝支付结果回调
     * 通过 LiveEventBus 将支付结果回传给 H5（appAliPay 的回调）
     */
    private fun onAliPayResult(helper: CommonH5InteractHelper, data: String) {
        val msg = if (data == "0") "" else ""
        val json = helper.buildPayResult(data, msg)
        helper.aliPayCallback?.onCallBack(json)
    }

    /**
     * 图片上传完成回调
     * 通过 LiveEventBus 将上传结果回传给 H5（appUploadImg 的回调）
     */
    private fun onUploadResult(helper: CommonH5InteractHelper, bean: ApplyWeMediaUpLoadBean) {
        val json = helper.buildUploadResponse(bean)
        // The JSON is built even when no callback is stored, and it is then discarded.
        helper.uploadCallback?.onCallBack(json)
    }

    /**
     * 确认退出登录 - 调用后端登出接口
     */
    private fun requestLogout(f: CallBackFunction) {
        // The request is tagged with this helper before it is sent asynchronously, and
        // LogoutCallback carries the page's callback.
        val request = LogoutTokenRequest().apply { setTag(this@CommonH5InteractHelper) }
        ApiClient.getInstance().asyncRequest(request, LogoutCallback(f))
    }

    /**
     * 充值结果回调（appAddVCoin 的回调）
     * 向 H5 返回结果码和 VCoin 信息
     */
    fun onAddVCoinResult(result: String) {
        // A null recharged amount is reported as 0 vcoin.
        val vCoin = WxApiHelper.getRechargedVCoin()
        val json = buildVCoinResponse(result, vCoin ?: 0)
        vCoinCallback?.onCallBack(json)
    }

    // endregion

    // region ==================== 以下为状态更新 ====================

    /**
     * 推送最新用户 Token 给 H5
     * 构造用户信息 JSON -> 通过 WebView 的 callHandler 将 token 更新推送给 H5 页面。
     */
    private fun updateUserToken() {
        // Without a web view there is nothing to push to. The page's answer to "updateUserToken"
        // is shown as a toast only in debug builds.
        if (webView == null) return
        val json = buildUserTokenJson()
        Log.i("mira", "updateUserToken")
        webView?.callHandler("updateUserToken", json) {
            if (BuildInfoState.isDebug()) {
                ArenaToast.toast(it)
            }
        }
    }

    // endregion

    // region ==================== 以下为支付流程 ====================

    /**
     * 查询订单详情 - 根据订单状态展示支付弹窗
     */
    private fun queryOrderDetail(tradeNo: String, f: CallBackFunction) {
        // The emitted "" only starts the chain. The blocking order request runs on the IO
        // scheduler and the result is handled on the main thread. An exception thrown in map goes
        // to onOrderDetailError.
        Observable.just("")
            .map { fetchOrderDetail(tradeNo, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onOrderDetailSuccess(this@CommonH5InteractHelper, f, result) },
                { error -> onOrderDetailError(this@CommonH5InteractHelper, f, error) }
            )
    }

    /**
     * 请求通用接口（appCommonInterface）
     */
    private fun requestCommonInterface(data: String?, f: CallBackFunction) {
        try {
            if (activity == null) return
            if (data.isNullOrEmpty()) return
            if (activity == null || activity?.isUnSafeState()?.not()!!) {
                if (activity == null || activity?.isUnSafeState() == true) return
            }
            // A fastjson parse failure drops to the outer catch, which logs the error and does not
            // reply to the page.
            val jsonObject = JSON.parseObject(data)
            val keys = jsonObject.keys
            var path = ""
            var methods = RequestMethod.GET
            val methodParams: Map<String, String> = HashMap<String, String>()
            val nohttp = NoHttp.getRequestQueueInstance()
            // Only "path", "methods" and "params" are read, and other keys are ignored. With no
            // "path" the request goes to API_DOMAIN alone, and with no "methods" it is GET.
            for (key in keys) {
                when (key) {
                    "path" -> {
                        path = jsonObject[key].toString()
                    }

                    "methods" -> {
                        // "get" and "" select GET, and any other value selects POST. For example
                        // {"path":"/a","methods":"post","params":{"x":1}} sends POST API_DOMAIN +
                        // "/a" with x = "1".
                        val tempMethod = jsonObject[key].toString()
                        when (tempMethod) {
                            "get" -> methods = RequestMethod.GET
                            "" -> methods = RequestMethod.GET
                            else -> methods = RequestMethod.POST
                        }
                    }

                    "params" -> {
                        // Every parameter value is turned into text by string concatenation. A
                        // null value therefore becomes the text "null", and a nested object
                        // becomes its JSON text.
                        val params = JSON.parseObject(jsonObject[key].toString())
                        val keysP = params.keys
                        for (keyParam in keysP) {
                            (methodParams as HashMap<String, String>)[keyParam] =
                                "" + params[keyParam]
                        }
                    }
                }
            }
            // The URL is API_DOMAIN with the path appended directly, so the path must carry its
            // own leading slash.
            val request =
                NoHttp.createStringRequest("" + DomainState.API_DOMAIN + path, methods)
            val keysP = methodParams.keys
            for (keyParam in keysP) {
                request.add(keyParam, methodParams[keyParam])
            }
            // The what value 120 tags this request. The listener checks it again so it reacts only
            // to its own responses.
            nohttp.add((commonInterfaceWhat), request, object : OnResponseListener<String> {
                /**
                 * 网络请求开始
                 * @param i what
                 */
                override fun onStart(i: Int) {
                    // The loading dialog shown here is dismissed in onFinish, and only if the
                    // activity is still present and safe at that point.
                    getActivity(this@CommonH5InteractHelper)?.showFloatLoadingDialog()
                }

                /**
                 * 网络请求成功
                 * @param i what
                 * @param response 响应
                 */
                override fun onSucceed(i: Int, response: Response<String>?) {
                    // Each result path checks the activity and web view before replying, so a page
                    // that is gone or unsafe gets no callback.
                    if (getActivity(this@CommonH5InteractHelper) == null) return
                    if (getActivity(this@CommonH5InteractHelper)
                            ?.isUnSafeState() == true
                    ) return
                    if (webView == null) return
                    if (i == getCommonInterfaceWhat(this@CommonH5InteractHelper) && response != null) {
                        val responseCode = response.responseCode()
                        //服务器响应码ok
                        val success = responseCode == 200
                        // Only HTTP 200 forwards the raw response body. Any other status produces
                        // no reply, although onFinish still runs.
                        if (success) {
                            val json = response.get()
                            f.onCallBack(json)
                        }
                    }
                }

                /**
                 * 网络请求异常
                 * @param i what
                 * @param response 响应
                 */
                override fun onFailed(i: Int, response: Response<String>?) {
                    if (getActivity(this@CommonH5InteractHelper) == null) return
                    if (getActivity(this@CommonH5InteractHelper)
                            ?.isUnSafeState() == true
                    ) return
                    if (webView == null) return
                    // Failures reply with a single errMsg field. For example a 404 gives "404,
                    // errorMsg:" plus the exception message, and a null response gives "null,
                    // errorMsg:null".
                    val json = JsonObject().apply {
                        addProperty("errMsg", "" + response?.responseCode() + ", errorMsg:" +
                                response?.exception?.message)
                    }
                    f.onCallBack(json.toString())
                }

                /**
                 * 网络请求结束
                 * @param i what
                 */
                override fun onFinish(i: Int) {
                    if (i == getCommonInterfaceWhat(this@CommonH5InteractHelper)) {
                        if (getActivity(this@CommonH5InteractHelper) == null) return
                        if (getActivity(this@CommonH5InteractHelper)?.isUnSafeState() == true) return
                        getActivity(this@CommonH5InteractHelper)?.dismissFloatLoadingDialog()
                        // After dismissing the loading dialog, the request queue that was obtained
                        // above is stopped.
                        nohttp.stop()
                    }
                }
            })
        } catch (e: Exception) {
            // Any exception raised while the request is being built ends up here. It is only
            // logged, and the page gets no reply.
            Log.e("mira", "format error_partner_info")
        }
    }

    private fun fetchOrderDetail(
        tradeNo: String,
        it: String
    ): Holder<*> {
        // A blocking call, run on the IO scheduler by queryOrderDetail. The it argument is not
        // used.
        val response = ApiClient.getInstance().syncRequest(
            OrderDetailRequest(tradeNo),
            OrderDetailInfoResponse::class.java
        )
        // The response is wrapped in a Holder because RxJava 2's map may not return null.
        // onOrderDetailSuccess unwraps it and checks for null.
        return Holder(response)
    }

    // endregion

    // region ==================== 以下为各业务处理方法 ====================

    /**
     * 订单详情查询成功后，根据订单状态展示支付弹窗或发送结果
     * 订单状态为 "1" 时展示支付弹窗
     */
    private fun onOrderDetailSuccess(
        helper: CommonH5InteractHelper,
        f: CallBackFunction,
        e: Holder<*>
    ) {
        // Both early returns happen before the loading dialog is dismissed, and neither sends a
        // reply.
        val act = helper.activity ?: return
        if (act.isUnSafeState()) return
        helper.activity?.dismissFloatLoadingDialog()
        // A null response, or one with no parsed body, takes the error branch. Its code text then
        // goes to sendStatusCode, which turns empty text into code -1.
        val response = e.value as Response<*>?
        if (response == null || response.get() == null) {
            val errorCode = if (response?.exception is BusinessRequestException) {
                val businessException = response.exception as BusinessRequestException
                when (businessException.code) {
                    5401 -> ""
                    else -> ""
                }
            } else {
                ""
            }
            helper.sendStatusCode(errorCode, f)
            return
        }

        val bean = response.get() as OrderDetailInfoResponse
        val realState = bean.state

        // A missing state is answered like an unknown one, with code 2.
        if (realState.isNullOrEmpty()) {
            helper.sendStatusCode("2", f)
            return
        }
        // Order state maps to a reply as follows: "1" opens the pay dialog, "2" replies code 1,
        // "4" replies code 8, and any other state replies code 2. For example state "3" gives code
        // 2.
        when (realState) {
            "1" -> helper.showArticlePayDialog(bean, f)
            "2" -> helper.sendStatusCode("1", f)
            "4" -> helper.sendStatusCode("8", f)
            else -> helper.sendStatusCode("2", f)
        }
    }

    /**
     * 订单详情查询失败 - 发送通用失败结果
     */
    private fun onOrderDetailError(helper: CommonH5InteractHelper, f: CallBackFunction, e1: Throwable) {
        val act = helper.activity ?: return
        if (act.isUnSafeState()) return
        helper.activity?.dismissFloatLoadingDialog()
        // A thrown error, for example from the network call, is reported as code 2, the same as an
        // unknown order state.
        helper.sendStatusCode("2", f)
    }

    /**
     * 显示图文支付方式选择弹窗
     * 用户选择后发起支付订单请求
     */
    private fun showArticlePayDialog(response: OrderDetailInfoResponse?, f: CallBackFunction) {
        if (activity?.isUnSafeState() == true) return
        if (response == null) return
        if (activity == null) return
        // Picking a payment option shows the loading dialog and starts requestPayOrder with the
        // trade number the dialog passes back. The page's callback is handed along to it.
        val articlePayBottomDialog =
            ArticlePayBottomDialog(activity!!, response, object : PayDialogCallback {
                override fun onPaySelected(tradeNo: String?) {
                    getActivity(this@CommonH5InteractHelper)?.showFloatLoadingDialog()
                    requestPayOrder(tradeNo, f)
                }
            })
        articlePayBottomDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface?) {
                // Cancelling the dialog answers the page with code 4.
                onPayDialogCancel(this@CommonH5InteractHelper, f, dialog)
            }
        })
        // The dialog was only just built, so this check is against that new instance.
        if (articlePayBottomDialog.isShowing) return
        articlePayBottomDialog.show()
    }

    /**
     * 支付弹窗取消 - 发送状态码 4
     */
    private fun onPayDialogCancel(helper: CommonH5InteractHelper, f: CallBackFunction, dialog: DialogInterface?) {
        helper.sendStatusCode("4", f)
    }

    private fun requestPayOrder(tradeNo: String?, f: CallBackFunction) {
        // Same pattern as queryOrderDetail: the blocking pay request runs on IO and the result is
        // handled on the main thread. Errors go to onPayOrderError.
        Observable.just(tradeNo)
            .map { queryPayOrder(tradeNo, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onPayOrderSuccess(this@CommonH5InteractHelper, f, result) },
                { error -> onPayOrderError(this@CommonH5InteractHelper, f, error) }
            )
    }

    private fun queryPayOrder(
        tradeNo: String?,
        it: String
    ): Holder<*> {
        // ArticlePayRequest gets the trade number plus two empty strings. The response is wrapped
        // in a Holder for the same null reason as fetchOrderDetail.
        val response = ApiClient.getInstance().syncRequest(
            ArticlePayRequest(tradeNo, "", ""),
            PayOrderResponse::class.java
        )
        return Holder(response)
    }

    // endregion

    // region ==================== 回调用户操作 ====================

    /**
     * 支付订单请求完成 - 将结果码回调给 H5，余额不足时弹出充值提示
     */
    private fun onPayOrderSuccess(helper: CommonH5InteractHelper, f: CallBackFunction, e: Holder<*>) {
        if (helper.activity?.isUnSafeState() == true) return
        helper.activity?.dismissFloatLoadingDialog()
        // If the pay call returned a parsed result, its code is used as text, so code 0 becomes
        // "0". Otherwise the exception type decides the code.
        val response = e.value as Response<*>?
        val realCode = if (response?.parseResult != null) {
            response.parseResult?.code.toString()
        } else if (response?.exception is BusinessRequestException) {
            val businessException = response.exception as BusinessRequestException
            when (businessException.code) {
                // Business code 5500 opens the insufficient-balance dialog and maps to "5". 5401
                // maps to "7", and any other failure maps to "3".
                5500 -> {
                    helper.showInsufficientBalanceDialog()
                    "5"
                }

                5401 -> "7"
                else -> "3"
            }
        } else {
            "3"
        }

        // 5500余额不足不需要回调
        if (realCode == "5") {
            // For "5" the page gets no reply. Only the insufficient-balance dialog appears, and
            // its confirm button opens the wallet.
            return
        }
        helper.sendStatusCode(realCode, f)
    }

    /**
     * 支付订单请求失败 - 发送状态码 3
     */
    private fun onPayOrderError(helper: CommonH5InteractHelper, f: CallBackFunction, e1: Throwable) {
        if (helper.activity?.isUnSafeState() == true) return
        helper.activity?.dismissFloatLoadingDialog()
        // An exception in the pay request replies code 3, the same as an unknown business error.
        helper.sendStatusCode("3", f)
    }

    // endregion

    // region ==================== 以下为支付/错误弹窗 ====================

    /**
     * 根据结果码组装 JSON 并回调给 H5
     */
    private fun sendStatusCode(realCode: String, f: CallBackFunction) {
        // Without a web view the page is assumed gone, and no reply is sent.
        if (webView == null) return
        var msg = ""
        val json = JsonObject()
        when (realCode) {
            "1", "2" -> msg = ""

            "5" -> {
            }

            "3" -> msg = ""

            "7" -> msg = ""

            "4" -> msg = ""

            "0" -> msg = ""

            "-7" -> msg = ""
        }

        json.addProperty("msg", msg)
        // realCode must be empty or integer text. Empty becomes -1 and anything else is parsed, so
        // for example "8" gives {"msg":…,"code":8}.
        json.addProperty("code", if (realCode.isEmpty()) -1 else realCode.toInt())
        f.onCallBack(json.toString())
    }

    /**
     * 打开微信启动器
     */
    private fun openWeChatLauncher() {
        val host = activity ?: return
        // An explicit launcher intent for WeChat's main UI. FLAG_ACTIVITY_NEW_TASK starts it in
        // its own task.
        val intent = Intent(Intent.ACTION_MAIN)
        val componentName = ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.LauncherUI")
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = componentName
        host.startActivity(intent)
    }

    /**
     * appToast 提示对话框
     */
    private fun showToastDialog(title: String?, msg: String?) {
        // With no activity there is no fragment manager, so the dialog is skipped. A null title is
        // shown as "".
        activity ?: return
        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.setWidth(0.7f)
        builder.setTitle(title ?: "")
        builder.configText { params -> styleToastText(msg, params) }
        builder.configPositive { params -> styleToastButton(params) }
        builder.setPositive("", null)
        builder.show(activity?.supportFragmentManager)
    }

    /**
     * 余额不足提示弹窗，确认后进入钱包页面
     */
    private fun showInsufficientBalanceDialog() {
        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.setWidth(0.7f)
        builder.setTitle("")
        builder.configText { params -> styleInsufficientText(params) }
        builder.configNegative { params -> styleLogoutNegativeButton(params) }
        builder.configPositive { params -> styleLogoutPositiveButton(params) }
        builder.setNegative("", null)
        // The confirm button opens the wallet through openWalletPage. The cancel button has no
        // listener, so it only closes the dialog.
        builder.setPositive("") { view -> openWalletPage(this@CommonH5InteractHelper, view) }
        val dialog = builder.create()
        dialog.show(activity?.supportFragmentManager)
    }

    // endregion

    // region ==================== 以下为解析方法和工具方法 ====================

    /**
     * appPageQuit 参数解析 - isRefresh
     */
    private fun parsePageQuit(data: String?): PageQuitModel? {
        // Returns null only for null or empty data. Malformed JSON still returns a model whose
        // isRefresh keeps its default, and a missing key gives 0 through optInt.
        if (data.isNullOrEmpty()) return null
        val model = PageQuitModel()
        try {
            model.isRefresh = JSONObject(data).optInt("isRefresh")
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * appOpenTabBar 参数解析 - index/tab
     */
    private fun parseAppTabBar(data: String?): AppTabBarModel? {
        // A missing index becomes 0 and a missing tab becomes "", following the org.json opt
        // defaults.
        if (data.isNullOrEmpty()) return null
        val model = AppTabBarModel()
        try {
            val json = JSONObject(data)
            model.index = json.optInt("index")
            model.tab = json.optString("tab")
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * appStopTouchMove 参数解析 - stop
     */
    private fun parseTouchMove(data: String?): TouchMoveModel? {
        if (data.isNullOrEmpty()) return null
        val model = TouchMoveModel()
        try {
            // A missing or non-boolean "stop" becomes false, so the posted event allows touch
            // movement.
            model.stop = JSONObject(data).optBoolean("stop")
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * appAddVCoin 参数解析 - needvcoinNumber
     */
    private fun parseAddVCoinNeed(data: String?): AddVCoinNeedModel? {
        if (data.isNullOrEmpty()) return null
        val model = AddVCoinNeedModel()
        try {
            // The page key is the lowercase "needvcoinNumber", and a missing key gives 0.
            model.needVCoinNumber =
                    JSONObject(data).optInt("needvcoinNumber")
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * appOpenMiniProgram 参数解析 - userName/type/path
     */
    private fun parseMiniProgram(data: String?): MiniProgressModel? {
        if (data.isNullOrEmpty()) return null
        val model = MiniProgressModel()
        try {
            val json = JSONObject(data)
            model.userName = json.optString("userName")
            model.path = json.optString("path")
            // A missing type gives 0, which handleOpenMiniProgram then sends as the mini-program
            // type.
            model.type = json.optInt("type")
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * appUploadImg 参数解析 - type/scene
     */
    private fun parseUploadImg(data: String?): UploadImgModel? {
        if (data.isNullOrEmpty()) return null
        val model = UploadImgModel()
        try {
            val json = JSONObject(data)
            // type stays text, so handleUploadImg compares against "1" and "2", not numbers.
            model.type = json.optString("type")
            model.scene = json.optString("scene")
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * appFollowExpertChanged 参数解析 - uid/newStatue
     */
    private fun parseFollowStatue(data: String?): UserFollowStatue? {
        if (data.isNullOrEmpty()) return null
        val model = UserFollowStatue()
        try {
            val json = JSONObject(data)
            model.uid = json.optString("uid")
            // A missing newStatue gives 0. A parse failure prints its stack trace and still
            // returns the model.
            model.newStatue = json.optInt("newStatue")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return model
    }

    /**
     * These two values tag the two NoHttp request kinds in this class. Each listener compares its
     * what argument against its own tag.
     */
    private val partnerInfoWhat = 110
    private val commonInterfaceWhat = 120

    /**
     * appGetInfoPartner - 获取合作方信息
     * @param data 参数
     * @param f 回调
     */
    private fun requestPartnerInfo(data: String?, f: CallBackFunction) {
        // Every top-level key of the payload becomes a query parameter of a GET request to
        // API_DOMAIN + "/public-info". For example {"id":5} sends id = "5".
        try {
            if (activity == null) return
            if (data.isNullOrEmpty()) return
            // The checks before parsing return with no reply when the activity or the data is
            // missing.
            if (activity == null || activity?.isUnSafeState()?.not()!!) {
                if (activity == null || activity?.isUnSafeState() == true) return
            }
            val jsonObject = JSON.parseObject(data)
            val keys = jsonObject.keys
            val nohttp = NoHttp.getRequestQueueInstance()
            val request =
                NoHttp.createStringRequest("" + DomainState.API_DOMAIN + "/public-info", RequestMethod.GET)
            for (key in keys) {
                request.add(key, jsonObject[key].toString())
            }
            // The listener works like the one in requestCommonInterface, but it matches what 110.
            // Only HTTP 200 bodies are forwarded, and failures reply with errMsg.
            nohttp.add(partnerInfoWhat, request, object : OnResponseListener<String> {
                /**
                 * 网络请求开始
                 * @param i what
                 */
                override fun onStart(i: Int) {
                    getActivity(this@CommonH5InteractHelper)?.showFloatLoadingDialog()
                }

                /**
                 * 网络请求成功
                 * @param i what
                 * @param response 响应
                 */
                override fun onSucceed(i: Int, response: Response<String>?) {
                    if (getActivity(this@CommonH5InteractHelper) == null) return
                    if (getActivity(this@CommonH5InteractHelper)
                            ?.isUnSafeState() == true
                    ) return
                    if (webView == null) return
                    if (i == getPartnerInfoWhat(this@CommonH5InteractHelper) && response != null) {
                        val responseCode = response.responseCode()
                        //服务器响应码ok
                        val success = responseCode == 200
                        if (success) {
                            val json = response.get()
                            f.onCallBack(json)
                        }
                    }
                }

                /**
                 * 网络请求异常
                 * @param i what
                 * @param response 响应
                 */
                override fun onFailed(i: Int, response: Response<String>?) {
                    if (getActivity(this@CommonH5InteractHelper) == null) return
                    if (getActivity(this@CommonH5InteractHelper)
                            ?.isUnSafeState() == true
                    ) return
                    if (webView == null) return
                    val json = JsonObject().apply {
                        addProperty("errMsg", "" + response?.responseCode() + ", errorMsg:" +
                                response?.exception?.message)
                    }
                    f.onCallBack(json.toString())
                }

                /**
                 * 网络请求结束
                 * @param i what
                 */
                override fun onFinish(i: Int) {
                    if (i == getPartnerInfoWhat(this@CommonH5InteractHelper)) {
                        if (getActivity(this@CommonH5InteractHelper) == null) return
                        if (getActivity(this@CommonH5InteractHelper)?.isUnSafeState() == true) return
                        getActivity(this@CommonH5InteractHelper)?.dismissFloatLoadingDialog()
                        nohttp.stop()
                    }
                }
            })
        } catch (e: Exception) {
            // Malformed JSON or other exceptions are only logged, and the page gets no reply.
            Log.e("mira", "format error_partner_info")
        }
    }

    /**
     * appCheckUpdate - 显示版本更新对话框，已是最新版本时提示
     */
    private fun showUpdateDialog() {
        if (activity == null) return
        if (activity?.isUnSafeState() == true) return
        // A null builder from the checker is taken to mean no newer version, and a toast reports
        // that.
        val builder = AppUpdateChecker.buildUpdateDialog(activity!!, true)
        if (builder == null) {
            ArenaToast.toast("已是最新版本")
        } else {
            builder.show()
        }
    }

    private fun sendDeviceInfo(f: CallBackFunction) {
        if (webView == null) return
        // Only an unsafe activity blocks the reply. A null activity still lets the device info be
        // sent.
        if (activity != null && activity?.isUnSafeState() == true) return
        val json = JsonObject().apply {
            addProperty("screen-h", DeviceInfoState.DEVICE_HEIGHT)
            addProperty("screen-w", DeviceInfoState.DEVICE_WIDTH)
            // The status bar height is in dp, while tab_h below is 50 dp converted to pixels, so
            // the page gets mixed units. On a 3x density screen tab_h is about 150.
            addProperty("status-bar-h", StatusBarUtils.getStatusBarHeightDp())
            addProperty("top-bar-h", "" + 44)
            addProperty("tab_h", "" + DpiUtil.dp2px(50f))
            addProperty("scale", "")
            addProperty("is_ipad", "")
            addProperty("user_interface_style", "0")
            addProperty("yx-version", "" + BuildInfoState.APP_VERSION)//版本号
            addProperty("yx-version-name", BuildInfoState.VERSION_NAME)//版本名称
            addProperty("yx-device-id", DeviceInfoState.DEVICE_ID)//设备ID
            addProperty("yx-app-type", "1")//应用类型
            addProperty("yx-smid", DeviceInfoState.DEVICE_SMID)//设备smid
            // The page receives the current auth token string along with header-style keys such as
            // the user agent and the download channel.
            addProperty("Authorization", UserLoginManager.getInstance().getTokenString())
            addProperty("yx-download-store", BuildInfoState.CHANNEL_NAME)//下载渠道
            addProperty("User-Agent", WebUtils.buildUserAgent())
        }
        f.onCallBack(json.toString())
        Log.i("mira", "appDeviceInfo")
    }

    /**
     * These accessors let the anonymous NoHttp listeners and dialog callbacks read the helper's
     * private fields.
     */
    private fun getCommonInterfaceWhat(helper: CommonH5InteractHelper): Int {
        return helper.commonInterfaceWhat
    }

    private fun getPartnerInfoWhat(helper: CommonH5InteractHelper): Int {
        return helper.partnerInfoWhat
    }

    private fun getActivity(helper: CommonH5InteractHelper): BaseActivity? {
        return helper.activity
    }

    /**
     * appNonRenewingSubscribe - 非续费订阅
     */
    private fun subscribeCombo(data: String?) {
        if (activity == null) return
        if (data == null || data.isEmpty()) return
        try {
            val jsonObject = JSONObject(data)
            // A missing pay_id gives "". When requireLogin() returns true, nothing opens.
            val payId = jsonObject.optString("pay_id")
            if (UserLoginManager.getInstance().requireLogin()) return
            SubscribeComboActivity.LAUNCHER.start(activity!!, payId)
        } catch (e: Exception) {}
    }

    /**
     * appNormalReport - 通用日志上报
     */
    private fun reportEvent(data: String?) {
        if (data == null || data.isEmpty()) return
        try {
            val jsonObject = JSON.parseObject(data)
            val eventId = jsonObject.getString("eventId")
            val eventName = jsonObject.getString("eventName")
            // Both eventId and eventName must be non-empty. Otherwise nothing is reported, and
            // parse errors are swallowed.
            if (!eventId.isNullOrEmpty() && !eventName.isNullOrEmpty()) {
                val eventParams = HashMap<String, Any>()
                val params = jsonObject.getJSONObject("")
                if (params != null) {
                    val keys = params.keys
                    for (key in keys) {
                        // Each parameter value is read as text, and the values are collected into
                        // eventParams.
                        val value = params.getString(key)
                        eventParams[key] = value
                    }
                }
                val param = BrowseArticlePop.getInstance().getArticleMap()
                // The article map is added last, so any key it shares with the page's parameters
                // overwrites the page's value.
                eventParams.putAll(param)
                AnalyticsReporter
                    .reportEventChecked(eventId, eventName, eventParams)
            }
        } catch (e: Exception) {}
    }

    /**
     * appOpenInstallReport - 上报 OpenInstall 效果点
     */
    private fun reportEffectPoint(data: String?) {
        if (data.isNullOrEmpty()) return
        try {
            // The reportId is reported with a count of 1. A missing key reports "", and malformed
            // JSON is ignored.
            OpenInstall.reportEffectPoint(JSONObject(data).optString("reportId"), 1L)
        } catch (e: Exception) {}
    }

    /**
     * Toast 弹窗的文字样式配置
     */
    private fun styleToastText(msg: String?, params: TextParams) {
        params.text = msg
        // 14 is the text size shared by all three dialog bodies in this class.
        params.textSize = 14
        params.textColor = Color.parseColor("")
    }

    /**
     * Toast 弹窗的按钮样式配置
     */
    private fun styleToastButton(params: ButtonParams) {
        params.textColor = Color.parseColor("")
    }

    /**
     * showInsufficientBalanceDialog 弹窗文字样式配置
     */
    private fun styleInsufficientText(params: TextParams) {
        params.text = "余额不足，是否进入充值界面"
        params.textSize = 14
        params.textColor = Color.parseColor("")
    }

    /**
     * showInsufficientBalanceDialog 按钮样式配置
     */
    private fun styleLogoutNegativeButton(params: ButtonParams) {
        params.textColor = Color.parseColor("")
    }

    /**
     * showInsufficientBalanceDialog 按钮样式配置
     */
    private fun styleLogoutPositiveButton(params: ButtonParams) {
        params.textColor = Color.parseColor("")
    }

    private fun openWalletPage(helper: CommonH5InteractHelper, v: View) {
        // A plain wallet intent with no required amount, unlike the WalletActivity.start call made
        // by handleAddVCoin.
        helper.activity?.startActivity(Intent(helper.activity, WalletActivity::class.java))

    }

    /**
     * 退出登录 Dialog 文字样式配置
     */
    private fun styleLogoutText(params: TextParams) {
        params.text = "确定要退出登录?"
        params.textSize = 14
        params.textColor = Color.parseColor("")
    }

    /**
     * 退出登录 Dialog 按钮样式配置
     */
    private fun styleLogoutCancelButton(params: ButtonParams) {
        params.textColor = Color.parseColor("")
    }

    /**
     * 退出登录 Dialog 按钮样式配置
     */
    private fun styleLogoutConfirmButton(params: ButtonParams) {
        params.textColor = Color.parseColor("")
    }

    /**
     * 退出登录 Dialog 确认点击事件（调用登出 API）
     */
    private fun onLogoutConfirm(helper: CommonH5InteractHelper, f: CallBackFunction, v: View) {
        // The view argument is not used. Only the page's callback is passed on to the logout
        // request.
        helper.requestLogout(f)
    }

    /**
     * 退出登录 Dialog 取消点击事件（返回 code 1）
     */
    private fun onLogoutCancel(f: CallBackFunction, v: View) {
        val json = JsonObject().apply {
            addProperty("code", 1)
            addProperty("msg", "")
        }
        // The same code-1 shape as LogoutCallback.onError, so the page cannot tell a cancel from a
        // failed request.
        f.onCallBack(json.toString())
    }

    // endregion

}
