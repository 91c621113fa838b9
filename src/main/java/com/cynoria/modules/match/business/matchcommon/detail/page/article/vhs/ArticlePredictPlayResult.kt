/*
 * Maps a prediction result code ("1", "2", "3") to an enum constant. Null or empty input returns
 * null, and any other unmatched code falls back to Equal.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

enum class ArticlePredictPlayResult(val value:String) {
    HomeWin("1"), AwayWin("2"), Equal("3");
    companion object{
        fun fromValue(index:String?): ArticlePredictPlayResult?{
            if (index.isNullOrEmpty()){
                return null
            }
            return when(index) {
                HomeWin.value -> HomeWin
                AwayWin.value -> AwayWin
                Equal.value->Equal
                else->Equal
            }
        }
    }
}
