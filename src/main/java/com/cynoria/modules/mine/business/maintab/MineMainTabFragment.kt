/*
 * Drives a profile tab that shows a user header, a wallet area, a list of function rows built from
 * config, and an optional bottom banner. The fragment is the MineTabView for MineTabPresenterImpl:
 * setup asks the presenter for config, listens for login changes, draws the logged-out header and
 * wires the RecyclerView, then the presenter calls back showUserInfo, showLoggedOut and
 * showMineConfig. Login changes, each resume and each unhide go back through the presenter. Row
 * taps go to FuncItemClickListener, which checks login and then dispatches by mark. The presenter
 * callbacks and updateHeadView stop early when isUnSafeState reports true.
 */
package com.cynoria.modules.mine.business.maintab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.imageloader.WebImageView
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.font.FontNumberView
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.maintab.presenter.MineTabPresenter
import com.cynoria.modules.mine.business.maintab.presenter.MineTabPresenterImpl
import com.cynoria.modules.mine.business.maintab.presenter.MineTabView
import com.cynoria.modules.mine.business.maintab.funclist.ItemClickListener
import com.cynoria.modules.mine.business.maintab.funclist.MineConfigItemPresenter
import com.cynoria.modules.mine.business.setting.MineSettingMainActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.mine.service.model.MineConfigList
import com.cynoria.modules.mine.service.model.MineConfigModel
import com.cynoria.modules.shop.business.address.ReceiveAddressActivity
import com.cynoria.modules.shop.business.order.page.OrderMainActivity
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams

class MineMainTabFragment : BaseEventFragment(), MineTabView {
    /**
     * Created once with the fragment. initFuncList attaches it to the list, and showMineConfig
     * replaces its rows.
     */
    private val adapter = CommonRenderAdapter()
    private val presenter: MineTabPresenter = MineTabPresenterImpl(this)
    /**
     * Holds the last model passed to showMineConfig and is null until then. The banner and wallet
     * tap handlers read it when tapped, so they use the newest config rather than the one they
     * were bound with.
     */
    private var config: MineConfigModel? = null

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        presenter.fetchConfig()
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(login: Boolean) {
                // The login observer can fire when the fragment has no view. This check skips the
                // refresh in that case, so the presenter is not asked to update views that are
                // gone.
                if (isViewUncreated()) return
                refreshUserInfo(login)
            }
        })
        // The header starts in its logged-out form until the presenter reports user info.
        updateHeadView(false, null)
        initFuncList()
    }

    private fun refreshUserInfo(login: Boolean) {
        presenter.onLoginResult(login)
    }

    override fun showLoggedOut() {
        if (isUnSafeState()){
            return
        }
        updateHeadView(false, null)
    }

    override fun showMineConfig(model: MineConfigModel?) {
        if (isUnSafeState()){
            return
        }
        this.config = model
        // The model is stored before this check, so a null model or null list still clears or
        // replaces config. A null or empty list returns here, leaving the old rows, the wallet
        // text and the banner untouched.
        val list = model?.list?:return
        if (list.isEmpty()){
            return
        }
        val datas = ArrayList<MineConfigItemPresenter>()
        // Each row is given the groupId of the row before it. At index 0, getOrNull(-1) gives
        // null, so the first row gets a null previous group.
        list.forEachIndexed { index, d ->
            val previous = list.getOrNull(index - 1)
            val configModel = MineConfigItemPresenter(d, previous?.groupId)
            // Runs once per row and writes the same walletUsableBalance value each time.
            this.requireView().findViewById<FontNumberView>(R.id.mineMoneyValue).text = model.walletUsableBalance
            configModel.setListener(FuncItemClickListener(d, this))
            datas.add(configModel)
        }
        adapter.setDataList(datas)
        //底部广告
        val bottomUrl = model.banner?.imgUrl?.url
        // The banner is shown and bound only when the image URL is non-empty. An empty URL does
        // not hide it, so it keeps whatever state it had before.
        if (bottomUrl.isNullOrEmpty().not()){
            this.requireView().findViewById<WebImageView>(R.id.mineBottomBanner).isVisible = true
            this.requireView().findViewById<WebImageView>(R.id.mineBottomBanner).setImageURI(bottomUrl)
            this.requireView().findViewById<View>(R.id.mineBottomBanner).setIntervalClickListener {
                val url: String? = config?.banner?.url
                url?.also {
                    SchemeRouter.route(this.requireContext(), it)
                }
            }
        }
    }

    //填充用户信息数据
    @SuppressLint("SetTextI18n")
    override fun showUserInfo(info: UserBaseInfoModel?) {
        if (isUnSafeState()){
            return
        }
        updateHeadView(true, info)
    }

    /**
     * Switches every header and wallet view between the logged-in and logged-out layouts. It
     * rebinds all click listeners on each call, so each tap handler captures the userInfo from the
     * latest call.
     */
    private fun updateHeadView(isLogin: Boolean, userInfo: UserBaseInfoModel?) {
        if (isUnSafeState()){
            return
        }
        if (isLogin) {
            this.requireView().findViewById<TextView>(R.id.mineLoginTitle).text = userInfo?.nickName
            //头像
            val icon = userInfo?.avatar?.mimgUrl
            this.requireView().findViewById<WebImageView>(R.id.mineLoginAvatar).loadAvatar(icon)
            this.requireView().findViewById<TextView>(R.id.mineLoginFansNum).isVisible = true
            this.requireView().findViewById<TextView>(R.id.mineLoginFansNum).text = "粉丝：${userInfo?.follower_num ?: 0}"
            this.requireView().findViewById<TextView>(R.id.mineLoginFollowNum).isVisible = true
            this.requireView().findViewById<TextView>(R.id.mineLoginFollowNum).text = "关注：${userInfo?.following_num ?: 0}"
            // requireLogin returning true ends the tap. Otherwise the tap routes to the jump URL
            // from the userInfo captured by this call.
            this.requireView().findViewById<View>(R.id.mineLoginFansNum).setIntervalClickListener {
                if (UserLoginManager.getInstanceHolder().requireLogin()) {
                    return@setIntervalClickListener
                }
                SchemeRouter.route(this.requireContext(), userInfo?.follower_jump_url)
            }
            this.requireView().findViewById<View>(R.id.mineLoginFollowNum).setIntervalClickListener {
                if (UserLoginManager.getInstanceHolder().requireLogin()) {
                    return@setIntervalClickListener
                }
                SchemeRouter.route(this.requireContext(), userInfo?.following_jump_url)
            }
            this.requireView().findViewById<View>(R.id.mineTopImage).setIntervalClickListener {
                // Uses the inverted form of the same check: it routes only when requireLogin
                // returns false.
                if (UserLoginManager.getInstanceHolder().requireLogin().not()) {
                    SchemeRouter.route(this.requireContext(), userInfo?.jump_url)
                }
            }
            this.requireView().findViewById<TextView>(R.id.mineNoLoginHint).isVisible = false
            this.requireView().findViewById<FontNumberView>(R.id.mineMoneyValue).isVisible = true
            this.requireView().findViewById<LinearLayout>(R.id.mineRechargeLayout).isVisible = true
            this.requireView().findViewById<LinearLayout>(R.id.mineMoneyLayout).setBackgroundResource(R.mipmap.mine_money_login)
            this.requireView().findViewById<View>(R.id.mineMoneyLayout).setIntervalClickListener {
                if (UserLoginManager.getInstanceHolder().requireLogin().not()) {
                    SchemeRouter.route(this.requireContext(), config?.walletJumpUrl)
                }
            }
        } else {
            this.requireView().findViewById<WebImageView>(R.id.mineLoginAvatar).setActualImageResource(R.mipmap.common_default_avatar)
            this.requireView().findViewById<TextView>(R.id.mineLoginTitle).text = "请登录"
            // isInvisible keeps the space of these counters, so the header layout does not shift.
            // The logged-in branch makes them visible again.
            this.requireView().findViewById<TextView>(R.id.mineLoginFollowNum).isInvisible = true
            this.requireView().findViewById<TextView>(R.id.mineLoginFansNum).isInvisible = true
            // These empty listeners replace the logged-in handlers, so a tap after logout no
            // longer follows the old user's jump URLs.
            this.requireView().findViewById<View>(R.id.mineLoginFansNum).setIntervalClickListener {
            }
            this.requireView().findViewById<View>(R.id.mineLoginFollowNum).setIntervalClickListener {
            }
            // While logged out, the avatar area and the wallet only call requireLogin and do
            // nothing else.
            this.requireView().findViewById<View>(R.id.mineTopImage).setIntervalClickListener {
                UserLoginManager.getInstanceHolder().requireLogin()
            }
            this.requireView().findViewById<TextView>(R.id.mineNoLoginHint).isVisible = true
            this.requireView().findViewById<FontNumberView>(R.id.mineMoneyValue).isVisible = false
            this.requireView().findViewById<LinearLayout>(R.id.mineRechargeLayout).isVisible = false
            this.requireView().findViewById<LinearLayout>(R.id.mineMoneyLayout).setBackgroundResource(R.mipmap.mine_money_out)
            this.requireView().findViewById<View>(R.id.mineMoneyLayout).setIntervalClickListener {
                UserLoginManager.getInstanceHolder().requireLogin()
            }
        }
    }

    private fun initFuncList() {
        //设置顶部
        val layoutParams = this.requireView().findViewById<RecyclerView>(R.id.mineTabFuncList).layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).topMargin = (ScreenUtils.getScreenWidth() * 138 / 375) / 2 + DpiUtil.dp2px(20f);
        this.requireView().findViewById<RecyclerView>(R.id.mineTabFuncList).adapter = adapter
        this.requireView().findViewById<RecyclerView>(R.id.mineTabFuncList).layoutManager = LinearLayoutManager(context)
        this.requireView().findViewById<RecyclerView>(R.id.mineTabFuncList).setDefault()
    }

    override fun getLayoutId(): Int = R.layout.mine_main_tab_fragment
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(isLight(requireContext()), 0.2f).keyboardEnable(true)
            .navigationBarWithKitkatEnable(true).init()
    }

    override fun immersionBarEnabled(): Boolean = true

    /**
     * A fragment that is hidden and shown again inside its host does not get onResume. This hook
     * refreshes the presenter when the tab becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            presenter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun getEventPageName(): String = "page_person_tab"
    override fun getEventPageId(): String = "我的tab"
    /**
     * One instance is made per row. It keeps that row's MineConfigList and the owning fragment,
     * which it uses for context, the activity and the private openService.
     */
    class FuncItemClickListener(private val list: MineConfigList, private val fragment: MineMainTabFragment) : ItemClickListener {
        override fun onItemClick(context: Context, model: MineConfigItemPresenter?) {
            // When is_login is "1", the row needs login, and a true result from requireLogin stops
            // the tap.
            if (list.is_login == "1") {
                if (UserLoginManager.getInstanceHolder().requireLogin()) {
                    return
                }
            }
            // Known marks open fixed screens or the service dialog. Any other mark, including a
            // null one, hands jump_url to SchemeRouter.
            when (list.mark) {
                "SETTING" -> {
                    MineSettingMainActivity.launcher.start(fragment.requireContext())
                }
                "ORDER" -> {
                    OrderMainActivity.start(context)
                }
                "ADDRESS" -> {
                    ReceiveAddressActivity.start(fragment.activity, "2")
                }
                "SERVICE" -> {
                    fragment.openService(list.jump_url)
                }
                else -> {
                    SchemeRouter.route(context,list.jump_url)
                }
            }
        }
    }

    /**
     * 显示联系客服弹框
     */
    private fun openService(url :String?) {
        // WeChat must be installed before anything else happens. A null or empty URL then ends the
        // call silently, with no toast and no dialog.
        if (WxApiHelper.isWxInstalled(this.requireContext()).not()) {
            ArenaToast.toast("请先安装微信客户端")
            return
        }
        if (url.isNullOrEmpty()){
            return
        }
        val dialog = CircleDialog.Builder().setWidth(0.7f)
            .setTitle("提示")
            .configText { params: TextParams ->
                params.text = "是否同意跳转到微信与客服进行联系"
                params.textSize = 14
                params.textColor = Color.parseColor("#FF333333")
            }
            .setNegative("取消", null)
            .configNegative { params: ButtonParams -> params.textColor = Color.parseColor("#ff2f86f6") }
            .configPositive { params: ButtonParams -> params.textColor = Color.parseColor("#ff2f86f6") }
            .setPositive("确定") { view: View ->
                if (WxApiHelper.isWxInstalled(this.requireContext())) {
                    SchemeRouter.route(this.requireContext(),url)
                } else {
                    ArenaToast.toast("请先安装微信客户端")
                }
            }
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        dialog.create().show(childFragmentManager)
    }
}
