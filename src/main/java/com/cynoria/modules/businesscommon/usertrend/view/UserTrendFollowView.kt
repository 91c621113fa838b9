/*
 * Shows a follow button whose label text, text color and background switch between a followed look
 * and an unfollowed look. It inflates its layout into itself in onFinishInflate. Every assignment
 * to followState repaints the button through updateFollowUi, so the state should only be set after
 * that inflation has run.
 */
package com.cynoria.modules.businesscommon.usertrend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R

class UserTrendFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set to this in init, and getSelfView and getContainerView both return it.
     */
    private val self: UserTrendFollowView

    /**
     * Each assignment repaints and requests layout, even when the value has not changed.
     */
    var followState: Boolean = false
        set(follow) {
            field = follow
            updateFollowUi(follow)
            requestLayout()
        }

    init {
        self = this
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaching the layout to this view makes its text view a child here, and updateFollowUi
        // finds that child with findViewById.
        LayoutInflater.from(context).inflate(R.layout.user_trend_follow, this, true)
    }

    fun getContainerView(): View {
        return getSelfView()
    }

    fun getSelfView(): UserTrendFollowView {
        return self
    }

    private fun updateFollowUi(isFollow: Boolean) {

        if (isFollow) {

            findViewById<TextView>(R.id.userTrendFollowText).setTextColor(ColorUtils.getColorInt(R.color.c_939393))
            findViewById<TextView>(R.id.userTrendFollowText).text = "已关注"
            setBackgroundResource(R.drawable.new_article_focus_view_bg)

        } else {

            findViewById<TextView>(R.id.userTrendFollowText).setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
            findViewById<TextView>(R.id.userTrendFollowText).text = "+ 关注"
            setBackgroundResource(R.drawable.new_article_unfocus_view_bg)

        }
    }
}
