/*
 * Shows a list of report reasons that the user toggles on and off, then confirms. Each row's tap
 * reaches onTypeToggled, which keeps selectedTypes and each item's isSelected in step and redraws
 * that row. The report type from the intent picks which reason set initReportList builds.
 * Submitting needs at least one selection, joins the chosen ids with commas, shows a success toast
 * and closes the hosting activity. initAfterCreate uses view!!, so it depends on the fragment's
 * view already existing.
 */
package com.cynoria.modules.businesscommon.report.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.report.viewholder.ReportTypeItem
import com.cynoria.modules.businesscommon.report.viewholder.ReportTypeListener
import com.cynoria.network.client.NetworkClient

class CommonReportFragment : BaseFragment() , ReportTypeListener {

    /**
     * Only the value 6 switches to the second reason list. A null, or any other number such as 1,
     * 2 or 4, gets the first list.
     */
    @BindIntentParam(key = "intent_param_type")
    private var reportType: Int? = null

    /**
     * When true, initAfterCreate overwrites the title text after the list is set up.
     */
    @BindIntentParam(key = "isLaunchForChatProhibitSpeak")
    private var chatProhibitSpeak: Boolean = false


    private val typeAdapter = CommonSelfRefreshAdapter()
    /**
     * Holds the selected items in tap order, and that order carries into the joined id string.
     */
    private val selectedTypes = ArrayList<ReportTypeItem>()

    override fun getLayoutId(): Int {
        return R.layout.common_report_activity
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        view!!.findViewById<ImageView>(R.id.reportPublishBack).setOnClickListener {
            activity?.finish()
        }
        view!!.findViewById<View>(R.id.reportPublishEnsureBt).setIntervalClickListener {
            submitReport()
        }
        initReportList(contentView)
        if (chatProhibitSpeak) {
            view!!.findViewById<TextView>(R.id.title_name).text = "禁言"
        }

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this)
        immersionBar
            .titleBarMarginTop(view?.findViewById<View>(R.id.reportTopFrame))
            .statusBarColor(R.color.c_white).statusBarDarkFont(
                requireContext().isLight(), 0.2f
            ).keyboardEnable(true)
            .navigationBarWithKitkatEnable(true).init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }


    /**
     * With nothing selected, it shows a toast and stops without closing the screen.
     */
    private fun submitReport() {
        //check param
        if (selectedTypes.isEmpty()) {
            ArenaToast.toast("请至少选择一个举报项")
            return
        }
        // For example, tapping ids 3 then 1 builds "3,1,", and the last comma is then deleted to
        // give "3,1".
        val sb = StringBuilder()
        for (item in selectedTypes) {
            sb.append(item.typeId).append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        val typeIds = sb.toString()
        finishWithSuccess(typeIds)
    }

    private fun initReportList(view: View) {
        clearDefaultAnim(this.view!!.findViewById(R.id.reportTypeList))
        clearAllDecoration(this.view!!.findViewById(R.id.reportTypeList))
        // Adds a 1-unit gap drawn in a light grey between rows, after the default animation and
        // any old decorations are cleared.
        this.view!!.findViewById<RecyclerView>(R.id.reportTypeList)
            .addItemDecoration(
                RvMiddleItemGap(
                    1,
                    false,
                    ContextCompat.getColor(
                        this.view!!.findViewById<RecyclerView>(R.id.reportTypeList).context,
                        R.color.c_F5F5F5
                    ),
                    0,
                    0,
                    false
                )
            )
        this.view!!.findViewById<RecyclerView>(R.id.reportTypeList).layoutManager =
            LinearLayoutManager(view.context)
        this.view!!.findViewById<RecyclerView>(R.id.reportTypeList).adapter = typeAdapter
        val typeList = ArrayList<ReportTypeItem>()
        //类型 6 使用另一组举报项
        if (reportType != 6) {
            typeList.add(ReportTypeItem(1, "色情/低俗", this))
            typeList.add(ReportTypeItem(2, "广告营销", this))
            typeList.add(ReportTypeItem(3, "谣言/与事实不符", this))
            typeList.add(ReportTypeItem(5, "内容无营养", this))
            typeList.add(ReportTypeItem(6, "疑似抄袭", this))
            typeList.add(ReportTypeItem(7, "其他问题", this))
        } else {
            typeList.add(ReportTypeItem(1, "广告/垃圾信息/联系方式等骚扰", this))
            typeList.add(ReportTypeItem(2, "发布谩骂言论", this))
            typeList.add(ReportTypeItem(3, "传播色情/暴力/反动等不良信息", this))
            typeList.add(ReportTypeItem(4, "涉及诈骗行为", this))
            typeList.add(ReportTypeItem(5, "其它问题", this))
        }
        typeAdapter.setDataList(typeList)
    }


    private fun finishWithSuccess(typeIds: String) {
        ToastUtils.showShort("举报成功！")
        activity?.finish()
    }


    /**
     * A null item is ignored. A tap on a selected row removes it, and a tap on an unselected row
     * appends it. refreshSelf then redraws just that row so its radio button follows isSelected.
     */
    override fun onTypeToggled(item: ReportTypeItem?) {
        if (item == null) {
            return
        }
        if (selectedTypes.contains(item)) {
            selectedTypes.remove(item)
            item.isSelected = false
            item.refreshSelf()
        } else {
            selectedTypes.add(item)
            item.isSelected = true
            item.refreshSelf()
        }
    }

    override fun onDestroy() {
        NetworkClient.getInstance().unregister(this)
        super.onDestroy()
    }

}
