/*
 * Row for sharing to WeChat comments: it supplies only the icon and title, while binding and click
 * handling come from BaseShareFuncsVh.
 */
package com.cynoria.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.modules.R

class ShareFuncWechatCommentsVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {
    override fun getImgRes(): Int {
        return R.mipmap.share_platform_wechat_comments
    }

    override fun getTitle(): String {
        return "朋友圈"
    }
}
