// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView whose page and native
// code call each other by handler name with text data and answers.
// Page to native: the page's bridge script loads yy://__QUEUE_MESSAGE__/, the native side asks for
// the queue (javascript:WebViewJavascriptBridge._fetchQueue()), and the page answers by loading
// yy://return/_fetchQueue/<JSON array of messages>; BridgeWebViewClient hands that url to
// handlerReturnData, which calls dispatchMessagesFromJs. With no JS engine (Robolectric), a page's
// messages can be given straight to dispatchMessagesFromJs.
// Native to page: each message goes out as javascript:WebViewJavascriptBridge._handleMessageFromNative('<JSON>').
// A message is {"handlerName","data","callbackId"} for a call, {"responseId","responseData"} for an answer.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String RETURN_DATA = SCHEME + "return/";
    static final String FETCH_QUEUE = RETURN_DATA + "_fetchQueue/";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private long nextCallbackId = 0;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Lets the page call handler by name. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler by name; its answer comes back to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callback != null) {
                String callbackId = "JAVA_CB_" + (++nextCallbackId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        sendToPage(message);
    }

    /** The bridge script has messages queued: ask the page for them. */
    void flushMessageQueue() {
        runOnMain(() -> loadUrl(JS_FETCH_QUEUE));
    }

    /** The page's answer to the queue request: yy://return/_fetchQueue/<url-encoded JSON array>. */
    void handlerReturnData(String url) {
        if (!url.startsWith(FETCH_QUEUE)) {
            return;
        }
        String data = url.substring(FETCH_QUEUE.length());
        try {
            data = URLDecoder.decode(data.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return;
        }
        dispatchMessagesFromJs(data);
    }

    /**
     * The page's messages (a JSON array, or one JSON object): answers go to the callbacks given to
     * callHandler, calls go to the registered handlers, whose answers are sent back to the page.
     */
    public void dispatchMessagesFromJs(String messagesJson) {
        if (messagesJson == null || messagesJson.isEmpty()) {
            return;
        }
        JSONArray messages;
        try {
            String text = messagesJson.trim();
            messages = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null) {
                dispatchMessage(message);
            }
        }
    }

    private void dispatchMessage(JSONObject message) {
        String responseId = optString(message, "responseId");
        if (responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(optString(message, "responseData"));
            }
            return;
        }
        final String callbackId = optString(message, "callbackId");
        CallBackFunction answer = callbackId == null ? data -> { } : data -> {
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                if (data != null) {
                    response.put("responseData", data);
                }
            } catch (JSONException e) {
                return;
            }
            sendToPage(response);
        };
        BridgeHandler handler = handlers.get(optString(message, "handlerName"));
        if (handler != null) {
            handler.handler(optString(message, "data"), answer);
        }
    }

    private static String optString(JSONObject message, String key) {
        if (!message.has(key) || message.isNull(key)) {
            return null;
        }
        Object value = message.opt(key);
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    private void sendToPage(JSONObject message) {
        final String js = String.format(JS_HANDLE_MESSAGE, escapeForJsString(message.toString()));
        runOnMain(() -> loadUrl(js));
    }

    /** Makes text safe inside a single-quoted JavaScript string. */
    private static String escapeForJsString(String text) {
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    out.append("\\\\");
                    break;
                case '\'':
                    out.append("\\'");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\u2028':
                    out.append("\\u2028");
                    break;
                case '\u2029':
                    out.append("\\u2029");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
