/*
 * Shows one prediction as three options (left, center and right), or a locked panel that forwards
 * taps to a PredictClickListener when the viewer may not see it. bindMatchInfo chooses the path.
 * The locked branch only fills the tag text and returns. The open branch maps the prediction's
 * playType to labels and odds texts, calls updateResultStyle to highlight the predicted options,
 * and then shows at most one icon for realResult. The three style helpers share the gray colors
 * set in init, and each switches its own option fully between the selected and normal look. The
 * listener is read at tap time, so setClick and bindMatchInfo may be called in either order.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.textview.setTextOrHide
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.model.LiaoMatchInfo

@SuppressLint("ViewConstructor")
class VMatchPredictDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read when the locked panel is tapped; while it is null, taps do nothing.
     */
    private var clickListener: PredictClickListener? = null

    /**
     * Title and odds-line colors for an unselected option; they are filled in init and restored by
     * the style helpers whenever an option is deselected.
     */
    private var normalTextColor = 0

    private var normalBottomTextColor = 0

    /**
     * Inflating with this view as root attaches the layout's children directly, so every
     * findViewById call below searches that layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.v_match_predict_detail_view_layout, this)
        normalTextColor = Color.parseColor("#333333")
        normalBottomTextColor = Color.parseColor("#666666")
    }

    /**
     * Switches the center box between the selected background with white text and the normal
     * background with the two gray colors.
     */
    private fun updateCenterStyle(selected: Boolean) {
        if (selected) {
            findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).setBackgroundResource(
                R.drawable.v_match_predict_selected_center_bg
            )
            findViewById<TextView>(R.id.vMatchPredictCenterView).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.vMatchPredictCenterBottomView).setTextColor(Color.WHITE)
        } else {
            findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).setBackgroundResource(
                R.drawable.v_match_predict_normal_center_bg
            )
            findViewById<TextView>(R.id.vMatchPredictCenterView).setTextColor(normalTextColor)
            findViewById<TextView>(R.id.vMatchPredictCenterBottomView).setTextColor(normalBottomTextColor)
        }
    }

    /**
     * Uses the same center drawables as the center box, and also recolors vMatchPredictOvalue, the
     * handicap text that only playType 16 fills.
     */
    private fun updateLeftStyle(selected: Boolean) {
        if (selected) {
            findViewById<ConstraintLayout>(R.id.vMatchPredictLeftContainer).setBackgroundResource(
                R.drawable.v_match_predict_selected_center_bg
            )
            findViewById<TextView>(R.id.vMatchPredictLeftView).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.vMatchPredictOvalue).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.vMatchPredictLeftBottomView).setTextColor(Color.WHITE)
        } else {
            findViewById<ConstraintLayout>(R.id.vMatchPredictLeftContainer).setBackgroundResource(
                R.drawable.v_match_predict_normal_center_bg
            )
            findViewById<TextView>(R.id.vMatchPredictLeftView).setTextColor(normalTextColor)
            findViewById<TextView>(R.id.vMatchPredictOvalue).setTextColor(normalTextColor)
            findViewById<TextView>(R.id.vMatchPredictLeftBottomView).setTextColor(normalBottomTextColor)
        }
    }

    /**
     * Marks the first and second predicted outcomes, where 1 is left, 2 is right and 3 is center.
     * With a first pick of 1 or 2, the opposite side is cleared, and the center lights only if the
     * second pick is 3. With a first pick of 3, the center lights and the second pick lights left
     * or right, or neither. Example: (2, 3) lights right and center and clears left. Any other
     * first value, null included, leaves all three styles as they were.
     */
    private fun updateResultStyle(predictResult: Int?, secondPredictResult: Int?) {
        when (predictResult) {
            1 -> {
                updateLeftStyle(true)
                updateRightStyle(false)
                when (secondPredictResult) {
                    3 -> {
                        updateCenterStyle(true)
                    }
                    else -> {
                        updateCenterStyle(false)
                    }
                }
            }
            2 -> {
                updateRightStyle(true)
                updateLeftStyle(false)
                when (secondPredictResult) {
                    3 -> {
                        updateCenterStyle(true)
                    }
                    else -> {
                        updateCenterStyle(false)
                    }
                }
            }
            3 -> {
                updateCenterStyle(true)
                when (secondPredictResult) {
                    1 -> {
                        updateLeftStyle(true)
                        updateRightStyle(false)
                    }
                    2 -> {
                        updateLeftStyle(false)
                        updateRightStyle(true)
                    }
                    else -> {
                        updateLeftStyle(false)
                        updateRightStyle(false)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as the center helper, but with the right-side drawables.
     */
    private fun updateRightStyle(selected: Boolean) {
        if (selected) {
            findViewById<ConstraintLayout>(R.id.vMatchPredictRightContainer).setBackgroundResource(
                R.drawable.v_match_predict_selected_right_bg
            )
            findViewById<TextView>(R.id.vMatchPredictRightView).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.vMatchPredictRightBottomView).setTextColor(Color.WHITE)
        } else {
            findViewById<ConstraintLayout>(R.id.vMatchPredictRightContainer).setBackgroundResource(
                R.drawable.v_match_predict_normal_right_bg
            )
            findViewById<TextView>(R.id.vMatchPredictRightView).setTextColor(normalTextColor)
            findViewById<TextView>(R.id.vMatchPredictRightBottomView).setTextColor(normalBottomTextColor)
        }
    }

    /**
     * Rebinds the whole view for one match: canView selects the locked or the open panel, and
     * isFan only affects the locked hint text.
     */
    fun bindMatchInfo(info: LiaoMatchInfo, canView: Boolean, isFan: Boolean?) {
        // Registered again on every bind, replacing the earlier handler; the lambda reads
        // clickListener when tapped, so a later setClick still takes effect.
        findViewById<ConstraintLayout>(R.id.predictCantViewLayout).setIntervalClickListener {
            clickListener?.onClick()
        }
        val playTag = info.playTag?.text
        //是否可以查看方案
        if (!canView) {
            // Locked path: only the tag text is filled, and the method returns before any
            // prediction data is read.
            findViewById<ConstraintLayout>(R.id.predictCantViewLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.predictCanViewLayout).visibility = View.GONE
            // A three-character tag gets 0.8 line spacing; any other length, or null, resets it to
            // 1 so a reused view does not keep the tighter spacing.
            if (playTag != null && playTag.length == 3) {
                findViewById<TextView>(R.id.predictCantViewTag).setLineSpacing(0f, 0.8f)
            } else {
                findViewById<TextView>(R.id.predictCantViewTag).setLineSpacing(0f, 1f)
            }
            findViewById<TextView>(R.id.predictCantViewTag).text = playTag
            // Only true changes the text; for false or null the existing text stays, so a view
            // earlier bound with isFan true keeps the fan message.
            if (isFan == true) {
                findViewById<TextView>(R.id.predictCantViewText).text = "此方案，粉丝免费查看"
            }
            return
        }
        findViewById<ConstraintLayout>(R.id.predictCantViewLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.predictCanViewLayout).visibility = View.VISIBLE
        //赛事信息
        if (playTag != null && playTag.length == 3) {
            findViewById<TextView>(R.id.vMatchTypeView).setLineSpacing(0f, 0.8f)
        } else {
            findViewById<TextView>(R.id.vMatchTypeView).setLineSpacing(0f, 1f)
        }
        findViewById<TextView>(R.id.vMatchTypeView).text = playTag

        // Without prediction data, the labels, odds, highlights and result icons keep whatever
        // they showed before.
        val predicct = info.predicct ?: return

        // All texts default to empty, so a playType outside the handled cases leaves every label
        // empty; ovalueView stays empty unless playType is 16.
        var leftText: String? = ""
        var leftTextBottom: String? = ""
        var centerText: String? = ""
        var centerTextBottom: String? = ""
        var rightText: String? = ""
        var rightTextBottom: String? = ""
        var ovalueView: String? = ""

        // For every type that uses sportId, "1" picks the first wording of each pair, and any
        // other id, null included, picks the second.
        when (predicct.playType) {
            1 -> {
                leftText = "主胜"
                leftTextBottom = predicct.currentLeft ?: ""
                rightText = "主负"
                rightTextBottom = predicct.currentRight ?: ""
                centerText = when (info.baseInfo?.sportId) {
                    "1" -> {
                        "让球"
                    }
                    else -> {
                        "让分"
                    }
                }
                // The center odds line prefers ovalueText when it is non-empty, otherwise ovalue
                // as text.
                centerTextBottom = if (predicct.ovalueText.isNullOrEmpty()) {
                    predicct.ovalue.toString()
                } else {
                    predicct.ovalueText
                }
                findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility = View.VISIBLE
            }
            2 -> {
                leftText = "主胜"
                leftTextBottom = predicct.currentLeft ?: ""
                rightText = "主负"
                rightTextBottom = predicct.currentRight ?: ""
                // Only sportId "1" has a draw option; other sports hide the center box entirely,
                // and its texts stay empty.
                if (info.baseInfo?.sportId == "1") {
                    centerText = "平局"
                    centerTextBottom = predicct.currentMiddle ?: ""
                    findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility = View.GONE
                }
            }
            3 -> {
                leftText = when (info.baseInfo?.sportId) {
                    "1" -> {
                        "大"
                    }
                    else -> {
                        "大分"
                    }
                }
                leftTextBottom = predicct.currentLeft ?: ""
                rightText = when (info.baseInfo?.sportId) {
                    "1" -> {
                        "小"
                    }
                    else -> {
                        "小分"
                    }
                }
                rightTextBottom = predicct.currentRight ?: ""
                centerText = when (info.baseInfo?.sportId) {
                    "1" -> {
                        "总进球"
                    }
                    else -> {
                        "总分"
                    }
                }
                centerTextBottom = predicct.ovalue ?: ""
                findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility = View.VISIBLE
            }
            // Like case 2, but the draw is always shown whatever the sport, and a handicap text is
            // added.
            16 -> {
                leftText = "主胜"
                rightText = "主负"
                centerText = "平局"
                leftTextBottom = predicct.currentLeft ?: ""
                centerTextBottom = predicct.currentMiddle ?: ""
                rightTextBottom = predicct.currentRight ?: ""
                // Wraps the handicap in parentheses, so an ovalueText of -1 gives (-1); the text
                // is recolored together with the left option.
                ovalueView = StringBuilder().append("(")
                    .append(if (predicct.ovalueText.isNullOrEmpty()) predicct.ovalue else predicct.ovalueText)
                    .append(")")
                    .toString()
                findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility = View.VISIBLE
            }
            else -> {}
        }

        // These assignments run for every playType, so a view rebound with an unknown type loses
        // its earlier labels.
        findViewById<TextView>(R.id.vMatchPredictLeftView).text = leftText
        findViewById<TextView>(R.id.vMatchPredictLeftBottomView).setTextOrHide(leftTextBottom)

        findViewById<TextView>(R.id.vMatchPredictRightView).text = rightText
        findViewById<TextView>(R.id.vMatchPredictRightBottomView).setTextOrHide(rightTextBottom)

        findViewById<TextView>(R.id.vMatchPredictCenterView).text = centerText
        findViewById<TextView>(R.id.vMatchPredictCenterBottomView).setTextOrHide(centerTextBottom)
        // Set on every bind, which clears the handicap text left by an earlier playType 16 bind.
        findViewById<TextView>(R.id.vMatchPredictOvalue).text = ovalueView
        // Highlighting runs after all texts are set and changes only backgrounds and text colors.
        updateResultStyle(predicct.predictResult, predicct.secondPredictResult)

        // Only the icon for the real result is shown; for any other value all icons are
        // hidden.
        when (predicct.realResult) {
            1 -> {
                findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility = View.GONE
            }
            2 -> {
                findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility = View.GONE
            }
            3 -> {
                findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility = View.GONE
            }
            else -> {
                findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility = View.GONE
            }
        }
    }

    /**
     * Safe to call before or after bindMatchInfo, because the tap handler reads the field only
     * when a tap happens; passing null turns taps off.
     */
    fun setClick(listener: PredictClickListener?) {
        this.clickListener = listener
    }
}
