package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.cynoria.core.json.styleparser.StyleClazzItem
import com.cynoria.core.json.styleparser.StyleClazzMap
import com.cynoria.core.json.styleparser.StyleData
import com.cynoria.core.json.styleparser.StyleDataTypeFactory
import com.cynoria.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.cynoria.modules.businesscommon.ads.CommonAdsItemModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

/**
 * One entry of the home lists (/home/list and the tab feeds): its "style" picks the class that
 * "data" is parsed into; an unknown style keeps the raw map in data, which the callers skip.
 */
@Keep
@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = CommonAdsItemModel::class, style = "ad"),
        StyleClazzItem(clazz = CommonArticleModel::class, style = "article"),
        StyleClazzItem(clazz = HomeArticleLiaoModel::class, style = "dv_article"),
        StyleClazzItem(clazz = VLzcArticleModel::class, style = "dv_lzc_article"),
        StyleClazzItem(clazz = HomeRecUserListModel::class, style = "recommend_follow"),
        StyleClazzItem(clazz = HomeRecStarListModel::class, style = "recommend_star"),
        StyleClazzItem(clazz = HomeRecBallCircleListModel::class, style = "recommend_ball_circle"),
        StyleClazzItem(clazz = HomeRecGameListModel::class, style = "recommend_game"),
        StyleClazzItem(clazz = CommonListEmptyItemModel::class, style = "empty")
    ]
)
class HomeRecommendListModel : StyleData<Any>()
