/*
 * Shows a page whose header text is set in code, whose copy button passes the fixed handle
 * "example_service" to ClipBoardUtil.copyWeChat, and whose close button finishes the hosting
 * activity. Status bar styling is applied first in initAfterCreate, and the clicks are wired after
 * it.
 */
package com.cynoria.modules.mine.business.vmanager.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.ClipBoardUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R

class ApplyServiceWeChatFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_apply_service_wechat_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "暂未开通"
        requireView().findViewById<View>(R.id.copyBtn).setIntervalClickListener {
            ClipBoardUtil.copyWeChat(context, "example_service")
        }
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
    }

    override fun initImmersionBar() {
        // The base setup runs before this fragment's own ImmersionBar chain, so these settings are
        // applied last: the title layout is pushed below the status bar, and the font darkness
        // follows the context's isLight result.
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.applyWeMediaTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

}
