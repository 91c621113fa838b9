/*
 * Declares the callbacks a presenter uses to drive the match article page: loading and
 * post-finished signals, a vote request, first-page and extra-page article data, and a tip dialog.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article

import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType

interface MatchArticleView {

    fun showLoading3()

    fun onFinishPostArticle(integer: Int? = null)

    fun onArticlePostClick(playType: ArticlePredictPlayType, predictResult: ArticlePredictPlayResult)

    fun onArticleDataLoaded(type: Int, list: List<Any>, otherList: List<Any>, videoList: List<Any>)

    fun onMoreArticlesLoaded(list: List<Any>)

    fun showTipDialog(content: String?)
}
