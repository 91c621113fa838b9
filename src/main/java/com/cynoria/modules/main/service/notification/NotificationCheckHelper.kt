/*
 * Builds dialogs with CommonDialog.Builder for a BaseActivity: a notification permission prompt
 * gated by a stored due time, plus two generic two-button confirm dialogs. The prompt relies on
 * one preferences value, notification_last_time, which saveRemindTime writes as an absolute future
 * timestamp and isRemindDue compares against the current time. tryShowNotificationDialog checks
 * activity state, other dialogs and that due time before building, while createDialog builds the
 * prompt with no checks. Every button handler returns early without dismissing when the activity
 * reports an unsafe state, and otherwise runs its action before dismissing.
 */
package com.cynoria.modules.main.service.notification

import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.view.dialog.common.CommonDialog
import com.cynoria.modules.R
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.PopupManager
import java.util.Calendar

/** 创建通知权限弹窗（创建前先记录 7 天后的提醒时间） */
private fun createNotificationDialog(activity: BaseActivity): CommonDialog {
    // Pushes the next due time 7 days ahead as soon as the prompt is built, so a prompt closed
    // without tapping either button still stays away for a week; a later button tap overwrites
    // this value.
    saveRemindTime(false)
    return CommonDialog.Builder()
        .addContentTitle("允许【示例应用】给您发送通知")
        .addContent("赛事消息第一时间通知，关注的比赛动态、专家最新方案及时推送！")
        .addTitleIcon(R.mipmap.check_notification_top_img)
        .addLeftBtn("暂时不要") { isCheck, dialog ->
            if (activity.isUnSafeState()) return@addLeftBtn
            // isCheck comes from the dialog's check state: true stores now plus 30 days, false
            // keeps the 7-day delay.
            saveRemindTime(isCheck)
            dialog.dismiss()
        }
        .addRightBtn("立即开启") { isCheck, dialog ->
            if (activity.isUnSafeState()) return@addRightBtn
            saveRemindTime(isCheck)
            dialog.dismiss()
            // The permission screen opens only after the timestamp write and the dismiss, from the
            // same activity.
            PopupManager.openPermission(activity)
        }
        .build(activity)
}

/** 创建普通弹窗 */
private fun createNormalDialog(
    activity: BaseActivity,
    title: String?,
    content: String?,
    payInfo: String?,
    check: String?,
    cancel: ((Boolean, CommonDialog) -> Unit)?,
    confirm: ((Boolean, CommonDialog) -> Unit)?
): CommonDialog {
    return CommonDialog.Builder()
        .addContentTitle(title)
        .addPayContent(content)
        .addCheckContent(check)
        .addBgResource(R.drawable.common_bg_white_radius8)
        .addLeftBtn("取消") { isCheck, dialog ->
            if (activity.isUnSafeState()) return@addLeftBtn
            // The caller's callback runs before dismiss, so it still receives the open dialog; a
            // null callback just dismisses.
            cancel?.invoke(isCheck, dialog)
            dialog.dismiss()
        }
        .addRightBtn(payInfo) { isCheck, dialog ->
            if (activity.isUnSafeState()) return@addRightBtn
            confirm?.invoke(isCheck, dialog)
            dialog.dismiss()
        }
        .build(activity)
}

/** 创建支付弹窗 */
private fun createPayDialog(
    activity: BaseActivity,
    title: String?,
    content: String?,
    payInfo: String?,
    btnContent: String?,
    check: String?,
    cancel: ((Boolean, CommonDialog) -> Unit)?,
    confirm: ((Boolean, CommonDialog) -> Unit)?
): CommonDialog {
    // Differs from createNormalDialog in that content goes through addContent and the right side
    // is built by addPayConfirmContent from payInfo and btnContent instead of a plain button.
    return CommonDialog.Builder()
        .addContentTitle(title)
        .addContent(content)
        .addCheckContent(check)
        .addBgResource(R.drawable.common_bg_white_radius8)
        .addLeftBtn("取消") { isCheck, dialog ->
            if (activity.isUnSafeState()) return@addLeftBtn
            cancel?.invoke(isCheck, dialog)
            dialog.dismiss()
        }
        .addPayConfirmContent(payInfo, btnContent) { isCheck, dialog ->
            if (activity.isUnSafeState()) return@addPayConfirmContent
            confirm?.invoke(isCheck, dialog)
            dialog.dismiss()
        }
        .build(activity)
}

/**
 * 保存下次可提醒的时间，isTapDialog 为 true 时为 30 天后，否则为 7 天后
 */
private fun saveRemindTime(isTapDialog: Boolean) {
    // 86,400,000 ms per day; the 1000L literal makes the arithmetic Long, so 30 days,
    // 2,592,000,000 ms and beyond Int range, is computed without overflow.
    val dayMills = 1000L * 60 * 60 * 24
    // The stored value is the future instant the prompt becomes due, not when it was last shown;
    // for example at now = T with isTapDialog false it saves T + 604,800,000.
    val nowTime = Calendar.getInstance().timeInMillis + if (isTapDialog)
        dayMills * 30
    else
        dayMills * 7
    MainSpManager.getInstance().getSpHelper().saveParam("notification_last_time", nowTime)
}

/** 根据保存的时间判断是否到达可展示时间 */
private fun isRemindDue(): Boolean {
    val nowTime = Calendar.getInstance().timeInMillis
    val lastTime: Long = MainSpManager.getInstance().getSpHelper()
        .getNormalType("notification_last_time", Long::class.java, nowTime)
    // >= makes the prompt due exactly at the stored instant, not one tick later.
    return nowTime >= lastTime
}

/**
 * 通知相关弹窗管理。
 * - [tryShowNotificationDialog]：满足条件时创建通知权限弹窗。
 * - [showNormalDialog]：创建普通弹窗。
 * - [showPayDialog]：创建支付弹窗。
 */
object NotificationDialogManager {

    /**
     * 尝试创建通知权限弹窗：
     * - 若当前 Activity 不在 stop 状态、[PopupManager.isAnyDialogShowing] 为 false 且已到达展示时间，
     *   则创建通知权限弹窗，并更新下次展示时间。
     * - 否则返回 null。
     * @return 创建的 [CommonDialog]，未创建时返回 null
     */
    fun tryShowNotificationDialog(activity: BaseActivity): CommonDialog? {
        // None of these checks writes preferences, so a rejected attempt leaves the stored due
        // time unchanged.
        if (activity.isOnStop()) return null
        if (PopupManager.isAnyDialogShowing(activity)) return null
        if (!isRemindDue()) return null
        return createNotificationDialog(activity)
    }

    /**
     * 展示普通弹窗
     * @param activity
     * @param title 标题
     * @param content 内容
     * @param payInfo 右侧按钮显示内容
     * @param check 勾选项文案
     * @param cancel 取消回调
     * @param confirm 确定回调
     */
    fun showNormalDialog(
        activity: BaseActivity,
        title: String? = null,
        content: String? = null,
        payInfo: String? = null,
        check: String? = null,
        cancel: ((Boolean, CommonDialog) -> Unit)? = null,
        confirm: ((Boolean, CommonDialog) -> Unit)? = null
    ): CommonDialog {
        return createNormalDialog(activity, title, content, payInfo, check, cancel, confirm)
    }


    /**
     * 展示支付专用弹窗
     * @param activity
     * @param title 标题
     * @param content 内容
     * @param payTitle 支付信息标题
     * @param payInfo 支付信息
     * @param check 勾选项文案
     * @param cancel 取消回调
     * @param confirm 确定回调
     */
    fun showPayDialog(
        activity: BaseActivity,
        title: String? = null,
        content: String? = null,
        payTitle: String? = null,
        payInfo: String? = null,
        check: String? = null,
        cancel: ((Boolean, CommonDialog) -> Unit)? = null,
        confirm: ((Boolean, CommonDialog) -> Unit)? = null
    ): CommonDialog {
        // showPayDialog's payTitle and payInfo arrive in createPayDialog as payInfo and
        // btnContent, the two texts handed to addPayConfirmContent.
        return createPayDialog(activity, title, content, payTitle, payInfo, check, cancel, confirm)
    }

    /** The article page's prompt after a follow that asks for it (isForce 1): the notification dialog, always. */
    fun createDialog(activity: BaseActivity): CommonDialog? = createNotificationDialog(activity)
}
