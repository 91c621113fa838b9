/*
 * Shows a one-button status dialog with a title and a subtitle, each falling back to fixed default
 * text when null, and closes itself when confirm is tapped.
 */
package com.cynoria.modules.mine.business.vmanager.wedgit

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R

class ApplyRootPageStatusDialog(
    context: Context,
    private var title: String?,
    private val subtitle: String?
) : Dialog(context, R.style.CommonDialog) {

    init {
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.apply_root_status_dialog_layout, null),
            ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f), ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // A null title or subtitle uses the built-in text, but an empty string is shown as given,
        // leaving that line blank.
        findViewById<TextView>(R.id.applyTitleTv).text = this.title?:"您的大V号资格正在审核中"
        findViewById<TextView>(R.id.applySubtitleTv).text = subtitle?:"请耐心等待!"
        findViewById<TextView>(R.id.determine_tv).run {
            setIntervalClickListener {
                dismiss()
            }
        }
    }
}
