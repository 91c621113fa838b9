/*
 * Shows a player rating as a one-decimal badge with an optional arrow icon. The badge background
 * depends on which band the rating falls in, and the whole view collapses when there is no
 * positive rating.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R
import java.util.Locale

class PlayerRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.player_rating_view_layout, this)
    }

    /**
     * A null or non-positive rating only sets GONE, so the text, arrow and background from an
     * earlier call stay as they were until a positive rating arrives. showArrow is compared with
     * true, so a null hides the arrow.
     */
    fun setPlayerRating(rating: Float?, showArrow: Boolean? = true) {
        if (rating == null || rating <= 0.0f) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // Rounding happens only in the text: 6.96 shows as "7.0" but still takes the below-7.0
            // background.
            findViewById<TextView>(R.id.playerRatingView).text = String.format(Locale.CHINA, "%.1f", rating)
            if (showArrow == true) {
                findViewById<ImageView>(R.id.playerRatingArrow).visibility = VISIBLE
            } else {
                findViewById<ImageView>(R.id.playerRatingArrow).visibility = GONE
            }

            // The bands are checked in ascending order, so each rating gets the first bound it is
            // below. For example, 5.0 skips the first check and lands in the below-6.0 band, and
            // 9.0 or more takes the last drawable.
            if (rating < 5.0f) {
                findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(R.drawable.common_bg_39d1cc_radius8)
            } else if (rating < 6.0f) {
                findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(R.drawable.common_bg_77cf83_radius8)
            } else if (rating < 7.0f) {
                findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(R.drawable.common_bg_75cf84_radius8)
            } else if (rating < 8.0f) {
                findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(R.drawable.common_bg_f8ae1f_radius8)
            } else if (rating < 9.0f) {
                findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(R.drawable.common_bg_ff5048_radius8)
            } else {
                findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(R.drawable.common_bg_feae0f_radius8)
            }
        }
    }
}
