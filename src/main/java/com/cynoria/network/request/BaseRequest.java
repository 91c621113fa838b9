package com.cynoria.network.request;

import androidx.annotation.NonNull;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;

/**
 * Base class of all business request class.
 */
public abstract class BaseRequest {
    /**
     * Aim to hold the return value of getHeaders()
     */
    private HashMap<String, Object> mHeaders = new HashMap<String, Object>();

    /**
     * Aim to hold the return value of getRequestParams()
     */
    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    private Object tag;

    /**
     * This function MUST be implemented to generate the request url.
     */
    public abstract String generateUrl();

    /**
     * Add the request header fields. The default implementation has nothing
     * to do.
     */
    protected void addHeaders(@NonNull HashMap<String, Object> headers) {
    }

    /**
     * Add all of the request parameters. The default implementation has nothing
     * to do.
     */
    protected void addParams(@NonNull HashMap<String, Object> params) {
    }

    /**
     * Return the request method. The default implementation returns
     * {@code RequestMethod.GET}
     */
    public RequestMethod getMethod() {
        // With this default, NetworkClient attaches parameters along its GET path unless a
        // subclass overrides the method.
        return RequestMethod.GET;
    }

    /**
     * Clears and refills the header fields through {@link #addHeaders(HashMap)}.
     */
    @NonNull
    public final HashMap<String, Object> getHeaders() {
        // The same map is cleared and reused on every call, so a map returned earlier loses its
        // entries, and concurrent callers share one map.
        mHeaders.clear();
        addHeaders(mHeaders);
        return mHeaders;
    }

    /**
     * Clears and refills the request parameters through {@link #addParams(HashMap)}.
     */
    @NonNull
    public final HashMap<String, Object> getRequestParams() {
        // addParams runs again on every call, so values computed inside it are recomputed for each
        // request built.
        mParams.clear();
        addParams(mParams);
        return mParams;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
