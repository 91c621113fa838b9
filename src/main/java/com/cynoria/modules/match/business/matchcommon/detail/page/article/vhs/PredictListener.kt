/*
 * Callback contract with two calls: one for a selected match type and one for a chosen prediction
 * result.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

interface PredictListener {

    fun onTypeSelected(matchType: String?)
    fun onPredictSelected(tag: String?, subTag: String?, playType: ArticlePredictPlayType, predictResult: ArticlePredictPlayResult)
}
