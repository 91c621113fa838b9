/*
 * TextView that paints its own GradientDrawable background from a fill colour, a stroke and corner
 * radii. XML attributes are read once in init, and each public setter changes one value and then
 * rebuilds the whole background through updateBackground. A single radius above zero wins over the
 * four per-corner radii. When isRadius is set, the first onDraw computes a radius from the
 * measured size and rebuilds the background once.
 */
package com.cynoria.modules.find.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R

class ShapeTextView(context: Context, attrs: AttributeSet? = null)
    : AppCompatTextView(context, attrs) {

    private var solidColor: Int = 0 //渐变颜色
    private var strokeWidth: Int = 0 //边框宽度
    private var strokeColor: Int = 0

    private var radius = 0f//所有的圆角
    private var isRadius = false//是否为圆形
    private var topLeftRadius = 0f        //左上角圆角
    private var bottomLeftRadius = 0f     //左下角圆角
    private var topRightRadius = 0f      //右上角圆角
    private var bottomRightRadius = 0f   //右下角圆角

    fun setStrokeTvWidth(borderWidth: Int) {
        // The value is taken as dp and converted to px, then truncated. For example, 1.5dp at
        // density 2 gives 3px.
        strokeWidth = dpToPx((borderWidth).toFloat()).toInt()
        updateBackground()
    }

    fun setStrokeTvColor(borderColor: Int) {
        strokeColor = borderColor
        updateBackground()
    }


    fun setGradBackgroundColor(backColor: Int) {
        solidColor = backColor
        updateBackground()
    }

    fun setRadius(radius: Float) {
        // Any value above zero makes updateBackground ignore the four per-corner radii. Setting 0
        // brings them back into use.
        this.radius = dpToPx(radius)
        updateBackground()
    }

    fun setRadiusLeftTop(radiusLeftTop: Float) {
        this.topLeftRadius = dpToPx(radiusLeftTop)
        updateBackground()
    }

    fun setRadiusLeftBottom(radiusLeftBottom: Float) {
        this.bottomLeftRadius = dpToPx(radiusLeftBottom)
        updateBackground()

    }

    fun setRadiusRightTop(radiusRightTop: Float) {
        this.topRightRadius = dpToPx(radiusRightTop)
        updateBackground()
    }

    fun setRadiusRightBottom(radiusRightBottom: Float) {
        this.bottomRightRadius = dpToPx(radiusRightBottom)
        updateBackground()
    }

    /**
     * Converts all four corners and rebuilds the background once, instead of once per corner. The
     * corners only take effect while the single radius is 0 or less.
     */
    fun setRadiusCorners(radiusLeftTop: Float, radiusLeftBottom: Float, radiusRightTop: Float, radiusRightBottom: Float) {
        this.topLeftRadius = dpToPx(radiusLeftTop)
        this.bottomLeftRadius = dpToPx(radiusLeftBottom)
        this.topRightRadius = dpToPx(radiusRightTop)
        this.bottomRightRadius = dpToPx(radiusRightBottom)
        updateBackground()
    }

    /**
     * 将dp转为px
     *
     * @param dp The dp.
     * @return The px value.
     */
    private fun dpToPx(dp: Float): Float {
        // Setters take dp, but init reads XML dimensions with getDimension, which already returns
        // px. Only setter input goes through this conversion.
        val scale = resources.displayMetrics.density
        return dp * scale
    }

    /**
     * 动态更新背景
     */
    private fun updateBackground() {
        // A new drawable is built on every call, so nothing from the previous background carries
        // over.
        val bg = GradientDrawable()
        // A colour of 0 leaves the shape with no fill set. Fully transparent black therefore
        // cannot be set as an explicit fill.
        if (0 != solidColor) {
            bg.setColor(solidColor)
        }
        // With a width of 0, no stroke is drawn, whatever strokeColor holds.
        if (0 != strokeWidth) {
            bg.setStroke(strokeWidth, strokeColor)
        }
        if (radius > 0) {
            bg.cornerRadius = radius
        } else {
            // GradientDrawable expects x and y radius pairs clockwise from top-left. Each corner
            // repeats its value so corners stay circular, e.g. top-left 4px becomes the pair 4,4.
            val radii = floatArrayOf(
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius
            )

            bg.cornerRadii = radii
        }
        // Replaces any background set through XML or by other code.
        super.setBackground(bg)
    }


    /**
     * 初始化
     */
    init {
        // Every missing attribute defaults to 0 or false. With no attributes, the view has no
        // fill, no stroke and square corners.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ShapeTextView, 0, 0)
        solidColor = array.getColor(R.styleable.ShapeTextView_solidColor, 0)
        strokeWidth = array.getDimension(R.styleable.ShapeTextView_strokeWidth, 0f).toInt()
        strokeColor = array.getColor(R.styleable.ShapeTextView_strokeTvColor, 0)

        radius = array.getDimension(R.styleable.ShapeTextView_radius, 0f)
        isRadius = array.getBoolean(R.styleable.ShapeTextView_isRadius, false)
        topLeftRadius = array.getDimension(R.styleable.ShapeTextView_topLeftRadius, 0f)
        bottomLeftRadius = array.getDimension(R.styleable.ShapeTextView_bottomLeftRadius, 0f)
        topRightRadius = array.getDimension(R.styleable.ShapeTextView_topRightRadius, 0f)
        bottomRightRadius = array.getDimension(R.styleable.ShapeTextView_bottomRightRadius, 0f)
        array.recycle()
        // Fields get their XML values before this first build. Later setter calls then overwrite
        // single values and rebuild.
        updateBackground()
    }


    /**
     * Text size uses COMPLEX_UNIT_DIP. The 10 therefore scales with density but not with the
     * user's font-scale setting.
     */
    fun applyDefaultStyle() {
        setTextColor(ColorUtils.getColorInt(R.color.c_white))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setPadding(DpiUtil.dp2px(4.5f), 0, DpiUtil.dp2px(4.5f), 0)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The flag is cleared at once, so this runs only on the first draw after init. Later size
        // changes do not recompute the radius.
        if (isRadius) {
            isRadius = false
            val width = width
            val height = height
            // Uses 1 plus 1.5 times the shorter side. For example, width 100 and height 40 give
            // 1+40+20 = 61px, which is over half the height, so the short ends draw fully rounded.
            val maxRadius = if (width > height) {
                1 + height + height / 2
            } else {
                1 + width + width / 2
            }
            radius = maxRadius.toFloat()
            updateBackground()
        }
    }
}
