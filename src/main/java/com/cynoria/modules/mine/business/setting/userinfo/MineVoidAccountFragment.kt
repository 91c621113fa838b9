/*
 * Lets the user delete their account: the button sends a DeleteAccountRequest through
 * NetworkClient while a loading dialog is shown. On success a toast is shown, the session is
 * force-logged-out, the main tab screen is started and this activity is finished. On error only a
 * toast is shown and the user stays on this screen. The loading dialog is closed in onFinish2.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.mine.business.login.model.DeleteAccountRequest
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class MineVoidAccountFragment : BaseFragment() {

    private fun logoutAndGoHome() {
        // logout...
        UserLoginManager.getInstance().forceLogout()
        // forceLogout is called before MainTabActivity is started, so the logout is issued before
        // the new screen is created.
        startActivity(Intent(activity, MainTabActivity::class.java))
        activity?.finish()
    }

    private fun voidAccount() {
        showLoadingFloatDialog()
        NetworkClient.getInstance().request(DeleteAccountRequest(), object : BusinessResponseCallback<Any>() {
            override fun onSuccess(data: Any?) {
                ArenaToast.toast("注销账号成功")
                logoutAndGoHome()
            }

            override fun onError(
                error: Exception?,
                businessException: BusinessRequestException?
            ) {
                // The error details are not used: every failure gives the same toast and leaves
                // the button available for another try.
                ArenaToast.toast("请求错误")
            }

            override fun onFinish2() {
                super.onFinish2()
                // Closes the loading dialog opened at the start of voidAccount, after the base
                // class has done its own onFinish2 handling.
                dismissLoadingFloatDialog()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.mine_void_account_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view!!.findViewById<TextView>(R.id.commonTopCount).text = "注销账号"
        view!!.findViewById<View>(R.id.commonTopClose).setIntervalClickListener { activity?.finish() }
        view!!.findViewById<View>(R.id.voidAccountBtn).setIntervalClickListener { voidAccount() }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById(R.id.voidAccountStatus))
            .transparentStatusBar()
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean = true

}
