/*
 * Row for the generate-picture action: it supplies only the icon and title, while binding and
 * click handling come from BaseShareFuncsVh.
 */
package com.cynoria.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.modules.R

class ShareFuncToPreviewVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {
    override fun getImgRes(): Int {
        return R.mipmap.share_func_gen_pic_icon
    }

    override fun getTitle(): String {
        return "生成长图"
    }
}
