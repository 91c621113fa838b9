package com.cynoria.modules.match.business.matchcommon.detail.page.zs.mvp

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R

class OddsKaiLiTipsDialog(context : Context, tipsContent : String) : Dialog(context, R.style.CommonDialog) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.odds_lai_li_tips_dialog_layout, null)
        // The width is ScreenUtils.getScreenWidth() minus 15dp, so the dialog leaves a fixed margin whatever the screen
        // size; the height follows the content.
        setContentView(view, ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - DpiUtil.dp2px(15f), ViewGroup.LayoutParams.WRAP_CONTENT))
        findViewById<TextView>(R.id.tipsTv).text = tipsContent
        // The close icon only dismisses the dialog, and the interval listener ignores rapid repeat
        // taps.
        findViewById<ImageView>(R.id.close_img).setIntervalClickListener {
            dismiss()
        }
    }

}
