// Stand-in for the Tencent X5 (TBS) WebView SDK: WebChromeClient, told of the page's load progress.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
