/*
 * Maps a prediction play-type code string to Europe, Asia or Ball. Null or empty input returns
 * null, and any other unmatched code resolves to Ball.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

enum class ArticlePredictPlayType(val value:String) {
    Europe("1"), Asia("2"), Ball("3");
    companion object{
        fun fromValue(index:String?): ArticlePredictPlayType?{
            if (index.isNullOrEmpty()){
                return null
            }
            return when(index) {
                Europe.value -> Europe
                Asia.value -> Asia
                Ball.value->Ball
                else->Ball
            }
        }
    }
}
