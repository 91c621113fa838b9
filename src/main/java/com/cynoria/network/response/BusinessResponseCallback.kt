package com.cynoria.network.response

import com.yanzhenjie.nohttp.rest.b_2
import com.yanzhenjie.nohttp.rest.h

/**
 * Adapts the library callback into onSuccess/onError with the business exception split out.
 */
abstract class BusinessResponseCallback<T> {
    open fun onResponse(what: Int, response: h<T?>?, data: T?) {}
    private val callback: b_2<T?> = object : b_2<T?> {
        override fun a(what: Int) {
        }

        // onResponse runs before onSuccess, both with the same possibly null data.
        override fun b(what: Int, response: h<T?>?) {
            onResponse(what, response, response?.get())
            onSuccess(response?.get())
        }

        // businessException is non-null only when the failure came from the envelope check, not
        // from network or parsing.
        override fun c(what: Int, response: h<T?>) {
            val exception = response.c()
            onError(
                exception,
                if (exception is BusinessRequestException) exception else null
            )
        }

        override fun onFinish(what: Int) {
            onFinish2()
        }
    }

    fun getCallback(): b_2<T?> {
        return callback
    }

    abstract fun onSuccess(data: T?)
    abstract fun onError(exception: Exception?, businessException: BusinessRequestException?)
    open fun onFinish2() {}
}
