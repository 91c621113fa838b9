/*
 * Holds one match's prediction data and applies a user's pick to it in place, then asks the row to
 * refresh. selectPredictResult selects the odds block by play type: euOdds for Europe, asOdds for
 * Asia, tlOdds for Ball. It then adds one to a pick counter, turns the block off with enable = 0
 * and stores the chosen result's numeric value. The data object is shared with the base class as
 * item data, so these changes alter that same object.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictDataResponse

@RenderedViewHolder(MatchArticlePredictItemVh::class)
class MatchArticlePredictPresenter(
    val predictData: MatchArticlePredictDataResponse,
    val oddsTag: String?,
    val oddsSubTag: String?,
    val listener: PredictListener
) : BaseSelfRefreshPresenter<MatchArticlePredictDataResponse>(predictData) {


    // Increments a count, treating a missing value as zero
    private fun Int?.add() : Int {
        // Example: a null count becomes 1, and 4 becomes 5.
        return this?.let { this + 1 } ?: kotlin.run {
            1
        }
    }
    /**
     * Does nothing to the data when the needed odds block is null, but refreshSelf still runs.
     */
    fun selectPredictResult(playType : ArticlePredictPlayType, predictResult : ArticlePredictPlayResult) {
        when(playType) {
            ArticlePredictPlayType.Europe -> {
                // Europe has three counters: HomeWin adds to leftNum, Equal to middleNum and
                // AwayWin to rightNum. Any other result changes no counter, but the block is still
                // turned off below.
                when(predictResult) {
                    ArticlePredictPlayResult.HomeWin -> {
                        predictData.euOdds?.apply {
                            leftNum = leftNum.add()
                        }
                    }
                    ArticlePredictPlayResult.Equal -> {
                        predictData.euOdds?.apply {
                            middleNum = middleNum.add()
                        }
                    }
                    ArticlePredictPlayResult.AwayWin -> {
                        predictData.euOdds?.apply {
                            rightNum = rightNum.add()
                        }
                    }
                    else -> {

                    }
                }
                // These steps run after every Europe pick: enable becomes 0 and predictResult
                // takes the result's value as an Int, or null if toIntOrNull cannot parse it.
                predictData.euOdds?.apply {
                    enable = 0
                }
                predictData.euOdds?.apply {
                    this.predictResult = predictResult.value.toIntOrNull()
                }
            }
            ArticlePredictPlayType.Asia -> {
                // Asia is two-way: any result other than HomeWin, including Equal, adds to
                // rightNum.
                if (predictResult == ArticlePredictPlayResult.HomeWin) {
                    predictData.asOdds?.apply {
                        leftNum = leftNum.add()
                    }
                } else {
                    predictData.asOdds?.apply {
                        rightNum = rightNum.add()
                    }
                }
                predictData.asOdds?.apply {
                    enable = 0
                }
                predictData.asOdds?.apply {
                    this.predictResult = predictResult.value.toIntOrNull()
                }
            }
            ArticlePredictPlayType.Ball -> {
                // Ball uses the same two-way rule as Asia, but on tlOdds.
                if (predictResult == ArticlePredictPlayResult.HomeWin) {
                    predictData.tlOdds?.apply {
                        leftNum = leftNum.add()
                    }
                } else {
                    predictData.tlOdds?.apply {
                        rightNum = rightNum.add()
                    }
                }
                predictData.tlOdds?.apply {
                    enable = 0
                }
                predictData.tlOdds?.apply {
                    this.predictResult = predictResult.value.toIntOrNull()
                }
            }
            else -> {}
        }
        // Runs once per call, even on the empty else branch.
        refreshSelf()
    }

    companion object {
        /**
         * Private, so code outside this class reads it through getCacheKey().
         */
        private val CACHE_KEY = "predictCache"

        fun getCacheKey() = CACHE_KEY
    }
}
