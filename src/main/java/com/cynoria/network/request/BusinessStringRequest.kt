package com.cynoria.network.request

import android.text.TextUtils
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.Headers
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.c_2
import com.yanzhenjie.nohttp.rest.g
import com.yanzhenjie.nohttp.rest.j
import org.json.JSONObject

class BusinessStringRequest(url: String, requestMethod: RequestMethod) :
    c_2<String?>(url, requestMethod) {

    /**
     * Returns null; the parsed body comes from f0.
     */
    override fun e0(headers: Headers?, bytes: ByteArray?): String? {
        return null
    }

    override fun f0(headers: Headers?, bytes: ByteArray?): g<String?>? {
        val responseCode = headers?.y()
        var code: Int? = null
        var msg: String? = null
        var data: String? = null
        // Body is decoded to a string and logged before any checks, so failed responses are logged
        // as well.
        val result = j.h0(headers, bytes)
        com.yanzhenjie.nohttp.j.g(result, this.U())
        // Only HTTP 200..399 with a non-empty body is parsed; otherwise code stays null and the
        // request throws.
        if (responseCode != null && responseCode in 200..399 && !TextUtils.isEmpty(result)) {
            val resultObj = JSONObject(result)
            if (resultObj.has("code")) {
                // A non-integer code, such as "0" as a string, becomes null and counts as failure.
                code = resultObj.get("code") as? Int
            }
            if (resultObj.has("msg")) {
                msg = resultObj.get("msg") as? String
            }
            if (resultObj.has("data")) {
                // Data is kept as its JSON text, so an object or array comes back serialized and a
                // JSON null becomes the string "null".
                data = resultObj.get("data")?.toString()
            }
        }
        // Business success is code 0 only; everything else, including an unparsable body, throws
        // with whatever code and msg were read.
        if (code != null && code == 0) {
            return g(code, msg, data)
        }
        throw BusinessRequestException(
            code,
            msg
        )
    }
}
