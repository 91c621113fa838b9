/*
 * Shows the member rows delivered by a GroupMemberPresenter. After a confirmation dialog, either
 * removes a user from the blacklist or lifts their ban, depending on dialogMode. setDialogMode
 * must run before initAfterCreate, which builds GroupMemberPresenterImpl with the mode and userId
 * and gives it a callback that opens the dialog for a user. Results come back through showMembers
 * and through onOperationDone, which drops the matching row and posts on the remove_ban channel.
 */
package com.cynoria.modules.match.business.group.page

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.match.business.group.contract.GroupMemberPresenter
import com.cynoria.modules.match.business.group.contract.GroupMemberPresenterImpl
import com.cynoria.modules.match.business.group.contract.GroupMemberView
import com.cynoria.modules.match.business.group.vh.BlackItemPresenter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import java.util.Collections

/**
 * 禁言/黑名单列表 Fragment。
 */
class BlackListFragment : BaseFragment(), GroupMemberView {

    private var presenter: GroupMemberPresenter? = null
    private var userId: String? = null
    private val adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    /**
     * 1 selects the blacklist wording and removeMember; every other value selects the ban wording
     * and addMember.
     */
    private var dialogMode: Int = 1

    /**
     * An empty list is replaced by a single default empty-state row.
     */
    override fun showMembers(dataList: List<Any>) {
        if (dataList.isEmpty()) {
            val emptyList = Collections.singletonList(
                EmptyStateFactory.createWithMessage()
            )
            adapter.setDataList(emptyList)
        } else {
            adapter.setDataList(dataList)
        }
    }

    /**
     * Closes the loading dialog opened by confirmAction. Each BlackItemPresenter whose uid equals
     * tag removes itself, and once the adapter's list is empty it gets the empty-state row. The
     * remove_ban event is posted with an empty-string payload whether or not any row matched.
     */
    override fun onOperationDone(tag: String?) {
        dismissLoadingFloatDialog()
        for (item in adapter.getQueryList()) {
            if (item is BlackItemPresenter && item.getItemData().uid == tag) {
                item.removeSelf()
            }
            if (adapter.getQueryList().isEmpty()) {
                val emptyList = Collections.singletonList(
                    EmptyStateFactory.createWithMessage()
                )
                adapter.setDataList(emptyList)
            }
        }
        LiveEventBus.get<Any>("remove_ban").post("")
    }

    /**
     * Recomputed on each read, so the dialog text follows the current dialogMode; dialogOkText
     * works the same way.
     */
    private val dialogMessage: String
        get() = if (dialogMode == 1) "是否将该用户移除黑名单" else "是否将该用户解除禁言"

    private val dialogOkText: String
        get() = if (dialogMode == 1) "移除" else "解除"

    /**
     * The dialog takes 70% of the width. The 暂不 button has no listener. The positive button runs
     * confirmAction for the user id passed in by the presenter, not the userId field.
     */
    private fun showConfirmDialog(userId: String?) {
        val okText: String = dialogOkText
        val builder: CircleDialog.Builder = CircleDialog.Builder()
        builder.setWidth(0.7f)
        builder.configText { params: TextParams -> fillDialogText(params) }
        builder.setNegative("暂不", null)
        builder.configPositive { params: ButtonParams -> styleConfirmButton(params) }
        builder.setPositive(okText) { v -> confirmAction(userId, v) }
        builder.show(requireFragmentManager())
    }

    private fun fillDialogText(params: TextParams) {
        val msg: String = dialogMessage
        params.text = msg
        params.textSize = 15
        params.textColor = Color.parseColor("#FF333333")
    }

    private fun styleConfirmButton(params: ButtonParams) {
        params.textColor = Color.parseColor("#DA251C")
    }

    /**
     * For mode 1 the user is removed from the list through removeMember; for any other mode,
     * addMember is called.
     */
    private fun confirmAction(userId: String?, v: View) {
        showLoadingFloatDialog()
        if (dialogMode == 1) {
            presenter?.removeMember(userId)
        } else {
            presenter?.addMember(userId)
        }
    }

    /**
     * Call before the view is created. The presenter reads both values only when it is built,
     * while the dialog texts and confirmAction read dialogMode each time.
     */
    fun setDialogMode(mode: Int, userId: String?) {
        dialogMode = mode
        this.userId = userId
    }

    override fun getLayoutId(): Int = R.layout.simple_list_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ArenaRecyclerView>(R.id.simpleList).layoutManager =
            LinearLayoutManager(getContext())
        requireView().findViewById<ArenaRecyclerView>(R.id.simpleList).adapter = adapter

        // The presenter is attached to this view before loadMembers, so results it reports can
        // reach showMembers. The field is assigned only afterwards.
        val p: GroupMemberPresenterImpl = GroupMemberPresenterImpl(
            userId,
            dialogMode
        ) { userId: String? -> showConfirmDialog(userId) }
        p.attachView(this)
        p.loadMembers()
        presenter = p
    }

}
