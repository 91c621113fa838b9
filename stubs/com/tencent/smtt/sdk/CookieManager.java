// Stand-in for the Tencent X5 (TBS) WebView SDK: CookieManager, handed on to the platform one.
package com.tencent.smtt.sdk;

/**
 * Each call goes straight to the platform android.webkit.CookieManager singleton, with no X5
 * cookie store behind it.
 */
public class CookieManager {

    private static final CookieManager instance = new CookieManager();

    public static CookieManager getInstance() {
        return instance;
    }

    private android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }

    public String getCookie(String url) {
        return platform().getCookie(url);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        platform().setAcceptThirdPartyCookies(webView.systemWebView(), accept);
    }

    public void flush() {
        platform().flush();
    }
}
