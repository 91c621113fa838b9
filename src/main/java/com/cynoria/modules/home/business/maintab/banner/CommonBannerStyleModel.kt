/*
 * One entry of a style-tagged banner list. The @StyleClazzMap annotation pairs each style key with
 * a payload class: CommonBannerAiModel for "ai" and CommonAdsResp for "normal".
 * StyleDataTypeFactory, attached through @JsonAdapter, is the adapter Gson uses for this class.
 * The companion helpers supply the generic list type, which a plain class literal cannot express.
 */
package com.cynoria.modules.home.business.maintab.banner

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import com.cynoria.core.json.styleparser.StyleClazzItem
import com.cynoria.core.json.styleparser.StyleClazzMap
import com.cynoria.core.json.styleparser.StyleData
import com.cynoria.core.json.styleparser.StyleDataTypeFactory
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import java.lang.reflect.Type

@JsonAdapter(value = StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(CommonBannerAiModel::class, "ai"),
        StyleClazzItem(CommonAdsResp::class, "normal")
    ]
)
@Keep
class CommonBannerStyleModel : StyleData<Any>() {
    companion object {

        fun getListType(): Type {
            // The anonymous TypeToken subclass keeps the full List<CommonBannerStyleModel> type at
            // runtime, including the element type.
            return object : TypeToken<List<CommonBannerStyleModel>>() {}.type
        }

        /** The same list type under the names the recommend presenters use: typed, so a synchronous request reads a list. */
        fun type(): TypeToken<List<CommonBannerStyleModel>> = object : TypeToken<List<CommonBannerStyleModel>>() {}
        /**
         * listType simply delegates to type, so both names return an equivalent token.
         */
        fun listType(): TypeToken<List<CommonBannerStyleModel>> = type()
    }
}
