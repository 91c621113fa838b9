/*
 * Declares no members, so implementing it only tags a type.
 */
package com.cynoria.modules.businesscommon.article.vhs

interface ArticleMarker
