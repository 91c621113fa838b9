/*
 * Declares a list item whose concrete data type depends on a style string. Gson reads it through
 * StyleDataTypeFactory, named by @JsonAdapter, and StyleClazzMap pairs five style strings with
 * model classes for that factory.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.cynoria.core.json.styleparser.StyleClazzItem
import com.cynoria.core.json.styleparser.StyleClazzMap
import com.cynoria.core.json.styleparser.StyleData
import com.cynoria.core.json.styleparser.StyleDataTypeFactory
import com.cynoria.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.cynoria.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.model.HomeRecUserListModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = CommonListEmptyItemModel::class, style = "empty"),
        StyleClazzItem(clazz = HomeRecUserListModel::class, style = "recommend_follow"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "dv_article"),
        StyleClazzItem(clazz = VLzcArticleModel::class, style = "dv_lzc_article"),
        StyleClazzItem(clazz = CommonUserTrendModel::class, style = "")
    ]
)
@Keep
class DiscoveryPageFollowItem : StyleData<Any>() {
}
