/*
 * Adapts NoHttp's OnResponseListener into a simpler callback. On success it calls onResponse and
 * then onSuccess with the response value. On failure it calls onError with the exception, and
 * passes the same object again as a BusinessRequestException when it is one. Finish calls
 * onFinish2, and start is ignored.
 */
package com.cynoria.network.response

import com.yanzhenjie.nohttp.rest.OnResponseListener
import com.yanzhenjie.nohttp.rest.Response

abstract class BusinessResponseCallback<T> {
    open fun onResponse(what: Int, response: Response<T?>?, data: T?) {}
    private val callback: OnResponseListener<T?> = object : OnResponseListener<T?> {
        override fun onStart(what: Int) {
        }

        override fun onSucceed(what: Int, response: Response<T?>?) {
            onResponse(what, response, response?.get())
            onSuccess(response?.get())
        }

        override fun onFailed(what: Int, response: Response<T?>) {
            val exception = response.exception
            onError(
                exception,
                if (exception is BusinessRequestException) exception else null
            )
        }

        override fun onFinish(what: Int) {
            onFinish2()
        }
    }

    /**
     * Returns the single listener built with this object, so every request given it reports to the
     * same subclass.
     */
    fun getCallback(): OnResponseListener<T?> {
        return callback
    }

    abstract fun onSuccess(data: T?)
    abstract fun onError(exception: Exception?, businessException: BusinessRequestException?)
    open fun onFinish2() {}
}
