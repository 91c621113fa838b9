/*
 * Polymorphic list entry whose Gson adapter picks the payload class from a style value: "article"
 * maps to the article list model and "recommend_user" to the recommended-users model.
 */
package com.cynoria.modules.home.business.ballcircle.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.cynoria.core.json.styleparser.StyleClazzItem
import com.cynoria.core.json.styleparser.StyleClazzMap
import com.cynoria.core.json.styleparser.StyleData
import com.cynoria.core.json.styleparser.StyleDataTypeFactory

@JsonAdapter(StyleDataTypeFactory::class)
@StyleClazzMap(
    styleClazz = [
        StyleClazzItem(clazz = BallCircleArticleListModel::class, style = "article"),
        StyleClazzItem(clazz = BallCircleDetailRecUserModel::class, style = "recommend_user")
    ]
)
@Keep
class BallCircleDetailTabListModel : StyleData<Any?>()
