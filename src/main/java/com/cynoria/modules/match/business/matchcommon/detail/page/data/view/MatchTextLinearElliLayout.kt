/*
 * A LinearLayout that narrows its two team-name children in proportion when all children at
 * natural width would overflow. onFinishInflate finds the views by id. onMeasure resets both names
 * to WRAP_CONTENT and measures once. When all three views exist, it then measures every child
 * unconstrained, shrinks the names by the overflow and measures again.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cynoria.modules.R
import kotlin.math.max

class MatchTextLinearElliLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var battleTimesView: View? = null
    private var leftTeamNameView: View? = null
    private var rightTeamNameView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        battleTimesView = findViewById(R.id.battleTimes)
        findViewById<View?>(R.id.switchView)
        leftTeamNameView = findViewById(R.id.leftTeamName)
        rightTeamNameView = findViewById(R.id.rightTeamName)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val leftNameView = leftTeamNameView
        val leftLayoutWidth = leftNameView?.layoutParams

        // Reset on every pass so widths narrowed on the last pass do not become the starting size.
        leftLayoutWidth?.width = LayoutParams.WRAP_CONTENT

        val rightNameView = rightTeamNameView
        val rightLayoutWidth = rightNameView?.layoutParams
        rightLayoutWidth?.width = LayoutParams.WRAP_CONTENT

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The first measure supplies measuredWidth for the overflow check; without all three views
        // the plain LinearLayout result stands.
        if (battleTimesView == null || rightNameView == null || leftNameView == null) {
            return
        }

        // measure all children unconstrained, then shrink both team names proportionally by the overflow
        val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var childrenWidth = 0
        val childCount = childCount
        for (i in 0..<childCount) {
            val childView = getChildAt(i)
            measureChildWithMargins(childView, widthSpec, 0, heightMeasureSpec, 0)
            childrenWidth += childView.measuredWidth
            val lp = childView.layoutParams
            if (lp is MarginLayoutParams) {
                childrenWidth += lp.leftMargin + lp.rightMargin
            }
        }
        // Adds 20 px of slack, so the names shrink once the children come within 20 px of the
        // available width.
        val excessWidth = childrenWidth - measuredWidth + 20
        if (excessWidth > 0) {
            val leftMeasuredWidth = leftNameView.measuredWidth
            val rightMeasuredWidth = rightNameView.measuredWidth
            val totalWidth = (leftMeasuredWidth + rightMeasuredWidth).toFloat()
            // Split by current share, e.g. names of 150 and 50 with excess 40 lose 30 and 10,
            // ending at 120 and 40; each is floored at 0.
            val deductLeftWidth = (leftMeasuredWidth / totalWidth * excessWidth).toFloat()
            val deductRightWidth = (rightMeasuredWidth / totalWidth * excessWidth).toFloat()

            val leftLayoutParams = leftNameView.layoutParams
            leftLayoutParams?.width =
                max(0, leftMeasuredWidth - deductLeftWidth.toInt())

            val rightLayoutParams = rightNameView.layoutParams
            rightLayoutParams?.width =
                max(0, rightMeasuredWidth - deductRightWidth.toInt())
        }

        // The second measure applies the narrowed widths.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
