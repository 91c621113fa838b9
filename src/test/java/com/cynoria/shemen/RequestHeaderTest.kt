/*
 * Calls RequestHeaderListener directly, with no server. onRequest fills the headers of a bare
 * NoHttp request, and onFailed is fed either a business error or a network error. Probe exposes
 * the filled headers by reading the request's private headers field through reflection and
 * building the OkHttp headers builder stored there.
 */
package com.cynoria.shemen

import com.cynoria.modules.businessbase.network.RequestHeaderListener
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.error.NetworkError
import com.yanzhenjie.nohttp.rest.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The common request headers, 5401 logs out, a network failure becomes the code's message. */
@RunWith(RobolectricTestRunner::class)
class RequestHeaderTest {
    private class Probe : Request<String>("http://127.0.0.1/api/x", RequestMethod.GET) {
        override fun parseResponse(headers: com.yanzhenjie.nohttp.Headers?, body: ByteArray?): String = ""
        fun headers(): okhttp3.Headers {
            val f = Request::class.java.getDeclaredField("headers").apply { isAccessible = true }
            return (f.get(this) as okhttp3.Headers.Builder).build()
        }
    }

    private fun login() = UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))

    @Test
    fun everyRequestCarriesTheSignedHeadersAndTheToken() {
        login()
        val probe = Probe()
        RequestHeaderListener().onRequest(probe)
        val h = probe.headers()
        // Sign and device id vary, so only their presence is checked; switch and token have fixed
        // expected values.
        assertNotNull(h["yx-sign"])
        assertNotNull(h["yx-device-id"])
        assertEquals("0", h["yx-switch"])
        assertEquals("tok-7", h["yx-token"])
    }

    @Test
    fun code5401LogsTheUserOut() {
        login()
        // The login must hold first, or the check after onFailed would prove nothing.
        assertTrue(UserLoginManager.getInstance().isUserLogin())
        RequestHeaderListener().onFailed(BusinessRequestException(5401, "expired"))
        assertFalse(UserLoginManager.getInstance().isUserLogin())
    }

    @Test
    fun aNetworkFailureGetsTheCodesMessage() {
        // The cast holds because onFailed returns a network failure as a business exception
        // carrying the user-facing message.
        val e = RequestHeaderListener().onFailed(NetworkError("down", null)) as BusinessRequestException
        assertEquals("网络异常，请稍后重试～", e.msg)
    }
}
