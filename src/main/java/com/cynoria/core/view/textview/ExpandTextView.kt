/*
 * Shows text cut to a maximum number of lines, ending in a coloured ellipsis and a clickable
 * expand label that reveals the full content. setContent stores the full text and requests layout.
 * While collapsed, onMeasure lays the content out at the view's content width; if it runs past the
 * line limit, the shown text is replaced by a shortened copy and measured again. Clicking the
 * label calls toExpand, which notifies mCallback and restores the full text.
 * LocalLinkMovementMethod sets linkHit during touch handling, so onTouchEvent consumes only
 * touches that land on a clickable span.
 */
package com.cynoria.core.view.textview

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.DynamicLayout
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.R
import com.cynoria.core.global.BuildInfoState

class ExpandTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val mLogTag = "ExpandTextView"

    /**
     * 收起时固定的字符串标识
     */
    private var mFixedStr = "字"

    /**
     * 展开的字符串
     */
    private var mExpandStr = ""

    /**
     * 展开文字颜色
     */
    private var mExpandColor = Color.BLACK

    /**
     * 符号标识
     */
    private var mElliStr = ""

    /**
     * 符号文字颜色
     */
    private var mElliColor = Color.BLACK

    /**
     * 最大行数
     */
    private var mMaxLines = Int.MAX_VALUE

    /**
     * 文本总内容
     */
    private var mContent: CharSequence = ""

    /**
     * 是否展开
     */
    private var mIsExpanded: Boolean = false

    /**
     * 本次触摸是否命中了链接
     */
    var linkHit = false

    /**
     * 内容是否已经被处理过的标识
     */
    private var mContentHandled: Boolean = false

    /**
     * Width available to text: the measured width minus left and right padding. It is 0 after
     * resetState.
     */
    private var mViewWidth: Int = 0
    /**
     * Layout of the full mContent at mViewWidth, rebuilt on each ensureMeasureContent call.
     */
    private var mDynamicLayout: DynamicLayout? = null

    /**
     * Called on each expand click, before the full text is set. It may be null.
     */
    var mCallback: ExpandTextViewChangeListener? = null

    init {
        // Attribute defaults are 5 lines, the labels "显示全部" and " ... ", and two colour resources.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0)
        mMaxLines = array.getInteger(R.styleable.ExpandTextView_et_max_line, 5)
        mExpandStr = array.getString(R.styleable.ExpandTextView_et_tv_expand) ?: "显示全部"
        mExpandColor = array.getColor(
            R.styleable.ExpandTextView_et_tv_expand_color,
            ContextCompat.getColor(context, R.color.c_2F86F6)
        )
        mElliStr = array.getString(R.styleable.ExpandTextView_et_tv_elli) ?: " ... "
        mElliColor = array.getColor(
            R.styleable.ExpandTextView_et_tv_elli_color,
            ContextCompat.getColor(context, R.color.c_333333)
        )
        array.recycle()

        // Without this, ClickableSpan clicks would not fire and linkHit would never be set. The
        // shared singleton is reused.
        movementMethod = LocalLinkMovementMethod.instance
    }

    /**
     * 是否需要处理这个内容
     *
     * @return false : 不需要处理，添加之后行数没有超过设定的最大行数
     */
    private fun ensureMeasureContent(): Boolean {
        // 计算内容占用的行数
        mDynamicLayout = DynamicLayout(
            mContent,
            paint,
            mViewWidth,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            includeFontPadding
        )

        // 不超出指定的最大行数,不需要处理
        if (mDynamicLayout!!.lineCount <= mMaxLines) {
            // Returning false leaves mContentHandled unset, so every later measure pass builds the
            // layout again.
            return false
        }

        val maxLineEndIndex = mMaxLines - 1

        if (BuildInfoState.isDebug()) {
            // 打印每行内容
            val lineCount = mDynamicLayout!!.lineCount
            if (lineCount > 0) {
                for (i in 0 until lineCount) {
                    val lineStart = mDynamicLayout!!.getLineStart(i)
                    val lineEnd = mDynamicLayout!!.getLineEnd(i)
                    val line = mContent.subSequence(lineStart, lineEnd)
                    Log.i(mLogTag, SpannableStringBuilder(line).toString())
                }
            }
        }

        // 取出在最大行数内的内容
        val start = mDynamicLayout!!.getLineStart(maxLineEndIndex)
        val end = mDynamicLayout!!.getLineEnd(maxLineEndIndex)

        // mFixedStr is measured here only and never shown, so the cut leaves room for one more
        // character than the ellipsis and label need.
        val placeholder = mElliStr + mExpandStr + mFixedStr
        val placeholderWidth = paint.measureText(placeholder)

        // mViewCalculateWidth为自己计算的宽度，TextView宽度减去占位字符的宽度
        val mViewCalculateWidth = mViewWidth - placeholderWidth

        // Only the last allowed line is scanned. Everything before start is kept whole.
        val contentText = mContent.subSequence(start, end)
        val tempText = SpannableStringBuilder(contentText)
        // 先计算图片占用的宽度
        val imageSpanArray =
            tempText.getSpans(0, tempText.length, ImageSpan::class.java)

        // Despite its name, this running total adds character widths as well as image widths, in
        // pixels.
        var measureImgWidth = 0f
        var measureImgIndex = 0

        val totalWidth = mViewCalculateWidth

        // i walks the last line by character. When the loop ends, it is the cut offset relative to
        // start.
        var i = 0
        while (i < tempText.length) {
            var isImageSpan = false
            // Image spans are matched one at a time, in array order, as i reaches them. An image
            // counts by its drawable bounds, not by its characters.
            if (measureImgIndex < imageSpanArray.size) {
                val tempImgSpan = imageSpanArray[measureImgIndex]
                val tempImgSpanStart = tempText.getSpanStart(tempImgSpan)
                val tempImgSpanEnd = tempText.getSpanEnd(tempImgSpan)
                if (i in tempImgSpanStart until tempImgSpanEnd) {
                    measureImgIndex++
                    val drawable: Drawable = tempImgSpan.drawable
                    val width: Rect = drawable.bounds
                    measureImgWidth += width.width()
                    // 图片放不下时从图片开始处截断
                    if (measureImgWidth > totalWidth) {
                        // An image that would overflow is dropped whole by cutting at its first
                        // character.
                        i = tempImgSpanStart
                        break
                    }
                    i = tempImgSpanEnd
                    isImageSpan = true
                }
            }

            if (isImageSpan) {
                continue
            }

            val s = tempText.subSequence(i, i + 1)
            measureImgWidth += paint.measureText(s, 0, s.length)
            // The character that pushes the total past the limit is counted in i before the break.
            // For example, with a limit of 300 px, a total of 296 plus a 10 px character gives
            // 306, and i moves past that character.
            i++
            if (measureImgWidth > totalWidth) {
                break
            }
        }

        // Reaching the end of the line means the whole last line fits beside the suffix, so the cut
        // falls at its end, before any line break; i is relative to the line, so start is added to
        // get an offset in mContent.
        if (i == tempText.length && i > 0 && tempText[i - 1] == '\n') {
            i--
        }
        if (i <= tempText.length) {
            // Keeps everything from the start of the content up to the cut. For example, if the
            // last shown line starts at 120 and i is 18, the first 138 characters are kept.
            val restText = mContent.subSequence(0, i + start)
            // 未展开，显示自我指定的行数字符串+省略号+展开
            val builder = SpannableStringBuilder().append(restText)

            // The ellipsis and the label each get a colour span over just the characters appended
            // for them.
            builder.append(mElliStr)
            builder.setSpan(
                ForegroundColorSpan(mElliColor),
                builder.length - mElliStr.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(mExpandStr)
            builder.setSpan(
                ForegroundColorSpan(mExpandColor),
                builder.length - mExpandStr.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // One clickable span covers both the ellipsis and the label, so a tap on either one
            // expands.
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toExpand()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Replaces the default link styling entirely, so there is no underline and
                        // no link colour. The foreground colour spans decide the colour.
                        ds.isUnderlineText = false
                    }
                },
                builder.length - mElliStr.length - mExpandStr.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Only the displayed text changes. mContent keeps the full content for expanding and
            // for later measuring.
            super.setText(builder)
        } else {
            // 最后一行能放下占位字符，显示所有内容
            super.setText(mContent)
        }
        // 需要处理
        return true
    }

    /**
     * Clearing the width and the handled flag makes the next onMeasure truncate again.
     */
    private fun resetState() {
        mViewWidth = 0
        mContentHandled = false
        mIsExpanded = false
    }

    /**
     * Reached only from the clickable span's onClick.
     */
    private fun toExpand() {
        // 通知展开
        if (mCallback != null) {
            mCallback!!.onExpand()
        }

        // 点击之后改变标识
        mIsExpanded = true
        // 放开行数限制
        super.setText(mContent)
        // 重新绘制
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass measures with the current text so that measuredWidth is known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Once expanded, measuring leaves the text alone until setContent resets the state.
        if (!mIsExpanded) {
            val measuredWidth = measuredWidth - paddingLeft - paddingRight
            val changed = measuredWidth != mViewWidth
            mViewWidth = measuredWidth

            // Runs on the first pass after setContent and whenever the content width changes, for
            // example from 600 to 480 px, so the cut matches the new width.
            if (!mContentHandled || changed) {
                if (ensureMeasureContent()) {
                    mContentHandled = true
                    // Measures again because the text was just shortened, and the height from the
                    // first pass was for the full content.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // 标识设置为默认状态
        linkHit = false
        // The movement method runs inside this call and may set linkHit.
        super.onTouchEvent(event)
        // Returning false for touches that miss a link leaves them unconsumed, so the parent can
        // handle them.
        return linkHit
    }

    /**
     * 设置内容及展开状态
     */
    fun setContent(
        content: CharSequence?,
        expandState: Boolean = false
    ) {
        // resetState clears mIsExpanded, which is then overwritten here. Passing expandState as
        // true shows the full text with no truncation.
        resetState()
        mIsExpanded = expandState
        // A null value becomes an empty string.
        mContent = content ?: ""
        super.setText(mContent)

        // 重新绘制
        requestLayout()
    }
}
