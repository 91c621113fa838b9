/*
 * Builds its whole view in code when created: a vertical column with a title, the balance line and
 * a three-column grid of amounts. Each amount gets its own presenter, which holds a callback that
 * passes the chosen value to the caller and then dismisses, so the dialog keeps no selection
 * state.
 */
package com.cynoria.modules.match.business.group.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.match.business.group.model.RewardConfigModel
import com.cynoria.modules.match.business.group.vh.GroupRewardItemPresenter

/**
 * The group room's reward dialog: the amounts of the reward config (GroupRewardItemPresenter rows) and the
 * usable balance; tapping an amount hands it to [onReward] and closes the dialog.
 */
class GroupRewardDialog(
    context: Context,
    private val config: RewardConfigModel?,
    private val onReward: (String?) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = DpiUtil.dp2px(16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { text = "打赏群主" })
        root.addView(TextView(context).apply {
            // A missing config or wallet shows "0" rather than an empty balance.
            text = "余额：${config?.user_wallet_info?.usable_balance ?: "0"}"
        })
        val adapter = CommonSelfRefreshAdapter()
        root.addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        })
        // A missing amount list gives an empty grid; amounts keep list order, so five amounts fill
        // one row of three and two cells of the next.
        adapter.setDataList(config?.list.orEmpty().map { amount ->
            GroupRewardItemPresenter(amount) {
                onReward(it)
                dismiss()
            }
        })
        setContentView(root)
    }
}
