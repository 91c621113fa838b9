/*
 * Row for the report action: it supplies only the icon and title, while binding and click handling
 * come from BaseShareFuncsVh.
 */
package com.cynoria.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.modules.R

class ShareFuncReportVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {
    override fun getImgRes(): Int {
        return R.mipmap.share_func_report
    }

    override fun getTitle(): String {
        return "举报"
    }
}
