/*
 * Builds three JVerifyUIConfig layouts for the one-tap phone-number login screen: a dialog used
 * for both login and binding, a full-page variant with a top-right "other login" link, and a
 * full-page variant with a wide "switch method" button. Each public create function hands off to
 * one private builder, which sets SDK offsets, colors and privacy text, then attaches Android
 * views it makes itself with RelativeLayout rules. Clicks on those views go to small private
 * handlers that either dismiss the auth page or route elsewhere. All three share the same two
 * agreement links, fetched from AppBaseInfoManager each time a config is built.
 */
package com.cynoria.modules.mine.business.login

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig

import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.cynoria.modules.mine.service.UserLoginManager

/*
 * 登录页 UI 配置工厂，负责构建三种配置：
 * 1. buildOneKeyLoginConfig — 一键登录/绑定弹窗
 * 2. buildOtherLoginNavConfig — 其他登录方式导航
 * 3. buildSwitchMethodConfig — 切换到其他方式登录
 */

// ── 公开创建方法 ──

fun createOneKeyConfig(context: Context, isLogin: Boolean): JVerifyUIConfig =
    buildOneKeyLoginConfig(context, isLogin)

/**
 * Same config every call except for the context used to make the custom views; there is no
 * login/bind switch here.
 */
fun createOtherLoginConfig(context: Context): JVerifyUIConfig =
    buildOtherLoginNavConfig(context)

/**
 * Unlike the dialog config, this variant's custom button dismisses the auth page instead of
 * routing to another screen.
 */
fun createSwitchMethodConfig(context: Context): JVerifyUIConfig =
    buildSwitchMethodConfig(context)

// ── 一键登录 / 绑定方式（弹窗样式） ──

private fun buildOneKeyLoginConfig(context: Context, isLogin: Boolean): JVerifyUIConfig {
    // Screen width is changed from pixels to dp, so the dialog and button widths below follow the
    // device; if px2dp gives 360, the dialog is 280 wide, the button 240 and the privacy text 220.
    val screenWidthDp = DpiUtil.px2dp(ScreenUtils.getScreenWidth())

    val builder = JVerifyUIConfig.Builder()

    // 弹窗主题
    val dialogWidth = screenWidthDp - 80
    // Fixed height, so every element's vertical offset below has to fit inside this value.
    val dialogHeight = 360 // dp
    builder.setDialogTheme(dialogWidth, dialogHeight, 0, 0, false)

    // Logo
    builder.setLogoHeight(50)
    builder.setLogoWidth(50)
    builder.setLogoOffsetY(70)
    builder.setLogoHidden(false)

    // 号码字段
    builder.setNumFieldOffsetY(139)
    builder.setNumberColor(ColorUtils.getColorInt(R.color.c_333333))

    // Slogan
    builder.setSloganOffsetY(180)
    builder.setSloganTextColor(ColorUtils.getColorInt(R.color.c_939393))

    // 登录按钮
    builder.setLogBtnOffsetY(201)
    // isLogin only changes texts and the click target; the layout is the same in both modes.
    if (isLogin) {
        builder.setLogBtnText("一键登录")
    } else {
        builder.setLogBtnText("一键绑定")
    }
    builder.setLogBtnHeight(40)
    // Button width is 40 less than the dialog width, so it narrows together with the dialog on
    // smaller screens.
    builder.setLogBtnWidth(dialogWidth - 40)
    builder.setLogBtnImgPath("one_key_login_dialog_button_selector")

    // 隐私协议
    builder.setPrivacyState(false)
    builder.setPrivacyOffsetY(10)
    builder.setCheckedImgPath("square_check_box_selected")
    builder.setUncheckedImgPath("square_check_box_normal")
    // The toast is made now, with the context passed in, and given to the builder rather than
    // shown here.
    val toastRequired = Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_LONG)
    builder.enableHintToast(true, toastRequired)
    // 60 less than the dialog width, so the text leaves room for the checkbox next to it.
    builder.setPrivacyTextWidth(dialogWidth - 60)
    builder.setAppPrivacyColor(
        ColorUtils.getColorInt(R.color.c_939393),
        ColorUtils.getColorInt(R.color.c_2F86F6)
    )
    builder.setAppPrivacyOne("《用户协议》", AppBaseInfoManager.getUserAgreementUrl())
    builder.setAppPrivacyTwo("《隐私政策》", AppBaseInfoManager.getPrivacyPolicyUrl())
    builder.setPrivacyWithBookTitleMark(true)
    builder.setPrivacyText("我已阅读并同意", "并授权示例应用获取本机号码")
    builder.setPrivacyCheckboxHidden(false)
    builder.setPrivacyTextCenterGravity(true)
    builder.setPrivacyCheckboxSize(DpiUtil.dp2px(7f))
    builder.setPrivacyCheckboxInCenter(true)
    builder.setPrivacyTextSize(10)
    builder.setPrivacyOffsetX(10)

    // 自定义 View：绑定说明
    val container = LinearLayout(context)
    val layoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    // 16dp top margin plus the parent-top and center rules put the explanation just under the
    // dialog's top edge.
    layoutParams.setMargins(0, DpiUtil.dp2px(16f), 0, 0)
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    // Forced left-to-right, so the centered label keeps the same position under right-to-left
    // locales.
    layoutParams.layoutDirection = View.LAYOUT_DIRECTION_LTR
    container.layoutParams = layoutParams

    val tvMain = TextView(context)
    if (isLogin) {
        // In login mode the label is given no text, so only bind mode shows the commenting
        // explanation.
        tvMain.text = ""
    } else {
        tvMain.text = "绑定手机号后可进行评论"
    }
    tvMain.setTextSize(14f)
    tvMain.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
    container.addView(tvMain, LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ))

    // No click callback: the explanation is display-only.
    builder.addCustomView(container, false, null)

    // 关闭按钮
    val closeBtn = ImageView(context)
    val closeLayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    closeLayoutParams.setMargins(0, 0, 0, 0)
    // Right and top rules pin the close icon to the dialog's top-right corner with no margin.
    closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
    closeBtn.layoutParams = closeLayoutParams
    closeBtn.setImageResource(R.drawable.icon_auth_close)
    builder.addCustomView(closeBtn, true, null)

    // 其他登录方式 / 绑定方式按钮
    val otherBtnParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    // A 270dp top margin puts this link below the login button, which starts at offset 201 and is
    // 40 high.
    otherBtnParams.setMargins(0, DpiUtil.dp2px(270f), 0, 0)
    otherBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
    otherBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

    val tvOther = TextView(context)
    if (isLogin) {
        tvOther.text = "其它登录方式"
    } else {
        tvOther.text = "其它手机号绑定"
    }
    tvOther.setTextColor(ContextCompat.getColor(context, R.color.c_2F86F6))
    tvOther.setTextSize(14f)
    tvOther.layoutParams = otherBtnParams

    // The lambda captures isLogin, so one handler serves both modes.
    builder.addCustomView(tvOther, true) { ctx, view ->
        onBindOrOtherLoginClick(isLogin, ctx, view)
    }

    return builder.build()
}

/**
 * 绑定/其它登录方式点击处理。
 */
private fun onBindOrOtherLoginClick(isLogin: Boolean, context: Context, view: View) {
    // Login mode calls the login manager's requireLogin(false); bind mode opens the mobile-binding
    // screen with the context the SDK passes to the click.
    if (isLogin) {
        UserLoginManager.instance.requireLogin(false)
    } else {
        MineBindMobileActivity.start(context)
    }
}

// ── 其他登录方式（导航样式） ──

private fun buildOtherLoginNavConfig(context: Context): JVerifyUIConfig {
    val builder = JVerifyUIConfig.Builder()

    // 状态栏
    builder.setStatusBarHidden(true)

    // Slogan
    builder.setSloganTextColor(ColorUtils.getColorInt(R.color.c_666666))
    builder.setSloganOffsetY(145)
    builder.setSloganTextSize(12)

    // Logo
    builder.setLogoOffsetY(20)

    // 号码字段
    builder.setNumFieldOffsetY(110)
    // Unlike the dialog, the agreement starts accepted and its checkbox is hidden, so the user
    // never has to tick anything on this page.
    builder.setPrivacyState(true)

    // 导航
    builder.setNavTransparent(true)
    builder.setNavReturnImgPath("btn_back")

    // 号码
    builder.setNumberColor(ColorUtils.getColorInt(R.color.c_333333))
    builder.setNumberSize(20)

    // 登录按钮
    builder.setLogBtnImgPath("one_key_login_button_selector")
    builder.setLogBtnTextColor(ColorUtils.getColorInt(R.color.c_white))
    builder.setLogBtnText("一键登录")
    builder.setLogBtnOffsetY(175)
    builder.setLogBtnWidth(300)
    builder.setLogBtnHeight(50)

    // 隐私协议
    builder.setAppPrivacyColor(
        ColorUtils.getColorInt(R.color.c_939393),
        ColorUtils.getColorInt(R.color.c_2F86F6)
    )
    builder.setAppPrivacyOne("《用户协议》", AppBaseInfoManager.getUserAgreementUrl())
    builder.setAppPrivacyTwo("《隐私政策》", AppBaseInfoManager.getPrivacyPolicyUrl())
    builder.setPrivacyWithBookTitleMark(true)
    builder.setPrivacyText("我已阅读并同意", "并授权示例应用获取本机号码")
    builder.setPrivacyCheckboxHidden(true)
    builder.setPrivacyTextCenterGravity(true)
    builder.setPrivacyTextSize(12)
    builder.setPrivacyOffsetY(18)

    // 其它登录方式按钮（导航栏右上）
    val layoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    // A 15dp top and right margin with the right/top rules places the link in the navigation bar's
    // top-right corner.
    layoutParams.setMargins(0, DpiUtil.dp2px(15f), DpiUtil.dp2px(15f), 0)
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

    val tvRegister = TextView(context)
    tvRegister.text = "其它登录方式"
    tvRegister.setTextColor(ContextCompat.getColor(context, R.color.c_2F86F6))
    tvRegister.setTextSize(16f)
    tvRegister.layoutParams = layoutParams

    // Goes to the navigation bar rather than the content area; tapping it dismisses the auth page.
    builder.addNavControlView(tvRegister) { ctx, view ->
        onNavCloseClick(ctx, view)
    }

    return builder.build()
}

/**
 * 导航栏“其它登录方式”点击处理：关闭授权页。
 */
private fun onNavCloseClick(context: Context?, view: View?) {
    // The context and view are ignored; only the SDK dismissal runs.
    JVerificationInterface.dismissLoginAuthActivity(false, null)
}

// ── 切换到其他登录方式 ──

private fun buildSwitchMethodConfig(context: Context): JVerifyUIConfig {
    val builder = JVerifyUIConfig.Builder()

    // 导航
    builder.setNavTransparent(true)
    // The close icon is reused as the navigation return image, with zero x offset.
    builder.setNavReturnImgPath("icon_auth_close")
    builder.setNavReturnBtnOffsetX(0)
    builder.setNavText("登录")
    builder.setNavTextColor(ColorUtils.getColorInt(R.color.c_333333))
    builder.setNavTextSize(17)
    builder.setNavTextBold(true)

    // Logo
    builder.setLogoOffsetY(60)
    builder.setLogoImgPath("login_logo_icon")
    builder.setLogoWidth(100)
    builder.setLogoHeight(123)

    // 号码字段
    builder.setNumFieldOffsetY(190)
    builder.setNumberColor(ColorUtils.getColorInt(R.color.c_333333))
    builder.setNumberSize(20)
    builder.setNumberTextBold(true)

    // Slogan
    builder.setSloganTextColor(ColorUtils.getColorInt(R.color.c_666666))
    builder.setSloganTextSize(11)
    builder.setSloganOffsetY(260)

    // 登录按钮
    builder.setLogBtnImgPath("one_key_login_button_selector")
    builder.setLogBtnTextColor(ColorUtils.getColorInt(R.color.c_white))
    builder.setLogBtnText("一键登录")
    builder.setLogBtnOffsetY(280)
    // Screen width in dp minus 32, matching the 16dp left and right margins on the switch button
    // below; a 360dp screen gives a 328-wide login button.
    builder.setLogBtnWidth(DpiUtil.px2dp(ScreenUtils.getScreenWidth()) - 32)
    builder.setLogBtnHeight(44)
    builder.setLogBtnTextSize(17)

    // 切换到其他方式按钮（自定义 View）
    val otherBtnParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        DpiUtil.dp2px(44f)
    )
    // Side margins match the login button's 32dp width cut; the 345dp top margin puts the button
    // under the login button, which starts at offset 280 and is 44 high.
    otherBtnParams.setMargins(
        DpiUtil.dp2px(16f), DpiUtil.dp2px(345f),
        DpiUtil.dp2px(16f), 0
    )
    otherBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
    otherBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

    val tvOther = TextView(context)
    tvOther.text = "切换到其它方式登录"
    tvOther.setTextColor(ContextCompat.getColor(context, R.color.c_DA251C))
    tvOther.setTextSize(15f)
    tvOther.gravity = Gravity.CENTER
    tvOther.setBackgroundResource(R.drawable.one_key_login_other_bg)
    tvOther.layoutParams = otherBtnParams

    // The switch button is added with false, while the dialog's other-login link uses true; its
    // click only dismisses the auth page.
    builder.addCustomView(tvOther, false) { ctx, view ->
        onSwitchMethodClick(ctx, view)
    }

    // 隐私协议
    builder.setAppPrivacyColor(
        ColorUtils.getColorInt(R.color.c_999999),
        ColorUtils.getColorInt(R.color.c_169AFF)
    )
    builder.setAppPrivacyOne("《用户协议》", AppBaseInfoManager.getUserAgreementUrl())
    builder.setAppPrivacyTwo("《隐私政策》", AppBaseInfoManager.getPrivacyPolicyUrl())
    builder.setPrivacyWithBookTitleMark(true)
    builder.setPrivacyText("我已阅读并同意", "并授权示例应用获取本机号码")
    builder.setPrivacyTextCenterGravity(true)
    builder.setPrivacyTextSize(13)
    builder.setPrivacyOffsetX(15)
    builder.setPrivacyCheckboxSize(DpiUtil.dp2px(7f))
    // Checkbox is placed off-center, unlike the dialog, where it is centered with the text.
    builder.setPrivacyCheckboxInCenter(false)
    builder.setCheckedImgPath("square_check_box_selected")
    builder.setUncheckedImgPath("square_check_box_normal")
    builder.setPrivacyCheckboxHidden(false)
    val toastRequired = Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_LONG)
    builder.enableHintToast(true, toastRequired)

    return builder.build()
}

/**
 * 切换到其他登录方式点击处理。
 */
private fun onSwitchMethodClick(context: Context?, view: View?) {
    // Same dismissal as the navigation handler; any follow-up screen is left to whatever observes
    // the closed auth page.
    JVerificationInterface.dismissLoginAuthActivity(false, null)
}
