/*
 * Home list item whose concrete model depends on its style. The class adds no members. Its
 * StyleClazzMap pairs five style strings (ad, article, dv_article, god and dv_lzc_article) with
 * model classes, and Gson deserializes it through StyleDataTypeFactory on top of StyleData<Any>.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.cynoria.core.json.styleparser.StyleClazzItem
import com.cynoria.core.json.styleparser.StyleClazzMap
import com.cynoria.core.json.styleparser.StyleData
import com.cynoria.core.json.styleparser.StyleDataTypeFactory
import com.cynoria.modules.businesscommon.ads.CommonAdsItemModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@Keep
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = CommonAdsItemModel::class, style = "ad"),
        StyleClazzItem(clazz = CommonArticleModel::class, style = "article"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "dv_article"),
        StyleClazzItem(clazz = VHomeGodModel::class, style = "god"),
        StyleClazzItem(clazz = VLzcArticleModel::class, style = "dv_lzc_article")
    ]
)
/**
 * With Any as the type argument, code that reads the item must cast it to the class mapped to its
 * style.
 */
@JsonAdapter(StyleDataTypeFactory::class)
class VHomeListModel : StyleData<Any>() {
}
