/*
 * Runs the subscription purchase screen. It shows a plan list and the chosen price, checks that
 * price against the balance the presenter reports, and then either asks for confirmation and pays
 * or offers a jump to the wallet. The presenter's plan callback switches the screen into plan mode
 * and showSubscribeInfo switches it back; planPurchase then decides which pay call payOrder makes.
 * Intent parameters seed the first load, bindPriceInfo overwrites the ids with the bound item's,
 * and results return through the VipPayView callbacks.
 */
package com.cynoria.modules.mine.business.vip.page

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.event.BrowseArticlePop
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeEntity
import com.cynoria.modules.mine.business.vip.presenter.VipSubscribePresenter
import com.cynoria.modules.mine.business.vip.wedgit.VipSubDialog
import com.cynoria.modules.mine.vip.contract.VipPayPresenter
import com.cynoria.modules.mine.vip.contract.VipPayView
import com.cynoria.network.response.BusinessRequestException
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Collections

class VipSubscribeFragment : BaseFragment(), VipPayView {
    override fun hideLoading() {
        adapter.setDataList(Collections.singletonList(EmptyStateFactory.createWithMessage()))
    }

    private var presenter: VipPayPresenter? = null

    /**
     * Filled from the launching intent under the key shown; used once for the first
     * loadSubscribeInfo and later overwritten by bindPriceInfo.
     */
    @BindIntentParam(key = "pay_pid")
    private var payPid: String? = null

    @BindIntentParam(key = "pay_lid")
    private var payLid: String? = null

    @BindIntentParam(key = "source")
    private var source: String? = null

    @BindIntentParam(key = "article_id")
    private var articleId: String? = null

    /**
     * Set by showStatus and 0 until then, so before that callback any positive price sends the pay
     * button to the recharge dialog.
     */
    private var balance = 0

    private var subscribeEntity: VipSubscribeEntity? = null

    /**
     * True after the presenter's plan callback and false after showSubscribeInfo; it picks
     * loadPayInfo over payArticle and changes the confirm dialog's wording.
     */
    private var planPurchase = false

    override fun showSubscribeList(list: List<Any>) {
        adapter.setDataList(list)
    }

    override fun showSubscribeInfo(item: VipSubscribeEntity) {
        planPurchase = false
        bindPriceInfo(item)
    }

    private fun bindPriceInfo(item: VipSubscribeEntity) {
        subscribeEntity = item
        payPid = item.pay_pid
        payLid = item.pay_lid
        view!!.findViewById<TextView>(R.id.price_textTv).text = item.price
        view!!.findViewById<TextView>(R.id.price_unit_tv).text = item.price_unit
        // Removes every hyphen from the title and wraps the rest in full-width brackets.
        view!!.findViewById<TextView>(R.id.price_desc_tv).text = "（${item.title?.replace("-", "")}）"
    }

    override fun showError5(status: Int, e1: Exception?) {
        dismissLoadingFloatDialog()
        if (e1 !is BusinessRequestException) return
        // Only business errors get a message: code 6102 opens the recharge dialog with the server
        // text, any other code shows it as a toast, and other exceptions only close the loading
        // dialog.
        if (e1.code == 6102) {
            showRechargeDialog(e1.msg)
        } else {
            ArenaToast.toast(e1.msg)
        }
    }

    override fun showStatus(balance: Int) {
        this.balance = balance
    }

    private val adapter = CommonSelfRefreshAdapter()

    override fun immersionBarEnabled(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_subscribe_page_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        view!!.findViewById<TextView>(R.id.commonTopCount).text = "海外专家会员订购"
        setIntervalClickListener(view!!.findViewById<View>(R.id.commonTopClose)) {
            activity?.finish()
        }
        view!!.findViewById<RecyclerView>(R.id.vip_sub_recycle).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.vip_sub_recycle).layoutManager = LinearLayoutManager(context)
        // The callback runs when the presenter supplies a plan: it enters plan mode, clears the
        // stored pay ids with empty strings and shows that plan's price.
        presenter = VipSubscribePresenter(source, articleId) {
            planPurchase = true
            presenter?.setPayIds("", "")
            bindPriceInfo(it)
        }.apply {
            attachView(this@VipSubscribeFragment)
            // The view is attached before the first load so results have a target, and the load
            // uses the ids taken from the intent.
            loadSubscribeInfo(payPid, payLid)
        }
        setIntervalClickListener(view!!.findViewById<View>(R.id.btn_pay)) {
            subscribeEntity?.let {
                // Price is parsed as an integer, with null counting as 0: price 30 with balance 20
                // opens the recharge dialog, while balance 30 opens the confirm dialog. Nothing
                // happens until an entity has been bound.
                if ((it.price?.toInt() ?: 0) > balance) {
                    showRechargeDialog()
                } else {
                    showPayDialog()
                }
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val vipSubTitleLayout = view?.findViewById<View>(R.id.vipSubTitleLayout)
        ImmersionBar.with(this)
            .titleBarMarginTop(vipSubTitleLayout)
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun showPayDialog() {
        // The dialog's callback runs payOrder; the message shows price and unit plus a second line
        // that differs between plan and member purchase.
        subscribeEntity?.let {
            context?.let { it2 ->
                VipSubDialog(
                    it2, message = "您将付费${subscribeEntity?.price}${subscribeEntity?.price_unit}\n${if (
                        planPurchase
                    ) "购买方案" else "购买会员"
                    }",
                    positiveLabelStr = "确认",
                    negativeBtnFunc = {
                        payOrder()
                    }
                ).show()
            }
        }
    }

    private fun showRechargeDialog(message: String? = null) {
        subscribeEntity?.let {
            context?.let { it2 ->
                val insideMes = message ?: "您${subscribeEntity?.price_unit}不足\n当前余额$balance${subscribeEntity?.price_unit}"
                VipSubDialog(
                    it2, message = insideMes,
                    positiveLabelStr = "去充值",
                    negativeBtnFunc = {
                        jumpToWallet()
                    }
                ).show()
            }
        }
    }

    private fun payOrder() {
        // The loading dialog opened here is closed by showPaySuccess, showPayFailed or showError5.
        showLoadingFloatDialog()
        if (planPurchase) {
            presenter?.loadPayInfo()
        } else {
            presenter?.payArticle(subscribeEntity?.pay_pid, subscribeEntity?.pay_lid.toString(), source ?: "")
        }
    }

    private fun jumpToWallet() {
        context?.let { SchemeRouter.route(it, subscribeEntity?.walletJumpUrl) }
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the presenter to check the pay result, so coming back from the wallet
        // page opened by jumpToWallet also triggers the check.
        presenter?.checkPayResult()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun showPaySuccess() {
        dismissLoadingFloatDialog()
        // Listeners on this event key are notified before the analytics report and the success
        // dialog; that dialog's button finishes the activity.
        LiveEventBus.get<Any>("vip_pay_success").post("")
        AnalyticsReporter.reportAnnotatedEvent("vzhan_oversea_article_unlock", BrowseArticlePop.getInstance().getArticleMap())

        com.mylhyl.circledialog.CircleDialog.Builder().run {
            setWidth(0.7f)
            configText {
                it.text = "会员订阅成功"
                it.textSize = 14
                it.textColor = Color.parseColor("#333333")
            }
            configPositive {
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("确定") {
                activity?.finish()
            }
            create().show(activity?.supportFragmentManager)
        }
    }

    override fun showPayFailed() {
        dismissLoadingFloatDialog()
        LiveEventBus.get<Any>("vip_pay_success").post("")
        activity?.finish()
    }
}
