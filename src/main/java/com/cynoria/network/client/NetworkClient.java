/*
 * Builds NoHttp requests from BaseRequest objects and runs them either synchronously on the
 * calling thread or through NoHttp's shared request queue with a callback. Each entry point reads
 * the URL, method, headers, parameters and tag from the BaseRequest, whose getters clear and
 * refill their maps through subclass hooks on every call. Typed requests take their response Type
 * from the caller or, for queued calls, from the callback's generic superclass. The trailing
 * one-line methods only forward to these core calls.
 */
package com.cynoria.network.client;

import android.content.Context;

import com.cynoria.network.request.BaseRequest;
import com.cynoria.network.request.BusinessGsonRequest;
import com.cynoria.network.request.BusinessStringRequest;
import com.cynoria.network.response.BusinessResponseCallback;
import com.cynoria.network.types.TypeUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Wrapper class for the NoHttp library.
 */
public final class NetworkClient {

    /**
     * Created eagerly when the class loads; being public and non-final, it can still be
     * reassigned, which is the only way getInstance ever sees null.
     */
    public volatile static NetworkClient instance = new NetworkClient();

    public static NetworkClient getInstance() {
        // The outer check skips locking on the usual path; the second check inside the lock stops
        // two threads that both saw null from each creating an instance, and volatile publishes
        // the new reference to other threads.
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    private NetworkClient() {

    }

    /**
     * Header values go through String.valueOf, so a null value is sent as the text null; the tag
     * becomes the cancel sign that cancel matches later.
     */
    private BusinessStringRequest buildStringRequest(BaseRequest baseRequest) {
        String url = baseRequest.generateUrl();
        RequestMethod method = baseRequest.getMethod();
        HashMap<String, Object> params = baseRequest.getRequestParams();

        BusinessStringRequest businessRequest = new BusinessStringRequest(url, method);

        HashMap<String, Object> headers = baseRequest.getHeaders();
        for (String key : headers.keySet()) {
            businessRequest.addHeader(key, String.valueOf(headers.get(key)));
        }

        businessRequest.setCancelSign(baseRequest.getTag());

        // GET parameters go into the query; POST parameters are submitted as a JSON string, as
        // buildTypedRequest does.
        if (RequestMethod.GET == method) {
            businessRequest.add(params);
        } else if (RequestMethod.POST == method) {
            businessRequest.setDefineRequestBodyForJson(new JSONObject(params).toString());
        }

        // Methods other than GET and POST, such as PUT or DELETE, leave with headers and cancel
        // sign set but none of the parameters attached.
        return businessRequest;
    }

    private <T> BusinessGsonRequest<T> buildTypedRequest(BaseRequest baseRequest, Type responseType) {
        String url = baseRequest.generateUrl();
        RequestMethod method = baseRequest.getMethod();
        HashMap<String, Object> params = baseRequest.getRequestParams();

        BusinessGsonRequest<T> businessRequest = new BusinessGsonRequest<>(url, method, responseType);

        HashMap<String, Object> headers = baseRequest.getHeaders();
        for (String key : headers.keySet()) {
            businessRequest.addHeader(key, String.valueOf(headers.get(key)));
        }

        businessRequest.setCancelSign(baseRequest.getTag());

        if (RequestMethod.GET == method) {
            businessRequest.add(params);
        } else if (RequestMethod.POST == method) {
            // POST 请求的参数以 JSON 字符串提交
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put throws for a null key or a NaN or infinite number; the catch ends the
            // loop there, so the body keeps only the entries put before the failing one.
            try {
                for (String key : params.keySet()) {
                    Object param = params.get(key);
                    jsonObject.put(key, param);
                }
            } catch (Exception e) {

            }
            businessRequest.setDefineRequestBodyForJson(jsonObject.toString());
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
    public NetworkClient initialize(Context context, RequestListener config) {
        // Both timeouts are in milliseconds, five seconds each; the listener becomes part of
        // NoHttp's global configuration, and returning this allows chaining after getInstance.
        InitializationConfig.Builder builder = InitializationConfig.newBuilder(context);
        // 设置连接超时时间。
        builder.connectionTimeout(5000);
        // 设置读取超时时间。
        builder.readTimeout(5000);
        // 设置外部传入的配置。
        builder.requestListener(config);
        NoHttp.initialize(builder.build());
        return this;
    }

    /**
     * Blocks the calling thread until NoHttp returns the response; a null request gives null
     * rather than a Response, so callers must check for it.
     */
    public Response<String> newStringRequest(BaseRequest baseRequest) {
        if (baseRequest == null) {
            return null;
        }
        Response<String> stringRequest = NoHttp.startRequestSync(buildStringRequest(baseRequest));
        return stringRequest;
    }

    /**
     * Like newStringRequest, but the body is parsed into responseType, while T is simply what the
     * caller's assignment infers.
     */
    public <T> Response<T> newTypedRequest(BaseRequest baseRequest, Type responseType) {
        if (baseRequest == null) {
            return null;
        }
        Response<T> typedRequest = NoHttp.startRequestSync(buildTypedRequest(baseRequest, responseType));
        return typedRequest;
    }

    /**
     * 直接发起请求。
     * <p>
     * 通过getTypeArgument获取回调接口BusinessResponseCallback的
     * 泛型参数，作为解析响应体的Java类型。无论请求方法如何，参数都通过 add 添加。
     */
    public <T> void enqueue(BaseRequest baseRequest, BusinessResponseCallback<T> responseCallback) {
        // With a null request or callback the method returns quietly and the callback is never
        // called.
        if (baseRequest == null || responseCallback == null) {
            return;
        }
        // Reads the type argument from the direct generic superclass of the callback's class, so
        // only a callback whose class extends a parameterized type, such as an anonymous subclass,
        // yields a type; otherwise this is null.
        Type responseType = TypeUtils.getTypeArgument(responseCallback);
        String url = baseRequest.generateUrl();
        RequestMethod method = baseRequest.getMethod();
        HashMap<String, Object> params = baseRequest.getRequestParams();

        BusinessGsonRequest<T> businessRequest = new BusinessGsonRequest(url, method, responseType);

        HashMap<String, Object> headers = baseRequest.getHeaders();
        for (String key : headers.keySet()) {
            businessRequest.addHeader(key, String.valueOf(headers.get(key)));
        }

        businessRequest.add(params);

        businessRequest.setCancelSign(baseRequest.getTag());

        // Multipart form is switched on for every request queued here; enqueueTyped never calls
        // this.
        businessRequest.setMultipartFormEnable(true);

        // Every request goes on NoHttp's shared queue with the same what value 0, and the
        // callback's inner listener receives the result.
        NoHttp.getRequestQueueInstance().add(0, businessRequest, responseCallback.getCallback());
    }

    /**
     * 直接发起请求，请求对象由 {@link #buildTypedRequest(BaseRequest, Type)} 构建，
     * 解析类型取自BusinessResponseCallback<T>的泛型参数。
     */
    public <T> void enqueueTyped(BaseRequest baseRequest, BusinessResponseCallback<T> responseCallback) {
        // Unlike enqueue, the request comes from buildTypedRequest, so POST parameters become a
        // JSON body, other non-GET methods send no parameters, and multipart is never switched on.
        if (baseRequest == null || responseCallback == null) {
            return;
        }
        BusinessGsonRequest<T> businessRequest = buildTypedRequest(baseRequest, TypeUtils.getTypeArgument(responseCallback));
        NoHttp.getRequestQueueInstance().add(0, businessRequest, responseCallback.getCallback());
    }

    /**
     * Acts on NoHttp's request queue, matching the cancel sign taken from BaseRequest.getTag;
     * synchronous calls from newStringRequest and newTypedRequest do not go through that queue.
     */
    public void cancel(Object tag) {
        NoHttp.getRequestQueueInstance().cancelBySign(tag);
    }

    // Names that callers across the app use for the calls above.
    public static NetworkClient instance() { return getInstance(); }
    public static NetworkClient getInst() { return getInstance(); }
    public static NetworkClient getDefault() { return getInstance(); }
    public static NetworkClient client() { return getInstance(); }

    /**
     * The cast to Type selects the Type overload; without it the call would resolve to this same
     * Class overload and recurse until the stack overflows.
     */
    public <T> Response<T> newTypedRequest(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, (Type) responseType); }
    /**
     * getType passes on the full generic type the token captured, such as List<User>, which a
     * plain Class cannot express.
     */
    public <T> Response<T> newTypedRequest(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> Response<T> syncRequest(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    /**
     * Overloads taking a bare Type return Response<Object>, while the Class and TypeToken ones
     * keep T.
     */
    public Response<Object> syncRequest(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> Response<T> syncRequest(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> Response<T> requestSync(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public Response<Object> requestSync(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> Response<T> requestSync(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> Response<T> execute(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public Response<Object> execute(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> Response<T> execute(BaseRequest baseRequest, com.google.gson.reflect.TypeToken<T> responseType) { return newTypedRequest(baseRequest, responseType.getType()); }
    public <T> Response<T> request(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public Response<Object> request(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> Response<T> fetch(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> Response<T> executeSync(BaseRequest baseRequest, Type responseType) { return newTypedRequest(baseRequest, responseType); }
    public <T> Response<T> postPoint(BaseRequest baseRequest, Class<T> responseType) { return newTypedRequest(baseRequest, responseType); }
    /**
     * The caller must pass a Type describing a list, such as a TypeToken for List<User>; nothing
     * here checks that listType matches.
     */
    public <T> Response<java.util.List<T>> postListPoint(BaseRequest baseRequest, Type listType) { return newTypedRequest(baseRequest, listType); }
    public Response<String> syncStringRequest(BaseRequest baseRequest) { return newStringRequest(baseRequest); }
    public Response<String> executeString(BaseRequest baseRequest) { return newStringRequest(baseRequest); }

    /**
     * All asynchronous aliases, including upload and sendAuth, go through enqueue, so they use add
     * and multipart rather than the JSON body of enqueueTyped.
     */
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
