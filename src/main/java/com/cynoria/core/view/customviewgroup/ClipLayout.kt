/*
 * Rounds a FrameLayout's corners by drawing everything into an offscreen layer, then erasing the
 * area outside each corner's curve with a CLEAR xfermode. Corner sizes come from the clp_radius_*
 * attributes, and a positive clp_radius overrides all four. clp_need turns the effect off. draw
 * chooses between this clipping pass and a plain super.draw. toClipDraw reuses one Paint, Path and
 * RectF on every frame.
 */
package com.cynoria.core.view.customviewgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.cynoria.core.R

class ClipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var radiusLT: Float
    private var radiusLB: Float
    private var radiusRT: Float
    private var radiusRB: Float
    private val mPaint: Paint = Paint()
    private val mPath: Path = Path()
    private val mAssistRectF: RectF = RectF()
    private val mXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private var needClip: Boolean = true

    init {
        //当自定义viewgroup 重写onDraw方法时需要重写setWillNotDraw,否则无法回调
        setWillNotDraw(false)
        // Without attrs, all radii are zero, so the layer is still saved but nothing is erased.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ClipLayout, 0, 0)
            radiusLT = array.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_lt, 0)
                .toFloat()
            radiusLB = array.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_lb, 0)
                .toFloat()
            radiusRT = array.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_rt, 0)
                .toFloat()
            radiusRB = array.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_rb, 0)
                .toFloat()
            val radius = array.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius, 0)
            // Only a positive shared radius overrides: clp_radius 8px with clp_radius_lt 4px gives
            // every corner 8px.
            if (radius > 0) {
                radiusLT = radius.toFloat()
                radiusLB = radius.toFloat()
                radiusRT = radius.toFloat()
                radiusRB = radius.toFloat()
            }
            needClip = array.getBoolean(R.styleable.ClipLayout_clp_need, true)
            array.recycle()
        } else {
            radiusLT = 0f
            radiusLB = 0f
            radiusRT = 0f
            radiusRB = 0f
            needClip = true
        }
    }

    private fun toClipDraw(canvas: Canvas) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        // The paint still holds CLEAR from the previous frame, and saveLayer composites the layer
        // with this paint, so it must be reset first.
        mPaint.reset()

        //保存
        val layerId = canvas.saveLayer(0f, 0f, width, height, mPaint, Canvas.ALL_SAVE_FLAG)
        //调用ViewGroup的draw方法
        super.draw(canvas)

        //设置抗锯齿，颜色填充类型为填充
        mPaint.reset()
        mPaint.flags = Paint.ANTI_ALIAS_FLAG
        mPaint.strokeWidth = 0f
        mPaint.style = Paint.Style.FILL
        mPaint.xfermode = mXfermode
        mPath.reset()

        //当左上角圆角值>0时绘制
        if (radiusLT > 0) {
            //绘制左上角
            //移动至0
            mPath.moveTo(0f, 0f)
            //绘制竖向线条
            mPath.lineTo(0f, radiusLT)
            //定义矩形 绘制圆弧
            mAssistRectF.set(0f, 0f, radiusLT, radiusLT)
            // The arc's rect is radiusLT on a side, so the curve's radius is radiusLT/2. With
            // 16px, arcTo joins to (0,8) and curves to (8,0), and the wedge outside the curve is
            // cleared.
            mPath.arcTo(mAssistRectF, 180f, 90f)
            //闭合路径
            mPath.lineTo(0f, 0f)
            // mPath is not reset between corners, so later drawPath calls repaint earlier wedges,
            // which are already clear.
            canvas.drawPath(mPath, mPaint)
        }

        if (radiusRT > 0) {
            //绘制右上角
            mPath.moveTo(width, 0f)
            mPath.lineTo(width - radiusRT, 0f)
            mAssistRectF.set(width - radiusRT, 0f, width, radiusRT)
            mPath.arcTo(mAssistRectF, 270f, 90f)
            mPath.lineTo(width, 0f)
            canvas.drawPath(mPath, mPaint)
        }

        if (radiusLB > 0) {
            //绘制左下角
            mPath.moveTo(0f, height)
            mPath.lineTo(radiusLB, height)
            mAssistRectF.set(0f, height - radiusLB, radiusLB, height)
            mPath.arcTo(mAssistRectF, 90f, 90f)
            mPath.lineTo(0f, height)
            canvas.drawPath(mPath, mPaint)
        }

        if (radiusRB > 0) {
            //绘制右下角
            mPath.moveTo(width, height)
            mPath.lineTo(width, height - radiusRB)
            mAssistRectF.set(width - radiusRB, height - radiusRB, width, height)
            mPath.arcTo(mAssistRectF, 0f, 90f)
            mPath.lineTo(width, height)
            canvas.drawPath(mPath, mPaint)
        }
        //恢复
        canvas.restoreToCount(layerId)
    }

    /**
     * Wrapping draw means the background is also inside the layer, so the corners are erased from
     * it too.
     */
    override fun draw(canvas: Canvas) {
        if (needClip) {
            toClipDraw(canvas)
        } else {
            super.draw(canvas)
        }
    }
}
