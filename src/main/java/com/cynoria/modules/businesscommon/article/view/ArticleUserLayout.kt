package com.cynoria.modules.businesscommon.article.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cynoria.core.device.DpiUtil
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.model.BaserUserModel
import com.cynoria.modules.mine.service.UserLoginManager

/**
 * The row of avatars of the users who liked an article (at most [MAX_COUNT]). When the user has just liked it here
 * (isSelfAction) and the server's list does not count them yet (isUserThumb false), their own avatar comes first.
 * With nobody to show the row is hidden.
 */
class ArticleUserLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    companion object {
        const val MAX_COUNT = 5
    }

    init {
        orientation = HORIZONTAL
    }

    fun setList(users: List<BaserUserModel>?, isSelfAction: Boolean, isUserThumb: Boolean) {
        val urls = ArrayList<String?>()
        if (isSelfAction && !isUserThumb) {
            urls.add(UserLoginManager.getInstance().getUserBaseInfo()?.avatar?.url)
        }
        users?.forEach { urls.add(it.avatar?.url) }
        removeAllViews()
        val size = DpiUtil.dp2px(20f)
        urls.take(MAX_COUNT).forEach { url ->
            val avatar = WebImageView(context)
            avatar.loadAvatar(url)
            addView(avatar, LayoutParams(size, size))
        }
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
    }
}
