/*
 * Holds the app-payment fields (appid, partnerid, prepayid, noncestr, package, sign) plus a trade
 * number and two extra strings, filled either by Gson through the SerializedName keys or by
 * parse(), which reads the same keys with fastjson. Each value is a public JvmField and also has a
 * getter and setter, so callers may use either form. @Keep keeps the class and its field names
 * through shrinking, so the reflective Gson mapping still finds them.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.google.gson.annotations.SerializedName

@Keep
class WXPayInfoResponse {

    @SerializedName("trade_no") @JvmField var tradeNo: String? = null
    @SerializedName("appid") @JvmField var appid: String? = null
    @SerializedName("partnerid") @JvmField var partnerid: String? = null
    @SerializedName("prepayid") @JvmField var prepayid: String? = null
    @SerializedName("timestamp") @JvmField var timestamp: String? = null
    @SerializedName("noncestr") @JvmField var noncestr: String? = null
    /**
     * package is a Kotlin keyword, so the property is named packageName, while getPackage and
     * setPackage keep the JSON key's name.
     */
    @SerializedName("package") @JvmField var packageName: String? = null
    @SerializedName("sign") @JvmField var sign: String? = null
    /**
     * params and sdk_data are kept as plain strings and are not parsed further here.
     */
    @SerializedName("params") @JvmField var params: String? = null
    @SerializedName("sdk_data") @JvmField var sdkData: String? = null

    /**
     * The getters and setters mirror the fields one to one and add no checks.
     */
    fun getTradeNo(): String? {
        return tradeNo
    }

    fun getAppid(): String? {
        return appid
    }

    fun getPartnerid(): String? {
        return partnerid
    }

    fun getPrepayid(): String? {
        return prepayid
    }

    fun getTimestamp(): String? {
        return timestamp
    }

    fun getNoncestr(): String? {
        return noncestr
    }

    fun getPackage(): String? {
        return packageName
    }

    fun getSign(): String? {
        return sign
    }

    fun getParams(): String? {
        return params
    }

    fun getSdkData(): String? {
        return sdkData
    }

    fun setTradeNo(tradeNo: String?) {
        this.tradeNo = tradeNo
    }

    fun setAppid(appid: String?) {
        this.appid = appid
    }

    fun setPartnerid(partnerid: String?) {
        this.partnerid = partnerid
    }

    fun setPrepayid(prepayid: String?) {
        this.prepayid = prepayid
    }

    fun setTimestamp(timestamp: String?) {
        this.timestamp = timestamp
    }

    fun setNoncestr(noncestr: String?) {
        this.noncestr = noncestr
    }

    fun setPackage(packageName: String?) {
        this.packageName = packageName
    }

    fun setSign(sign: String?) {
        this.sign = sign
    }

    fun setParams(params: String?) {
        this.params = params
    }

    fun setSdkData(sdkData: String?) {
        this.sdkData = sdkData
    }

    companion object {
        // Returns null when the data cannot be parsed as JSON.
        fun parse(data: String): WXPayInfoResponse? {
            // response is set only after parseObject returns, so an exception thrown there yields
            // null; an exception after the instance exists, such as from a null parse result,
            // returns that instance with whatever fields were already set.
            var response: WXPayInfoResponse? = null
            try {
                val `object` = JSON.parseObject(data)
                response = WXPayInfoResponse()
                // With fastjson, an absent key leaves the matching field null.
                response.tradeNo = `object`.getString("trade_no")
                response.appid = `object`.getString("appid")
                response.partnerid = `object`.getString("partnerid")
                response.prepayid = `object`.getString("prepayid")
                response.timestamp = `object`.getString("timestamp")
                response.noncestr = `object`.getString("noncestr")
                response.packageName = `object`.getString("package")
                response.sign = `object`.getString("sign")
                response.params = `object`.getString("params")
                response.sdkData = `object`.getString("sdk_data")
            } catch (ignore: Exception) {

            }

            return response
        }
    }
}
