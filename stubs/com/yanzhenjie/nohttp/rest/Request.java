// Stand-in for NoHttp's rest.Request (not served): url, method, headers, params and body of one request, sent
// through OkHttp 3 (RequestExecutor), with the parse hooks parseResponse/parseResult that the app's requests override.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.net.URLConnection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final RequestMethod method;
    private final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private Object cancelSign;
    private String userAgent;
    private String jsonBody;
    private boolean multipartForm;
    volatile boolean canceled;
    volatile okhttp3.Call call;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.addUnsafeNonAscii(name, value);
        }
    }

    /** One param. */
    public void add(String key, String value) {
        addParam(key, value);
    }

    /** Every entry as a param; a File goes as a file part, a collection as repeated values. */
    public void add(Map<String, ?> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getValue() instanceof Collection) {
                for (Object value : (Collection<?>) entry.getValue()) {
                    addParam(entry.getKey(), value);
                }
            } else {
                addParam(entry.getKey(), entry.getValue());
            }
        }
    }

    private void addParam(String key, Object value) {
        if (key != null && value != null) {
            params.add(new AbstractMap.SimpleEntry<>(key, value));
        }
    }

    /** RequestQueue.cancelBySign(sign) cancels the requests that carry it. */
    public void setCancelSign(Object sign) {
        this.cancelSign = sign;
    }

    public Object getCancelSign() {
        return cancelSign;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** The body is this JSON text; params then go into the query. */
    public void setDefineRequestBodyForJson(String json) {
        this.jsonBody = json;
    }

    /** A body request sends its params as multipart/form-data. */
    public void setMultipartFormEnable(boolean enable) {
        this.multipartForm = enable;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** The result of this request. */
    public abstract T parseResponse(Headers headers, byte[] body) throws Exception;

    /** The result holder handed to the caller; may throw to fail the request. */
    public ParseResult<T> parseResult(Headers headers, byte[] body) throws Exception {
        return new ParseResult<>(headers == null ? -1 : headers.getResponseCode(), null, parseResponse(headers, body));
    }

    /** The OkHttp request: GET params in the query; POST params as the JSON body, multipart or form. */
    okhttp3.Request toOkHttpRequest() {
        HttpUrl httpUrl = HttpUrl.get(url);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headers.build());
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        if (!method.allowRequestBody() || jsonBody != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> param : params) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            httpUrl = urlBuilder.build();
        }
        builder.url(httpUrl);
        if (!method.allowRequestBody()) {
            return builder.method(method.name(), null).build();
        }
        RequestBody body;
        if (jsonBody != null) {
            body = RequestBody.create(JSON, jsonBody);
        } else if (multipartForm || hasFileParam()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
                } else {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = params.isEmpty() ? new FormBody.Builder().build() : multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return builder.method(method.name(), body).build();
    }

    private boolean hasFileParam() {
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof File) {
                return true;
            }
        }
        return false;
    }
}
