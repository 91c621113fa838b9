// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.CallBackFunction): takes one answer as text.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
