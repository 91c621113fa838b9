/*
 * Shows the signed-in user's avatar, nickname, signature and gender, and opens a separate edit
 * screen when each row is tapped. On creation the fragment registers a login-state observer and
 * then binds the user info cached by UserLoginManager. The rows are filled at once and drawn again
 * whenever onUserInfoChanged reports new data. Every view lookup goes through view!!, so binding
 * only works while the fragment's view exists, and the observer checks for that before binding.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.view.ActionSheetDialog
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager

class MineSettingUserInfoFragment : BaseEventFragment() {

    /**
     * A null userInfo is accepted: the avatar loads with a null url, the nickname is cleared, and
     * the signature and gender fall back to their defaults.
     */
    private fun bindUserInfo(userInfo: UserBaseInfoModel?) {
        view!!.findViewById<WebImageView>(R.id.userSetInfoAvatarIcon).loadAvatar(userInfo?.avatar?.url)
        view!!.findViewById<TextView>(R.id.userSetInfoNameTv).text = userInfo?.nickName
        val userDesc = userInfo?.custom_desc
        // A null signature and an empty one both show the fixed placeholder text instead of a
        // blank line.
        if (userDesc.isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.userSetInfoDescTv).text = "签名是一种态度，我想更酷一点~"
        } else {
            view!!.findViewById<TextView>(R.id.userSetInfoDescTv).text = userDesc
        }

        // Gender code 2 gives the female label and 1 the male label; any other code, or a null
        // user, keeps the unknown label.
        var gender = "未知"
        if (userInfo?.gender == 2) {
            gender = "女"
        } else if (userInfo?.gender == 1) {
            gender = "男"
        }
        view!!.findViewById<TextView>(R.id.userSetInfoGenderTv).text = gender
    }

    private fun openNickNameActivity(context: Context) {
        MineSettingNickNameActivity.start(context)
    }

    private fun openGenderActivity(context: Context) {
        MineSettingGenderActivity.start(context)
    }

    private fun openDescActivity(context: Context) {
        MineSettingDescActivity.start(context)
    }

    /**
     * Each row opens its own screen and passes the context of the tapped view.
     */
    private fun initItemClicks() {
        view!!.findViewById<View>(R.id.userSetInfoAvatarFrame).setIntervalClickListener { showAvatarDialog(it.context) }
        view!!.findViewById<View>(R.id.userSetInfoNameFrame).setIntervalClickListener { openNickNameActivity(it.context) }
        view!!.findViewById<View>(R.id.userSetInfoGenderFrame).setIntervalClickListener { openGenderActivity(it.context) }
        view!!.findViewById<View>(R.id.userSetInfoDescFrame).setIntervalClickListener { openDescActivity(it.context) }
    }

    private fun showAvatarDialog(context: Context) {
        if (view == null) return
        val mSelectPictureDialog = ActionSheetDialog(context, R.style.ActionSheetDialogStyle)
        // Index 0 hides the sheet, and 1 and 2 start the avatar screen in photo-taking or
        // photo-picking mode; any other index does nothing.
        mSelectPictureDialog.setOnItemClickListener { which ->
            when (which) {
                0 -> {
                    mSelectPictureDialog.hide()
                }
                1 -> {
                    MineSettingAvatarActivity.startTakePhoto(context)
                }

                2 -> {
                    MineSettingAvatarActivity.startPickPhoto(context)
                }
            }

        }
    }


    override fun getLayoutId(): Int = R.layout.mine_act_user_info_setting

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {

        initImmersionBar()
        val loginManager = UserLoginManager.getInstance()
        loginManager.bindObserver(this, object : LoginStateAdapter() {
            override fun onUserInfoChanged(userInfo: UserBaseInfoModel?) {
                // bindUserInfo dereferences view!!, so a callback that arrives while there is no
                // view is dropped instead of being allowed to throw.
                if (isViewUncreated) {
                    return
                }
                bindUserInfo(userInfo)
            }
        })
        initItemClicks()

        // load self user base info.
        bindUserInfo(loginManager.getUserBaseInfo())
        // The back button only finishes the host activity and sets no result.
        view!!.findViewById<View>(R.id.actback).setIntervalClickListener {
            activity?.finish()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The title bar gets a top margin the height of the status bar, and dark status-bar icons
        // are requested when requireContext().isLight() is true.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById(R.id.titleBar))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun getEventPageName(): String = "page_user_setting"

    override fun getEventPageId(): String {
        return "page_个人设置"
    }

    override fun immersionBarEnabled(): Boolean = true

}
