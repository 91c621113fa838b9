package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse

/**
 * The live attack trend of a soccer match: one bar per point of the trend, above the middle line for the home
 * team ("1") and below it for the away team, at x across the match (0..1) with height y (0..1). [setViewData]
 * takes the trend type, the points of the whole match and the points keyed by type; the points of the type
 * are drawn when the map has them, else the whole list.
 */
class MatchLiveTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val homePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.c_FF5048) }
    private val awayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.c_169AFF) }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.c_F3F3F3) }
    var points: List<MatchSoccerLiveTrendResponse> = emptyList()
        private set

    fun setViewData(
        type: Int,
        list: ArrayList<MatchSoccerLiveTrendResponse>?,
        map: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?
    ) {
        points = map?.get(type) ?: list ?: emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        canvas.drawLine(0f, mid, width.toFloat(), mid, linePaint)
        val barWidth = (width / 90f).coerceAtLeast(1f)
        points.forEach { p ->
            val x = (p.x ?: return@forEach).coerceIn(0f, 1f) * width
            val h = (p.y ?: 0f).coerceIn(0f, 1f) * mid
            if (p.team == "1") canvas.drawRect(x, mid - h, x + barWidth, mid, homePaint)
            else canvas.drawRect(x, mid, x + barWidth, mid + h, awayPaint)
        }
    }
}
