/*
 * Reads the same code, msg and data envelope as BusinessGsonRequest but without Gson. On code 0 it
 * returns the data field as its JSON text, so an object comes back as a JSON string and a number
 * as its digits. Any other case, including a missing or non-Int code, throws
 * BusinessRequestException with the code and msg that were read.
 */
package com.cynoria.network.request

import android.text.TextUtils
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.Headers
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.ParseResult
import com.yanzhenjie.nohttp.rest.Request
import com.yanzhenjie.nohttp.rest.StringRequest
import org.json.JSONObject

class BusinessStringRequest(url: String, requestMethod: RequestMethod) :
    Request<String?>(url, requestMethod) {

    /**
     * Returns null; the parsed body comes from parseResult.
     */
    override fun parseResponse(headers: Headers?, bytes: ByteArray?): String? {
        return null
    }

    override fun parseResult(headers: Headers?, bytes: ByteArray?): ParseResult<String?>? {
        val responseCode = headers?.responseCode
        var code: Int? = null
        var msg: String? = null
        var data: String? = null
        val result = StringRequest.parseResponseString(headers, bytes)
        com.yanzhenjie.nohttp.ResponseLogger.log(result, this.url())
        // A status outside 200..399 or an empty body leaves code null, which leads to the throw
        // below.
        if (responseCode != null && responseCode in 200..399 && !TextUtils.isEmpty(result)) {
            val resultObj = JSONObject(result)
            if (resultObj.has("code")) {
                code = resultObj.get("code") as? Int
            }
            if (resultObj.has("msg")) {
                msg = resultObj.get("msg") as? String
            }
            if (resultObj.has("data")) {
                data = resultObj.get("data")?.toString()
            }
        }
        if (code != null && code == 0) {
            // A JSON null for data comes back as the text "null"; only a missing data key gives a
            // Kotlin null.
            return ParseResult(code, msg, data)
        }
        throw BusinessRequestException(
            code,
            msg
        )
    }
}
