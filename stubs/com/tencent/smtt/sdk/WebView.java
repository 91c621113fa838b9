// Stand-in for the Tencent X5 (TBS) WebView SDK: WebView. Like the SDK's WebView when no X5 core is
// loaded, it is a FrameLayout that holds a platform android.webkit.WebView and hands every call on
// to it; the platform WebView's client and chrome client pass their events on to the X5 ones.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

public class WebView extends FrameLayout {

    private static final String JAVASCRIPT_SCHEME = "javascript:";

    private final android.webkit.WebView systemWebView;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    /**
     * Ignores zoom and includeFixedLayer and draws only what the platform view shows at its
     * current size and scroll, unlike the X5 core, which draws the whole page; the callback is
     * posted to the main thread even when the call comes from it.
     */
    private final IX5WebViewExtension extension = (canvas, zoom, includeFixedLayer, callback) -> {
        systemWebView().draw(canvas);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    };

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        systemWebView = new android.webkit.WebView(context);
        systemWebView.setWebViewClient(new ClientBridge());
        systemWebView.setWebChromeClient(new ChromeBridge());
        settings = new WebSettings(systemWebView.getSettings());
        addView(systemWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    android.webkit.WebView systemWebView() {
        return systemWebView;
    }

    /** The view that shows the page (the platform WebView). */
    public View getView() {
        return systemWebView;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    /** The X5 core's extras, done here on the platform WebView. */
    public IX5WebViewExtension getX5WebViewExtension() {
        // Never null in this stub, unlike the SDK, which gives null when no X5 core is loaded, so
        // callers that test for null take the X5 branch here.
        return extension;
    }

    /** A javascript: url runs in the current page (it loads no page). */
    public void loadUrl(String url) {
        if (url != null && url.startsWith(JAVASCRIPT_SCHEME)) {
            systemWebView.evaluateJavascript(url.substring(JAVASCRIPT_SCHEME.length()), null);
            return;
        }
        systemWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        systemWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        systemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        systemWebView.evaluateJavascript(script, resultCallback == null ? null : resultCallback::onReceiveValue);
    }

    public void stopLoading() {
        systemWebView.stopLoading();
    }

    public void reload() {
        systemWebView.reload();
    }

    @SuppressWarnings("deprecation")
    public void clearView() {
        systemWebView.clearView();
    }

    public void destroy() {
        systemWebView.destroy();
    }

    public String getUrl() {
        return systemWebView.getUrl();
    }

    public String getOriginalUrl() {
        return systemWebView.getOriginalUrl();
    }

    /** Zoom: CSS pixels to screen pixels (the screen density until a page says otherwise). */
    @SuppressWarnings("deprecation")
    public float getScale() {
        float scale = systemWebView.getScale();
        return scale > 0 ? scale : getResources().getDisplayMetrics().density;
    }

    /** Page height in CSS pixels. */
    public int getContentHeight() {
        return systemWebView.getContentHeight();
    }

    /** Page width in CSS pixels: the view's width at the current zoom. */
    public int getContentWidth() {
        // Only the view's width at the current zoom, not the width the page's content lays out to
        // as the SDK reports, so a page wider than the view reads as no wider than the view.
        return Math.round(getWidth() / getScale());
    }

    @Override
    public int computeHorizontalScrollRange() {
        return Math.max(getWidth(), Math.round(getContentWidth() * getScale()));
    }

    @Override
    public int computeVerticalScrollRange() {
        return Math.max(getHeight(), Math.round(getContentHeight() * getScale()));
    }

    /** A picture of what the page shows. */
    public Picture capturePicture() {
        Picture picture = new Picture();
        // Records only the view-sized visible area, at least 1 by 1 before layout, where the SDK's
        // capturePicture records the whole page.
        Canvas canvas = picture.beginRecording(Math.max(1, getWidth()), Math.max(1, getHeight()));
        systemWebView.draw(canvas);
        picture.endRecording();
        return picture;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        systemWebView.setOnTouchListener(listener);
    }

    private static WebResourceRequest requestOf(final android.webkit.WebResourceRequest request) {
        if (request == null) {
            return null;
        }
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }
        };
    }

    /** Passes the platform WebView's page events on to the X5 client. */
    private class ClientBridge extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (webViewClient != null) {
                webViewClient.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (webViewClient != null) {
                webViewClient.onPageFinished(WebView.this, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            if (webViewClient != null) {
                webViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    final android.webkit.WebResourceError error) {
            if (webViewClient == null) {
                return;
            }
            WebResourceError x5Error = error == null ? null : new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }
            };
            webViewClient.onReceivedError(WebView.this, requestOf(request), x5Error);
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            if (webViewClient == null) {
                return;
            }
            WebResourceResponse x5Response = errorResponse == null ? null : new WebResourceResponse(
                    errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getStatusCode(),
                    errorResponse.getReasonPhrase(), errorResponse.getData());
            webViewClient.onReceivedHttpError(WebView.this, requestOf(request), x5Response);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                       android.net.http.SslError error) {
            SslErrorHandler x5Handler = new SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            };
            if (webViewClient != null) {
                webViewClient.onReceivedSslError(WebView.this, x5Handler, new SslError(error));
            } else {
                x5Handler.cancel();
            }
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                         android.webkit.WebResourceRequest request) {
            if (webViewClient == null) {
                return null;
            }
            WebResourceResponse response = webViewClient.shouldInterceptRequest(WebView.this, requestOf(request));
            if (response == null) {
                return null;
            }
            // The status code and reason phrase the app gave are not passed on, since the platform
            // response is built with its three-argument constructor.
            return new android.webkit.WebResourceResponse(response.getMimeType(), response.getEncoding(),
                    response.getData());
        }
    }

    /** Passes the platform WebView's progress on to the X5 chrome client. */
    private class ChromeBridge extends android.webkit.WebChromeClient {

        /**
         * Only progress is passed on; titles, JavaScript dialogs and the other events the SDK's
         * chrome client gets never reach it here.
         */
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(WebView.this, newProgress);
            }
        }
    }
}
