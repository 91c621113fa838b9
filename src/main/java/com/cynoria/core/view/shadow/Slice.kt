package com.cynoria.core.view.shadow

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.cynoria.core.device.DpiUtil

/**
 * Rounds a view's corners and lifts it with a shadow: radius and elevation in dp, the shadow's
 * alpha from 0 to 1. Nothing changes until show(); a null view is ignored.
 */
class Slice(private val view: View?) {

    private var radiusDp = 0f
    private var elevationDp = 0f
    private var shadowAlpha = 1f

    fun setRadius(radius: Float): Slice {
        radiusDp = radius
        return this
    }

    fun setElevation(elevation: Float): Slice {
        elevationDp = elevation
        return this
    }

    fun setShadowAlpha(alpha: Float): Slice {
        shadowAlpha = alpha
        return this
    }

    fun show() {
        val target = view ?: return
        val radiusPx = DpiUtil.dp2px(radiusDp).toFloat()
        val alpha = shadowAlpha
        target.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radiusPx)
                outline.alpha = alpha
            }
        }
        target.clipToOutline = true
        target.elevation = DpiUtil.dp2px(elevationDp).toFloat()
    }
}
