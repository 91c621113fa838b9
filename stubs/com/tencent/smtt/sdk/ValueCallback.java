// Stand-in for the Tencent X5 (TBS) WebView SDK: ValueCallback, the result of evaluateJavascript.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
