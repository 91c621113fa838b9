/*
 * Takes a nullable article URL and article id as plain constructor parameters.
 */
package com.cynoria.modules.businesscommon.article.action

class ArticleLinkInfo(
    articleUrl: String?,
    articleId: String?
)
