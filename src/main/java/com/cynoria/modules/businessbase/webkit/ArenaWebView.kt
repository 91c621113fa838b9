/*
 * Shows in-app web pages in a JS-bridge WebView that adds device and login data to every page load
 * and reports load state to a WebLoadListener. Each non-script loadUrl records the origin URI,
 * builds device headers and writes device and auth fields as cookies for the URL's host before
 * loading. The login token is added only for the app's own hosts. The client clears an error flag
 * when a page starts, sets it on SSL, HTTP and origin-matching errors, and at page finish turns it
 * into success or error, followed by complete. Short touches are reported as taps, and destroy
 * takes the view apart before the base release.
 */
package com.cynoria.modules.businessbase.webkit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.cynoria.core.device.StatusBarUtils
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.BuildVersionState
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.core.global.DomainState
import com.cynoria.core.ktex.isDark
import com.cynoria.modules.businessbase.webkit.h5contract.CommonH5InteractHelper
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.settings.WebUtils
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import java.net.MalformedURLException
import java.net.URL

/**
 * 应用内置WebView
 */
@SuppressLint("SetJavaScriptEnabled")
open class ArenaWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BridgeWebView(
    context, attrs, defStyleAttr
), View.OnTouchListener {

    /**
     * 加载失败
     */
    private var hasLoadError = false

    /**
     * Gets progress, failure, success or error, and completion events. It is cleared on detach and
     * on destroy, so after re-attaching it has to be set again.
     */
    var loadListener: WebLoadListener? = null

    /** The setter that the pages call by name; the property's own setter has the same JVM name. */
    @JvmName("putLoadListener")
    fun setLoadListener(listener: WebLoadListener?) {
        loadListener = listener
    }
    /**
     * Set by every non-script load. Errors for other URLs are filtered out against it, and
     * shouldRetryLoad checks it.
     */
    var mOriginUri: Uri? = null
    /**
     * Called from onTouch for short presses; cleared in destroy.
     */
    var clickListener: OnTapListener? = null

    /**
     * 支付交互
     */
    private var interactHelper: CommonH5InteractHelper? = null

    /**
     * 按下的时间
     */
    private var downTime: Long = 0

    /**
     * 是否认定为点击动作的时间阈值
     */
    private val clickTime: Long = 100

    init {
        webViewClient = object : BridgeWebViewClient(this) {
            /**
             * 过滤网页错误(只有与原始URL相同时才通知)
             */
            private fun handleWebError(
                url: String?, errorCode: String?, message: String?,
            ) {
                // A null URL is compared as an empty string. Errors whose URL differs from the
                // origin, such as those for subresources, leave the flag and the listener
                // untouched.
                if (WebUtils.instance.isSameUrl(
                        Uri.parse(url ?: ""), mOriginUri
                    )
                ) {
                    hasLoadError = true
                    loadListener?.onLoadFailed("onReceivedError", errorCode, message)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Undoes the blockNetworkImage set in init once each page finishes, after a failed
                // load as well as a successful one.
                settings.blockNetworkImage = false
                //判断是不是失败了？
                if (!hasLoadError) {
                    // Exactly one of success or error fires per finish, chosen by the flag set
                    // since the last page start; onLoadComplete then fires in either case.
                    loadListener?.onLoadSuccess()
                } else {
                    loadListener?.onLoadError()
                }
                //加载结束
                loadListener?.onLoadComplete()
                // Sends the current dark mode to the page's bridge handler as "1" or "0"; the
                // response callback does nothing.
                callHandler("userInterfaceStyleChanged", run {
                    if (context.isDark()) "1" else "0"
                }) {
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                //开始加载，重置hasError标志位
                hasLoadError = false
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                var url: String? = null
                // Below API 21 the request URL is not read, so url stays null and an empty URI is
                // compared. Below API 23 code and message stay null.
                if (BuildVersionState.judgeGE21()) {
                    url = request?.url?.toString()
                }
                var errorCode: String? = null
                var message: String? = null
                if (BuildVersionState.judgeGE23()) {
                    errorCode = error?.errorCode?.toString()
                    message = error?.description?.toString()
                }
                handleWebError(url, errorCode, message)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                // Routes the request-based callback to the URL-string overload, so both API paths
                // share one interception.
                return shouldInterceptRequest(
                    view, request?.url?.toString()
                )
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // On API 21 and above only a main-frame HTTP error marks the page failed, but
                // onLoadFailed still fires for each failing subresource, such as a missing image.
                if (BuildVersionState.judgeGE21()) {
                    //页面加载错误信息
                    if (request?.isForMainFrame == true) {
                        hasLoadError = true
                    }
                    loadListener?.onLoadFailed(
                        "onReceivedHttpError",
                        errorResponse?.statusCode?.toString(),
                        errorResponse?.reasonPhrase
                    )
                } else {
                    //5.0以下回调(回调没有说明错误信息)
                    hasLoadError = true
                    loadListener?.onLoadFailed("onReceivedHttpError", null, null)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the URL itself.
                if (view == null || url.isNullOrEmpty()) {
                    return false
                } else {
                    // 如果不是http协议，优先交给外部应用打开(微信/支付宝)
                    if (!WebUtils.instance.isHttpUrl(url)) {
                        try {
                            // Only these two schemes open through an external ACTION_VIEW intent;
                            // other non-http schemes fall through to the base client.
                            if ((url.startsWith("alipays://")) || (url.startsWith("weixin://"))) {
                                val action = Intent()
                                action.action = Intent.ACTION_VIEW
                                action.data = Uri.parse(url)
                                this@ArenaWebView.context.startActivity(action)
                                return true
                            }
                        } catch (e: Exception) {
                            // If starting the activity throws, for example when no installed app
                            // handles the scheme, false lets the WebView try the URL.
                            return false
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            override fun onReceivedError(
                view: WebView?, errorCode: Int, description: String?, failingUrl: String?,
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Legacy overload: the failing URL goes through the same origin filter as the
                // newer callback.
                handleWebError(failingUrl, errorCode.toString(), description)
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler?, error: SslError?,
            ) {
                //证书错误时取消加载
                handler?.cancel()
                // An SSL error marks the load failed whatever frame it came from, so
                // onPageFinished reports onLoadError.
                hasLoadError = true
                loadListener?.onLoadFailed("onReceivedSslError", null, error?.toString())
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Passes the chrome client's progress value, 0 to 100, through unchanged.
                loadListener?.onProgress(newProgress)
            }
        }
        //对事件进行自定义处理
        setOnTouchListener(this)
        //WebView具体设置
        settings.apply {
            //关闭定位
            setGeolocationEnabled(false)
            //缩放至屏幕的大小
            loadWithOverviewMode = true
            //启用javascript
            javaScriptEnabled = true
            //开启 DOM storage API 功能
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            useWideViewPort = true //将图片调整到适合webView的大小
            // Holds text scaling at 100 percent, so page text ignores the system font size
            // setting.
            textZoom = 100
            //支持通过JS打开新窗口
            setJavaScriptCanOpenWindowsAutomatically(true)
            setSupportZoom(false)
            //不展示图片
            blockNetworkImage = true
            //避免http&https混用问题(图片)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        //初始化支付助手
        interactHelper = CommonH5InteractHelper(this)
    }

    /**
     * 放入设备参数
     *
     * @param map
     */
    private fun putDeviceHeaders(map: HashMap<String, String>, url: String) {
        //基础字段
        map["scale"] = DeviceInfoState.DEVICE_DENSITY.toString()
        // Screen size is sent in dp; scale carries the density factor between dp and pixels.
        map["screen-w"] = DeviceInfoState.DEVICE_WIDTH_DP.toString()
        map["screen-h"] = DeviceInfoState.DEVICE_HEIGHT_DP.toString()
        map["status-bar-h"] =
            StatusBarUtils.getStatusBarHeightDp().toString()
        map["top-bar-h"] = "44"
        map["yx-app-type"] = BuildInfoState.APP_TYPE
        map["yx-version"] = BuildInfoState.APP_VERSION.toString()
        map["yx-version-name"] = BuildInfoState.VERSION_NAME
        map["yx-device-id"] = DeviceInfoState.DEVICE_ID
        map["yx-download-store"] = BuildInfoState.CHANNEL_NAME
        map["yx-smid"] = DeviceInfoState.DEVICE_SMID
        //这里一定要记得更新UA
        map["User-Agent"] = WebUtils.instance.buildUserAgent()
        // Here and in putAuthHeader the token is added only when isAppHost passes, so loads of
        // other hosts carry neither yx-token nor Authorization.
        val manager = UserLoginManager.getInstanceHolder()
        //登录token(只发给应用自己的域名)
        val token = manager.getTokenString()
        if (token != null && isAppHost(url)) {
            map["yx-token"] = token
        }
    }

    /**
     * 加入登录用户的认证信息
     *
     * @param map
     */
    private fun putAuthHeader(map: HashMap<String, String>, url: String) {
        // What this builds goes only into the cookie maps, never into the request headers passed
        // to the base loadUrl.
        val manager = UserLoginManager.getInstanceHolder()
        if (manager.isLoggedIn() && isAppHost(url)) {
            //登录token
            val token = manager.getTokenString()
            if (token != null) {
                map["Authorization"] = token
            }
        }
    }

    /**
     * 是否应用自己的域名: DomainState的接口域名(app.backend时为其主机), 或DOMAIN_ARRAY中的域名及其子域名
     */
    private fun isAppHost(url: String): Boolean {
        // A URL with no parsable host, such as a script URL, yields false.
        val host = Uri.parse(url).host?.lowercase() ?: return false
        val apiHosts = listOf(DomainState.API_DOMAIN, DomainState.VAPI_DOMAIN, DomainState.DAPI_DOMAIN, DomainState.SHOP_DOMAIN)
        // Example: with "example.com" in DOMAIN_ARRAY, "m.example.com" matches through the dot
        // suffix, while "badexample.com" does not.
        return apiHosts.any { Uri.parse(it).host == host } ||
            DomainState.DOMAIN_ARRAY.any { host == it || host.endsWith(".$it") }
    }

    /**
     * 打开URL+Header
     *
     * @param url
     * @param additionalHttpHeaders
     */
    private fun loadWithHeaders(url: String, additionalHttpHeaders: Map<String, String>) {
        //源URL
        mOriginUri = Uri.parse(url)
        // Caller headers are added after the device headers, so a caller key such as Referer or
        // User-Agent replaces the device value.
        val headers = HashMap<String, String>()
        putDeviceHeaders(headers, url)
        headers.putAll(additionalHttpHeaders)
        // The cookie map is built separately and also carries Authorization, which the request
        // headers do not get.
        syncCookies(url, HashMap<String, String>().apply {
            //设备参数
            putDeviceHeaders(this, url)
            //加入认证信息
            putAuthHeader(this, url)
        })
        // Calls the base implementation directly, so the load does not pass back through this
        // class's loadUrl override.
        super.loadUrl(url, headers)
    }

    /**
     * 手动设置WebView同步的Cookie
     */
    private fun syncCookies(url: String, cookieMap: HashMap<String, String>) {
        //设置Cookie
        val domain = try {
            // If the URL cannot be parsed, the whole URL string is used as the cookie domain.
            URL(url).host
        } catch (e: MalformedURLException) {
            url
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        var cookie: String
        val keys = cookieMap.keys
        for (key in keys) {
            // Each map entry becomes its own name=value cookie on that domain.
            cookie = "$key=${cookieMap[key]}"
            cookieManager.setCookie(domain, cookie)
        }
        //允许第三方Cookie
        cookieManager.setAcceptThirdPartyCookies(this@ArenaWebView, true)
        //同步Cookie
        cookieManager.flush()
        //等待Cookie同步
        SystemClock.sleep(100)
    }

    /**
     * 支付结果返回
     *
     * @param result
     */
    fun dispatchResult(result: String) {
        // Does nothing if the helper is absent; it is created at the end of init.
        interactHelper?.apply {
            //存在webview向JS交互的情况
            sendPayResult(
                result
            )
        }
    }

    /**
     * 原始url不为空且没有加载错误
     *
     * @return
     */
    fun shouldRetryLoad(): Boolean {
        // hasLoadError is cleared at the next page start, so this reflects only the most recent
        // page.
        return mOriginUri != null && !hasLoadError
    }

    /**
     * 销毁
     */
    override fun destroy() {
        // The view is detached first. If the parent is not a ViewGroup, the cast throws and the
        // exception is ignored.
        if (parent != null) {
            try {
                val parent = parent as ViewGroup
                parent.removeView(this)
            } catch (e: Exception) {
            }
        }
        //释放资源
        stopLoading()
        getSettings().javaScriptEnabled = false
        clearView()
        removeAllViewsInLayout()
        removeAllViews()
        webViewClient = null
        //释放监听
        clickListener = null
        // Listeners are cleared before super.destroy, which runs last, after the view has been
        // stopped, detached and emptied.
        loadListener = null
        super.destroy()
    }

    /**
     * 加载URL的简单方法
     *
     * @param url
     */
    override fun loadUrl(url: String) {
        // A plain load goes through the header path with an empty, mutable map.
        loadUrl(url, LinkedHashMap())
    }

    /**
     * 加载URL + 指定Header的方式
     *
     * @param url     地址
     * @param headers HttpHeader(String类型)
     */
    override fun loadUrl(url: String, headers: MutableMap<String, String>) {
        // Script URLs skip headers, cookies and mOriginUri, so they leave error filtering for the
        // current page unchanged.
        if (url.startsWith("javascript:")) {
            super.loadUrl(url)
            return
        }
        // For this payment host prefix a Referer is written into the caller's map, with a value
        // that depends on whether the build is a debug build.
        if (url.startsWith("https://wx.tenpay.com")) {
            if (BuildInfoState.isDebug()) {
                headers["Referer"] = "https://androidDebug.referer.example"
            } else {
                headers["Referer"] = "https://android.referer.example"
            }
        }
        loadWithHeaders(url, headers)
    }

    /**
     * 从窗口移除
     */
    override fun onDetachedFromWindow() {
        // Only loadListener is cleared here; clickListener stays until destroy.
        super.onDetachedFromWindow()
        //移除监听
        loadListener = null
    }

    /**
     * 根据按下的时间差,判断是否为单击
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                //按下时间
                downTime = event.eventTime
            }

            MotionEvent.ACTION_UP -> {
                // Example: down at 1000 ms and up at 1080 ms gives 80, under 100, so onTap fires;
                // up at 1150 ms does not. Movement between down and up is not checked.
                if (event.eventTime - downTime < clickTime) {
                    //单击
                    clickListener?.onTap()
                }
            }
        }
        // Returning false leaves the event to the WebView, so scrolling and page clicks still
        // work.
        return false
    }

    /**
     * 设置webView的Cookie
     * @param safeUrl
     */
    fun setWebViewCookie(safeUrl: String?) {
        //Url不能为空
        if (safeUrl.isNullOrEmpty()) {
            return
        }
        // Writes the same device and auth cookies as a load does, without loading anything or
        // changing mOriginUri.
        syncCookies(safeUrl, HashMap<String, String>().apply {
            //设备参数
            putDeviceHeaders(this, safeUrl)
            //认证信息
            putAuthHeader(this, safeUrl)
        })
    }
}
