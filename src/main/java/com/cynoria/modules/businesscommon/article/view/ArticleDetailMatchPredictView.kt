/*
 * Fills the three-column match prediction block of an article detail page from a prediction model.
 * setData derives each column's labels from playType and isBasket. The predicted side gets white
 * text and "TA预测", and the real result gets an icon. The left and right columns may be swapped,
 * while the middle column shows the centre option for the playType. The predicted column index,
 * after the same swap, goes to ArticleDetailMatchPredictBgView so its tint sits under the white
 * text.
 */
package com.cynoria.modules.businesscommon.article.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.textview.setTextOrHide
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchPredictModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

/**
 * 文章详情赛事竞猜View
 */
class ArticleDetailMatchPredictView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout into this FrameLayout; every findViewById below depends on the column,
     * icon and result ids it contains.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.article_detail_bottom_center_view_layout,
            this,
        )
    }

    private val normalColor = ContextCompat.getColor(context, R.color.c_333333)
    /**
     * Predicted cells use white text over the background view's tint.
     */
    private val highlightColor = Color.WHITE
    private val secondaryColor = ContextCompat.getColor(context, R.color.c_666666)

    /**
     * 左侧列的展示
     */
    private fun bindColumn1(isFire: Boolean, line1: String?, line2: String?, isExact: Boolean) {
        // isFire turns both lines white, and otherwise they use normalColor. isExact sets the
        // real-result icon, and otherwise the icon is cleared so one from an earlier call does not
        // remain.
        val mainLineColor =
            if (isFire) highlightColor else normalColor
        findViewById<TextView>(R.id.column1Line1).text = line1
        findViewById<TextView>(R.id.column1Line1).setTextColor(
            mainLineColor)
        findViewById<TextView>(R.id.column1Line2).setTextOrHide(line2)
        findViewById<TextView>(R.id.column1Line2).setTextColor(
            if (isFire)  highlightColor else normalColor)

        if (isExact) {
            findViewById<ImageView>(R.id.column1Icon)
                .setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            findViewById<ImageView>(R.id.column1Icon).setImageDrawable(null)
        }

    }

    /**
     * 右侧列的展示
     */
    private fun bindColumn3(isFire: Boolean, line1: String?, line2: String?, isExact: Boolean) {
        // Same rules as bindColumn1, applied to the right-hand views.
        val mainLineColor =
            if (isFire) highlightColor else normalColor

        findViewById<TextView>(R.id.column3Line1).text = line1
        findViewById<TextView>(R.id.column3Line1).setTextColor(mainLineColor)
        findViewById<TextView>(R.id.column3Line2).setTextOrHide(line2)
        findViewById<TextView>(R.id.column3Line2).setTextColor(
            if (isFire)  highlightColor else normalColor)

        if (isExact) {
            findViewById<ImageView>(R.id.column3Icon)
                .setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            findViewById<ImageView>(R.id.column3Icon).setImageDrawable(null)
        }

    }


    /**
     * 中间列的展示
     */
    private fun bindColumn2(
        isBigFont: Boolean,
        isFire: Boolean,
        line1: String?,
        line2: String?,
        isExact: Boolean
    ) {
        // isBigFont is false only when playType is 1. This branch then follows the side columns:
        // white lines when isFire, and the normal real-result icon.
        if (!isBigFont) {
            val mainLineColor =
                if (isFire) highlightColor else normalColor
            findViewById<TextView>(R.id.column2Line1).text = line1
            findViewById<TextView>(R.id.column2Line1).setTextColor(
                mainLineColor)
            findViewById<TextView>(R.id.column2Line1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            findViewById<TextView>(R.id.column2Line2).setTextOrHide(line2)
            findViewById<TextView>(R.id.column2Line2).setTextColor(
                if (isFire)  highlightColor else normalColor)
            findViewById<TextView>(R.id.column2Line2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)

            if (isExact) {
                findViewById<ImageView>(R.id.column2Icon)
                    .setImageResource(R.mipmap.common_article_match_real_icon_normal)
            } else {
                findViewById<ImageView>(R.id.column2Icon).setImageDrawable(null)
            }
        } else {
            // This branch covers every other playType, including a null model. Both lines use
            // secondaryColor when isFire, and the icon is the rang variant.
            val mainLineColor =
                if (isFire) secondaryColor else normalColor
            findViewById<TextView>(R.id.column2Line1).text = line1
            findViewById<TextView>(R.id.column2Line1).setTextColor(
                mainLineColor)
            findViewById<TextView>(R.id.column2Line1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

            findViewById<TextView>(R.id.column2Line2).setTextOrHide(line2)
            findViewById<TextView>(R.id.column2Line2).setTextColor(
                mainLineColor)
            findViewById<TextView>(R.id.column2Line2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)

            if (isExact) {
                findViewById<ImageView>(R.id.column2Icon)
                    .setImageResource(R.mipmap.common_article_match_real_icon_rang)
            } else {
                findViewById<ImageView>(R.id.column2Icon).setImageDrawable(null)
            }
        }

    }

    fun setData(
        articleModel: CommonArticleModel?,
        predictModel: ArticlePredictMatchPredictModel?,
        needReverse: Boolean,
        isBasket: Boolean
    ) {
        findViewById<WebImageView>(R.id.isHitIcon).setImageURI(predictModel?.hitImg?.url)
        // Null is not equal to 1, so a null model or playType counts as handicap and takes the
        // secondaryColor branch of bindColumn2.
        val isHandicap = predictModel?.playType != 1

        //预测结果
        val isTaLeftHlight = predictModel?.predictResult == 1
        // The predicted (Ta) flags set text colour and the real-result flags set the icon; with a
        // null model every flag is false.
        val isLeftLabelHlight = predictModel?.realResult == 1
        val isTaRightHlight = predictModel?.predictResult == 2
        val isRightLabelHlight = predictModel?.realResult == 2
        // For playType 2, both the predicted and the real middle flags come from hitResultType()
        // == 3 rather than from predictResult or realResult.
        val midHlight =
            (predictModel?.playType == 1 && predictModel?.predictResult == 3) || (predictModel?.playType == 2 && predictModel?.hitResultType() == 3)
        val isMidLabelHlight =
            (predictModel?.playType == 1 && predictModel?.realResult == 3) || (predictModel?.playType == 2 && predictModel?.hitResultType() == 3)

        val leftLabel: String?
        val midLabel: String?
        val rightLabel: String?

        val leftLabelMine: String?
        val midLabelMine: String?
        val rightLabelMine: String?

        leftLabel =
            if (predictModel?.playType == 3) {
                // playType 3 labels the sides "大" and "小", adding "分" for basketball. Any other
                // playType, or null, gives "主胜" and "客胜".
                if (isBasket) "大分" else "大"
            } else {
                "主胜"
            }
        // The marker appears only under the predicted side; predictResult 3 puts it in the middle
        // for playType 1.
        leftLabelMine =
            if (predictModel?.predictResult == 1) "TA预测" else null

        rightLabel =
            if (predictModel?.playType == 3) {
                if (isBasket) "小分" else "小"
            } else {
                "客胜"
            }
        rightLabelMine =
            if (predictModel?.predictResult == 2) "TA预测" else null


        // An unknown or null playType leaves midLabel null.
        midLabel =
            when (predictModel?.playType) {
                1 -> {
                    if (isBasket) "-" else "平局"
                }
                2 -> {
                    "让球"
                }
                3 -> {
                    if (isBasket) "总分" else "总进球"
                }
                else -> null
            }
        midLabelMine =
            when (predictModel?.playType) {
                1 -> {
                    if (predictModel?.predictResult == 3) "TA预测" else null
                }
                // Here the second middle line shows ovalue instead of a prediction marker.
                2, 3 -> {
                    predictModel?.ovalue
                }
                else -> null
            }

        // Reversal swaps the side columns' labels and flags together. For example, with
        // predictResult 1, the "主胜" label, its "TA预测" and the white text all move to the right
        // column.
        if (needReverse) {
            bindColumn1(
                isTaRightHlight,
                rightLabel,
                rightLabelMine,
                isRightLabelHlight)
            bindColumn3(
                isTaLeftHlight,
                leftLabel,
                leftLabelMine,
                isLeftLabelHlight
            )
        } else {
            bindColumn1(isTaLeftHlight, leftLabel, leftLabelMine, isLeftLabelHlight)
            bindColumn3(
                isTaRightHlight,
                rightLabel,
                rightLabelMine,
                isRightLabelHlight
            )
        }

        // The middle column is never swapped; isHandicap is passed as isBigFont.
        bindColumn2(isHandicap, midHlight, midLabel, midLabelMine, isMidLabelHlight)

        //预测结果
        val outerHighlight = when (predictModel?.predictResult) {
            // The index follows the swap: predictResult 1 with needReverse gives 3, matching where
            // bindColumn3 put the predicted side. A value of 3 stays 2, and anything else clears
            // the tint.
            1 -> if (needReverse) 3 else 1
            2 -> if (needReverse) 1 else 3
            3 -> 2
            else -> null
        }
        findViewById<ArticleDetailMatchPredictBgView>(R.id.predictResultLayout).setHighlight(
            isHandicap,
            outerHighlight,
        )
    }
}
