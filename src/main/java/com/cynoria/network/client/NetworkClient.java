package com.cynoria.network.client;

import android.content.Context;

import com.cynoria.network.request.BaseRequest;
import com.cynoria.network.request.BusinessGsonRequest;
import com.cynoria.network.request.BusinessStringRequest;
import com.cynoria.network.response.BusinessResponseCallback;
import com.cynoria.network.types.TypeUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.i;
import com.yanzhenjie.nohttp.m;
import com.yanzhenjie.nohttp.rest.a_2;
import com.yanzhenjie.nohttp.rest.h;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Wrapper class for the NoHttp library.
 */
public final class NetworkClient {

    /**
     * The field is volatile so that a thread reading it outside the lock never sees a reference to
     * a half-built instance.
     */
    public volatile static NetworkClient instance = new NetworkClient();

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                // Checked again under the lock so that two threads that both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    private NetworkClient() {

    }

    private BusinessStringRequest buildStringRequest(BaseRequest baseRequest) {
        String url = baseRequest.generateUrl();
        RequestMethod method = baseRequest.getMethod();
        HashMap<String, Object> params = baseRequest.getRequestParams();

        BusinessStringRequest businessRequest = new BusinessStringRequest(url, method);

        HashMap<String, Object> headers = baseRequest.getHeaders();
        for (String key : headers.keySet()) {
            // Each header value is turned into text with String.valueOf, so a null value is sent
            // as the four-character string "null".
            businessRequest.g(key, String.valueOf(headers.get(key)));
        }

        businessRequest.R(baseRequest.getTag());

        // Parameters are attached only for GET; for any other method the map is filled but not
        // used here.
        if (RequestMethod.GET == method) {
            businessRequest.f(params);
        }

        return businessRequest;
    }

    private <T> BusinessGsonRequest<T> buildTypedRequest(BaseRequest baseRequest, Type responseType) {
        String url = baseRequest.generateUrl();
        RequestMethod method = baseRequest.getMethod();
        HashMap<String, Object> params = baseRequest.getRequestParams();

        BusinessGsonRequest<T> businessRequest = new BusinessGsonRequest<>(url, method, responseType);

        HashMap<String, Object> headers = baseRequest.getHeaders();
        for (String key : headers.keySet()) {
            businessRequest.g(key, String.valueOf(headers.get(key)));
        }

        businessRequest.R(baseRequest.getTag());

        if (RequestMethod.GET == method) {
            businessRequest.f(params);
        } else if (RequestMethod.POST == method) {
            // POST 请求的参数以 JSON 字符串提交
            JSONObject jsonObject = new JSONObject();
            // If put throws, for example on a NaN or infinite number, the loop stops. The body
            // then holds only the entries added before it, and HashMap gives no fixed order.
            try {
                for (String key : params.keySet()) {
                    Object param = params.get(key);
                    jsonObject.put(key, param);
                }
            } catch (Exception e) {

            }
            // An empty parameter map is still sent, as the body "{}".
            businessRequest.J(jsonObject.toString());
        }
        return businessRequest;
    }

    /**
     * Initialized the NoHttp instance.
     *
     * @param context Context instance.
     * @param config  NoHttp config instance
     *
     * @return NetworkClient self instance.
     */
    public NetworkClient initialize(Context context, a_2 config) {
        i.b_2 builder = i.m(context);
        // 设置连接超时时间。
        builder.n(5000);
        // 设置读取超时时间。
        builder.p(5000);
        // 设置外部传入的配置。
        builder.o(config);
        m.f(builder.m());
        return this;
    }

    public h<String> newStringRequest(BaseRequest baseRequest) {
        // A null request gives null rather than an exception, so callers must check the result.
        if (baseRequest == null) {
            return null;
        }
        h<String> stringRequest = m.k(buildStringRequest(baseRequest));
        return stringRequest;
    }

    public <T> h<T> newTypedRequest(BaseRequest baseRequest, Type responseType) {
        if (baseRequest == null) {
            return null;
        }
        h<T> typedRequest = m.k(buildTypedRequest(baseRequest, responseType));
        return typedRequest;
    }

    /**
     * 直接发起请求。
     * <p>
     * 通过getTypeArgument获取回调接口BusinessResponseCallback的
     * 泛型参数，作为解析响应体的Java类型。无论请求方法如何，参数都通过 f 添加。
     */
    public <T> void enqueue(BaseRequest baseRequest, BusinessResponseCallback<T> responseCallback) {
        // A null request or callback returns silently, and no callback is ever invoked.
        if (baseRequest == null || responseCallback == null) {
            return;
        }
        // The type comes from the callback class's direct generic superclass. The callback must
        // therefore be a subclass that fixes T, such as new BusinessResponseCallback<User>() {}.
        Type responseType = TypeUtils.getTypeArgument(responseCallback);
        String url = baseRequest.generateUrl();
        RequestMethod method = baseRequest.getMethod();
        HashMap<String, Object> params = baseRequest.getRequestParams();

        BusinessGsonRequest<T> businessRequest = new BusinessGsonRequest(url, method, responseType);

        HashMap<String, Object> headers = baseRequest.getHeaders();
        for (String key : headers.keySet()) {
            businessRequest.g(key, String.valueOf(headers.get(key)));
        }

        businessRequest.f(params);

        businessRequest.R(baseRequest.getTag());

        businessRequest.M(true);

        m.e().b(0, businessRequest, responseCallback.getCallback());
    }

    /**
     * 直接发起请求，请求对象由 {@link #buildTypedRequest(BaseRequest, Type)} 构建，
     * 解析类型取自BusinessResponseCallback<T>的泛型参数。
     */
    public <T> void enqueueTyped(BaseRequest baseRequest, BusinessResponseCallback<T> responseCallback) {
        if (baseRequest == null || responseCallback == null) {
            return;
        }
        // Unlike enqueue, POST parameters travel as a JSON string, and methods other than GET and
        // POST carry no parameters.
        BusinessGsonRequest<T> businessRequest = buildTypedRequest(baseRequest, TypeUtils.getTypeArgument(responseCallback));
        m.e().b(0, businessRequest, responseCallback.getCallback());
    }

    public void cancel(Object tag) {
        m.e().d(tag);
    }

    // Names that callers across the app use for the calls above.
    public static NetworkClient instance() { return getInstance(); }
    public static NetworkClient getInst() { return getInstance(); }
    public static NetworkClient getDefault() { return getInstance(); }
    public static NetworkClient client() { return getInstance(); }

    public <T> h<T> newTypedRequest(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, (Type) responseType); }
    public <T> h<T> newTypedRequest(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> h<T> syncRequest(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public h<Object> syncRequest(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> h<T> syncRequest(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> h<T> requestSync(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public h<Object> requestSync(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> h<T> requestSync(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> h<T> execute(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public h<Object> execute(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> h<T> execute(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> h<T> request(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public h<Object> request(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> h<T> fetch(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> h<T> executeSync(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> h<T> postPoint(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> h<java.util.List<T>> postListPoint(BaseRequest baseRequest, Type listType) { return newTypedRequest(baseRequest, listType); }
    public h<String> syncStringRequest(BaseRequest baseRequest) { return newStringRequest(baseRequest); }
    public h<String> executeString(BaseRequest baseRequest) { return newStringRequest(baseRequest); }

    public <T> void execute(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }
    public <T> void request(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }
    public <T> void send(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }
    public <T> void sendRequest(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }
    public <T> void sendAuth(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }
    public <T> void asyncRequest(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }
    public <T> void requestAsync(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }
    public <T> void upload(BaseRequest baseRequest, BusinessResponseCallback<T> callback) { enqueue(baseRequest, callback); }

    public void cancelBySign(Object tag) { cancel(tag); }
    public void cancelByTag(Object tag) { cancel(tag); }
    public void cancelRequest(Object tag) { cancel(tag); }
    public void unregister(Object tag) { cancel(tag); }
}
