// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.RequestCallback): the result of a
// request to the SDK, as a code and a value.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T result);
}
