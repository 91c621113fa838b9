/*
 * Turns an HTTP response whose body is a JSON envelope of code, msg and data into a typed result.
 * parseResult reads the envelope and, only when code is 0, deserializes data into mType with a
 * Gson that has a TypeProtectAdapterFactory registered. Every other outcome throws
 * BusinessRequestException carrying whatever code and msg were read.
 */
package com.cynoria.network.request

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.Headers
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.ParseResult
import com.yanzhenjie.nohttp.rest.Request
import com.yanzhenjie.nohttp.rest.StringRequest
import org.json.JSONObject
import java.lang.reflect.Type

class BusinessGsonRequest<T>(url: String, requestMethod: RequestMethod, private val mType: Type?) :
    Request<T?>(url, requestMethod) {

    /**
     * Returns null; the typed value is produced in parseResult.
     */
    override fun parseResponse(headers: Headers?, bytes: ByteArray?): T? {
        return null
    }

    override fun parseResult(headers: Headers?, bytes: ByteArray?): ParseResult<T?>? {
        val responseCode = headers?.responseCode
        var code: Int? = null
        var msg: String? = null
        var dataJson: String? = null
        val result = StringRequest.parseResponseString(headers, bytes)
        com.yanzhenjie.nohttp.ResponseLogger.log(result, this.url())
        // The envelope is read only for a status of 200 to 399 and a non-empty body; otherwise
        // code stays null and the method throws, and a body that is not JSON makes JSONObject
        // throw.
        if (responseCode != null && responseCode in 200..399 && !TextUtils.isEmpty(result)) {
            val resultObj = JSONObject(result)
            if (resultObj.has("code")) {
                // A code that is not an Int, such as the string "0", becomes null here and ends in
                // the exception.
                code = resultObj.get("code") as? Int
            }
            if (resultObj.has("msg")) {
                msg = resultObj.get("msg") as? String
            }
            if (resultObj.has("data")) {
                dataJson = resultObj.get("data")?.toString()
            }
        }
        if (code != null && code == 0) {
            val gson = GsonBuilder()
            gson.registerTypeAdapterFactory(TypeProtectAdapterFactory())
            val create = gson
                .create()
            val data: T?
            if (!TextUtils.isEmpty(dataJson)) {
                data = create.fromJson<T?>(dataJson, mType)
            }else{
                data = null
            }
            return ParseResult(code, msg, data)
        }
        throw BusinessRequestException(
            code,
            msg
        )
    }
}
