/*
 * Row for the copy-link action: it supplies only the icon and title, while binding and click
 * handling come from BaseShareFuncsVh.
 */
package com.cynoria.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.modules.R

class ShareFuncCopyLinkVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {
    override fun getImgRes(): Int {
        return R.mipmap.share_func_copy_link
    }

    override fun getTitle(): String {
        return "复制链接"
    }
}
