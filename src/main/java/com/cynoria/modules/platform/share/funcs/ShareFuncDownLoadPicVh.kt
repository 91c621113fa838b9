/*
 * Row for the download-picture action, which ShareFuncSaveLongPic names in its RenderedViewHolder
 * annotation; it supplies only the icon and title.
 */
package com.cynoria.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.modules.R

class ShareFuncDownLoadPicVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {
    override fun getImgRes(): Int {
        return R.mipmap.icon_pic_share
    }

    override fun getTitle(): String {
        return "下载长图"
    }
}
