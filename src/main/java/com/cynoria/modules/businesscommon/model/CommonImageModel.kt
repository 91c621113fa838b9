/*
 * Gson-mapped image with a size and a url that gives its width/height ratio in two ways; assigning
 * url clears three private cached variants, and the three size getters all return url unchanged.
 */
package com.cynoria.modules.businesscommon.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmStatic

@Keep
open class CommonImageModel: Serializable {

    @SerializedName("width")
    var width: Int? = null
    @SerializedName("height")
    var height: Int? = null

    @SerializedName("url")
     var url: String? = null
        set(value) {
            // Clearing before storing means no cached variant outlives the url it belongs to.
            resetTempUrls()
            field = value
        }

    private var sImg: String? = null
    private var mImg: String? = null
    private var bImg: String? = null
    private fun resetTempUrls(){
        sImg = null
        mImg = null
        bImg = null
    }
    /**
     * 获取宽高比
     * @return 如果高大于0且宽大于等于0，则返回比例；否则返回null
     */
    fun getWHRatio(): Float? {
        // A missing size counts as 0, so width 300 and height 150 give 2.0, while a zero or null
        // height gives null.
        return (this.width ?: 0).let { width ->
            (this.height ?: 0).let { height ->
                if (height <= 0 || width < 0) null else width.toFloat() / height
            }
        }
    }

    val simgUrl:String?
    get() {
        return url
    }

    val mimgUrl:String?
    get() {
        return url
    }

    val bimgUrl:String?
    get() {
        return url
    }

    /**
     * 计算宽高比
     */
    companion object {

        @JvmStatic
        fun getWhRatio(model: CommonImageModel?): Float {
            val width = model?.width
            val height = model?.height
            // Unlike getWHRatio, a null model or either size being null gives 1F; for example, 400
            // by 200 gives 2.0.
            return if (width != null && height != null) width.toFloat() / height else 1F
        }
    }

}
