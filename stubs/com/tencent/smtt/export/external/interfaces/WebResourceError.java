// Stand-in for the Tencent X5 (TBS) WebView SDK: WebResourceError, why a request failed.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {

    int getErrorCode();

    CharSequence getDescription();
}
