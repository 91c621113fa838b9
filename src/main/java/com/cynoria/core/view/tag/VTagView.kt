/*
 * Centered label text view with 10dp text, styled in one of two ways. setGroupTag takes one color
 * from ColorUtils for a group name and uses it for both a thin stroke and the text. setTagType
 * picks a fixed background drawable, text color and horizontal padding from a numeric type. Each
 * call overwrites background, text color and padding, so the last call wins, and both set vertical
 * padding to 0.
 */
package com.cynoria.core.view.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.cynoria.core.R
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils

class VTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        // Uses dip rather than sp, so the text size does not follow the user's font scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
    }

    fun setGroupTag(groupName: String?) {
        val color = ColorUtils.getColorInt(groupName)
        setBackgroundResource(R.drawable.common_stroke_da251c_radius_2)
        (background.mutate() as GradientDrawable).setStroke(DpiUtil.dp2px(0.5f), color)
        setTextColor(color)
        setPadding(DpiUtil.dp2px(5f), 0, DpiUtil.dp2px(5f), 0)
    }

    // Applies background, text color and horizontal padding for the given tag type
    fun setTagType(type: Int) {
        // A type outside 1 to 11 matches no branch, which leaves the previous background, text
        // color and padding in place.
        when (type) {
            1 -> {
                setBackgroundResource(R.drawable.tag_one_bg)
                setTextColor(Color.WHITE)
                setPadding(DpiUtil.dp2px(3.5f), 0, DpiUtil.dp2px(3.5f), 0)
            }

            2 -> {
                setBackgroundResource(R.drawable.tag_two_bg)
                setTextColor(Color.WHITE)
                setPadding(DpiUtil.dp2px(3.5f), 0, DpiUtil.dp2px(3.5f), 0)
            }

            3 -> {
                setBackgroundResource(R.drawable.tag_three_bg)
                setTextColor(ColorUtils.getColorInt(R.color.c_DD5B5B))
                setPadding(DpiUtil.dp2px(5f), 0, DpiUtil.dp2px(5f), 0)
            }

            4 -> {
                setBackgroundResource(R.drawable.tag_four_bg)
                setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
                setPadding(DpiUtil.dp2px(3f), 0, DpiUtil.dp2px(3f), 0)
            }

            5 -> {
                setBackgroundResource(R.drawable.common_bg_ffede1_radius2)
                setTextColor(ColorUtils.getColorInt(R.color.c_EC7948))
                // Type 5 has the widest padding, 16dp on each side. The other types use between
                // 3dp and 5dp.
                setPadding(DpiUtil.dp2px(16f), 0, DpiUtil.dp2px(16f), 0)
            }

            6 -> {
                setBackgroundResource(R.drawable.tag_six_bg)
                setTextColor(ColorUtils.getColorInt(R.color.c_DD5B5B))
                setPadding(DpiUtil.dp2px(3.5f), 0, DpiUtil.dp2px(3.5f), 0)
            }

            7 -> {
                setBackgroundResource(R.drawable.tag_seven_bg)
                setTextColor(ColorUtils.getColorInt(R.color.c_B0AE25))
                setPadding(DpiUtil.dp2px(3.5f), 0, DpiUtil.dp2px(3.5f), 0)
            }

            8 -> {
                setBackgroundResource(R.drawable.tag_eight_bg)
                setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                setPadding(DpiUtil.dp2px(3.5f), 0, DpiUtil.dp2px(3.5f), 0)
            }

            9 -> {
                setBackgroundResource(R.drawable.common_bg_5e5e5d_radius2)
                setTextColor(Color.WHITE)
                setPadding(DpiUtil.dp2px(5f), 0, DpiUtil.dp2px(5f), 0)
            }

            10 -> {
                setBackgroundResource(R.drawable.common_bg_f8ae1f_radius_2)
                setTextColor(Color.WHITE)
                setPadding(DpiUtil.dp2px(3.5f), 0, DpiUtil.dp2px(3.5f), 0)
            }

            // Type 11 has the same white text and 3.5dp padding as types 1, 2 and 10, and differs
            // only in its background drawable.
            11 -> {
                setBackgroundResource(R.drawable.tag_ninth_bg)
                setTextColor(Color.WHITE)
                setPadding(DpiUtil.dp2px(3.5f), 0, DpiUtil.dp2px(3.5f), 0)
            }
        }
    }
}
