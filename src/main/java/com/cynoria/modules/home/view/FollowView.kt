package com.cynoria.modules.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cynoria.modules.R

/**
 * The follow button of article and user rows: "+ 关注" when the user is not followed, "已关注" when
 * he is (the same labels as UserTrendFollowView).
 */
class FollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var isFollowed = false
        private set

    init {
        gravity = Gravity.CENTER
        setFollowState(false)
    }

    fun setFollowState(followed: Boolean) {
        isFollowed = followed
        text = if (followed) "已关注" else "+ 关注"
        setTextColor(ContextCompat.getColor(context, if (followed) R.color.c_999999 else R.color.c_1678FC))
    }
}
