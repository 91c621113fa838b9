/*
 * Article kinds, each sent to the backend as its string code.
 */
package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

enum class ArticleType(val value: String) {
    Normal("1"), // 普通文章
    Predict("2") // 预测文章
}
