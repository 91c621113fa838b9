/*
 * Shows the account application page: it builds an ApplyPresenter, wires the close, self-media,
 * enterprise and MCN entries, then shows a loading state and asks the presenter for the current
 * application status. The status comes back through the VipManagerView callbacks, which end the
 * loading state, store it in applyStatus and relabel the apply button. The self-media click reads
 * that stored status to choose between opening the application form and reopening the status
 * dialog.
 */
package com.cynoria.modules.mine.business.vmanager.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.vmanager.contract.VipManagerView
import com.cynoria.modules.mine.business.vmanager.presenter.ApplyPresenter
import com.cynoria.modules.mine.business.vmanager.wedgit.ApplyRootPageStatusDialog

class VApplyFragment : BaseFragment(), VipManagerView {

    /**
     * Created and attached in initAfterCreate and handed the teardown in onDestroy; the nullable
     * type turns calls made before creation into no-ops.
     */
    private var presenter: ApplyPresenter? = null

    override fun getLayoutId() = R.layout.v_apply_root_fragment_layout

    // 0: under review, 1: approved, 2: rejected
    private var applyStatus: Int? = null

    /**
     * Built only when status 0 arrives while isSafeState() holds, so for any other status it stays
     * null and the self-media click has nothing to show.
     */
    private var statusDialog: ApplyRootPageStatusDialog? = null

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        presenter = ApplyPresenter()

        // Attaching before loadApplyStatus below gives the presenter this fragment as the view for
        // its result callbacks.
        presenter?.attachView(this)

        requireView().findViewById<TextView>(R.id.commonTopCount).text = "申请大V号"

        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }

        requireView().findViewById<View>(R.id.vApplyZhimeiLayout).setIntervalClickListener {
            // while the application is under review, show its status instead of applying again
            if (applyStatus != 0) {
                startActivity(Intent(context, ApplyWeMediaActivity::class.java))
            } else {
                // Both checks must pass; if the dialog was never built because the fragment was
                // not in a safe state when status 0 arrived, the tap does nothing.
                if (isSafeState() && statusDialog != null) {
                    statusDialog?.show()
                }
            }
        }

        // The enterprise and MCN entries both open the same service WeChat page.
        requireView().findViewById<View>(R.id.vApplyQiyeLayout).setIntervalClickListener {
            startServiceWeChatPage()
        }

        requireView().findViewById<View>(R.id.vApplyMcnLayout).setIntervalClickListener {
            startServiceWeChatPage()
        }

        // The loading state stays up until showApplyResult or showRefreshComplete dismisses it.
        showLoading()
        presenter?.loadApplyStatus()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.vApplyTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun immersionBarEnabled() = true

    /**
     * Acts as the failure path: it ends the loading state with the error view and leaves
     * applyStatus unchanged.
     */
    override fun showRefreshComplete() {
        dismissLoading()
        showError()
    }

    override fun showApplyResult(auditStatus: Int, reason: String?, date: String?) {
        dismissLoading()

        applyStatus = auditStatus

        // A status outside 0, 1 and 2 is still stored in applyStatus but leaves the button text as
        // the layout set it; only status 0 opens the dialog at once, and later taps reopen that
        // same dialog.
        when (auditStatus) {
            0 -> {
                if (isSafeState()) {
                    statusDialog = ApplyRootPageStatusDialog(context!!, reason, date)
                    statusDialog?.show()
                }
                view?.findViewById<TextView>(R.id.vRootApplyButton)?.text = "审核中"
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.vRootApplyButton).text = "审核通过"
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.vRootApplyButton).text = "审核拒绝"
            }
        }
    }

    private fun startServiceWeChatPage() {
        val intent = Intent(context, ApplyServiceWeChatPage::class.java)
        startActivity(intent)
    }
}
