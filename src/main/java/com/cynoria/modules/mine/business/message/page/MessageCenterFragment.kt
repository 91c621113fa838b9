/*
 * Message center screen that lists message groups in a RecyclerView fed by MessageGroupPresenter,
 * which answers through the MessageCenterView methods. Groups reload on every resume. Tapping a
 * type passes its id to loadGroupMessages, and the one-key button passes null. onOperationSuccess
 * closes the float dialog and reloads the groups. The presenter is built in initAfterCreate,
 * before the first resume.
 */
package com.cynoria.modules.mine.business.message.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.minecenter.feature.message.presenter.MessageGroupPresenter
import com.cynoria.modules.mine.business.message.vhs.MessageTypeClickListener
import kotlinx.android.synthetic.main.message_center_fragment_layout.*

class MessageCenterFragment : BaseFragment(), MessageCenterView {

    // Nullable because it is built in initAfterCreate; calls use ?. so any earlier call does
    // nothing.
    private var presenter: MessageGroupPresenter? = null

    // Shared by the RecyclerView for the fragment's lifetime; showMessageGroups replaces its whole
    // list.
    private val adapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int {
        return R.layout.message_center_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        messageCenterRecyclerView.layoutManager = LinearLayoutManager(context)

        clearDefaultAnim(messageCenterRecyclerView)
        clearAllDecoration(messageCenterRecyclerView)

        messageCenterRecyclerView.adapter = adapter

        // The float dialog opened here is dismissed in onOperationSuccess.
        oneKeyReadButton.setIntervalClickListener {
            showLoadingFloatDialog()
            presenter?.loadGroupMessages(null)
        }

        messageCenterCloseIcon.setIntervalClickListener {
            activity?.finish()
        }

        // The listener reads the presenter field only when clicked, so it may refer to the
        // presenter it is being passed into.
        presenter = MessageGroupPresenter(object : MessageTypeClickListener {
            override fun onTypeClick(string: String?) {
                presenter?.loadGroupMessages(string)
            }
        })
        presenter?.attachView(this)

        // Full-page loading stays until showMessageGroups dismisses it.
        showLoading()

        val currentActivity = activity

        // Only a BaseActivity in a safe state may show the dialog. The manager can return null,
        // hence ?.show().
        if (currentActivity is BaseActivity && currentActivity.isSafeState) {
            NotificationDialogManager.tryShowNotificationDialog(currentActivity)?.show()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        val statusBarDarkFont = requireContext().isLight()

        // titleBarMarginTop moves the title layout below the status bar, which is white.
        ImmersionBar.with(this)
            .titleBarMarginTop(messageCenterTitleLayout)
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(statusBarDarkFont, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so groups refresh when the user returns to
        // this screen.
        presenter?.loadGroups()
    }

    override fun showMessageGroups(result: List<Any>) {
        // Loading is dismissed before the state check, so it clears even when the list can no
        // longer be updated.
        dismissLoading()

        if (isUnSafeState) {
            return
        }

        adapter.setDataList(result)
    }

    override fun onOperationSuccess() {
        dismissLoadingFloatDialog()
        // Reloads the groups so the list reflects the finished operation.
        presenter?.loadGroups()
    }

    // Returning true opts this fragment into immersion bar handling.
    override fun immersionBarEnabled(): Boolean {
        return true
    }
}
