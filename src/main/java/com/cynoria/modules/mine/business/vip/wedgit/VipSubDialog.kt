/*
 * Builds a dialog from the dialog_vip_sub_layout layout and fills its message, confirm label and
 * cancel label from constructor arguments. The close icon and the cancel text only dismiss it. The
 * confirm text runs the supplied callback and then dismisses. The secondary constructor keeps the
 * default cancel label and passes the message, confirm label and callback to the primary one.
 */
package com.cynoria.modules.mine.business.vip.wedgit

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

/**
 * Cancel label shared by both constructors when no other is given.
 */
private const val DEFAULT_CANCEL_TEXT = "关闭"

/**
 * The click callback runs only on confirm, and before dismiss(), so the dialog is still showing
 * while it runs.
 */
class VipSubDialog(
    context: Context,
    cancelBtn: String = DEFAULT_CANCEL_TEXT,
    content: String,
    determine: String,
    click: () -> Unit
) : Dialog(context, R.style.CommonDialog) {

    /** The names the VIP page passes: the message, the confirm label and what confirming does. */
    constructor(context: Context, message: String, positiveLabelStr: String, negativeBtnFunc: () -> Unit) :
        this(context, DEFAULT_CANCEL_TEXT, message, positiveLabelStr, negativeBtnFunc)

    /**
     * All views are looked up after setContentView, because Dialog.findViewById searches the
     * content set here.
     */
    init {
        // 初始化dialog窗口
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_sub_layout, null)
        // Width is the value from ScreenUtils.getScreenWidth() minus 60dp, taken once here; height wraps the content.
        setContentView(
            view, ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // 关闭按钮点击
        findViewById<ImageView>(R.id.vip_sub_dialog_close).setIntervalClickListener {
            // Neither close control calls the callback.
            dismiss()
        }
        // 关闭按钮点击
        findViewById<TextView>(R.id.vip_sub_dialog_close_tv).setIntervalClickListener {
            dismiss()
        }
        // 取消按钮文字设置
        findViewById<TextView>(R.id.vip_sub_dialog_close_tv).text = cancelBtn
        // 内容文字设置
        findViewById<TextView>(R.id.vip_sub_dialog_content).text = content
        // 确定按钮文字设置
        findViewById<TextView>(R.id.vip_sub_dialog_determine_tv).text = determine
        // 确定按钮点击
        findViewById<TextView>(R.id.vip_sub_dialog_determine_tv).setIntervalClickListener {
            // 回调
            click.invoke()
            // 隐藏dialog
            dismiss()
        }
    }
}
