/*
 * Shows a user's profile page: a collapsing header with avatar, name, tags, bio, fan count and a
 * follow or edit button, above a pager with at most two content tabs. initAfterCreate pads the
 * header for the status bar and creates the presenter bound to this view. It also wires the follow
 * and scroll listeners, then loadData asks the presenter for data and locks scrolling. The
 * presenter answers through showPersonDetail, which binds the tabs once per view and refreshes the
 * header on every call. Follow changes come back through followListener to bindFollowOrPublish.
 * Scrolling stays locked until onPageLoadFinished or setHasMore restores it.
 */
package com.cynoria.modules.mine.business.persondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.FloatUtils
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.customviewgroup.InterceptConstraintLayout
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.home.view.BlockableViewPager
import com.cynoria.modules.main.service.model.MainTabModel
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPresenter
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailView
import com.cynoria.modules.mine.business.persondetail.model.LeagueLinkModel
import com.cynoria.modules.mine.business.persondetail.model.PersonDetailInfoModel
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPageNewPredictFragment
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPageVideoFragment
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.disposables.Disposable

/**
 * 个人主页(Fragment）
 */
class PersonDetailFragment : BaseEventParentViewPagerFragment(), PersonDetailView,PersonDetailPageCallback {

    /**
     * The profile owner's id, taken from the "uid" intent parameter; it is passed to the
     * presenter, the follow manager and both child pages.
     */
    @BindIntentParam(key = "uid")
    private var uid: String? = null
    /**
     * Key of the tab to open first; when null or empty, bindTabs falls back to the tab named by
     * the tab model.
     */
    @BindIntentParam(key = "page_index")
    private var pageIndex: String? = null

    /**
     * Created in initAfterCreate and cleared in onDestroyView, so calls through it in between do
     * nothing once the view is gone.
     */
    private var presenter: PersonDetailPresenter? = null

    //竟猜
    private var newPredictFragment: PersonDetailPageNewPredictFragment? = null
    //小视频
    private var videoFragment: PersonDetailPageVideoFragment? = null

    /**
     * Latest profile shown; while null, the next showPersonDetail also builds the tabs, and
     * onDestroyView resets it so a recreated view binds them again.
     */
    private var infoModel : PersonDetailInfoModel? = null

    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.person_detail_fragment
    }

    override fun getEventPageName(): String {
        return "page_person_detail"
    }

    override fun getEventPageId(): String {
        return "个人主页"
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        putEventParam("uid", uid ?: "")
        //初始化沉浸式,添加偏移
        var mStatusHeight = ImmersionBar.getStatusBarHeight(this)
        // Push the toolbar below the transparent status bar set up by initImmersionBar.
        requireView().findViewById<ConstraintLayout>(R.id.personDetailToolbarFrame).setPadding(0, mStatusHeight, 0, 0)
        val dp44 = DpiUtil.dp2px(44f)
        // The collapsed header must still cover the status bar plus a 44dp toolbar, e.g. 72px +
        // 132px = 204px at density 3.
        requireView().findViewById<View>(R.id.personDetailHead).minimumHeight = mStatusHeight + dp44
        requireView().findViewById<View>(R.id.personDetailHead).setPadding(0, mStatusHeight, 0, 0)
        val layoutParams = (requireView().findViewById<View>(R.id.personDetailHead).layoutParams)
        if (layoutParams != null) {
            // Only a fixed height grows by the status bar height; MATCH_PARENT and WRAP_CONTENT
            // are negative and are left alone.
            if (layoutParams.height >= 0) {
                layoutParams.height = layoutParams.height + mStatusHeight
            }
        }
        //加载个人主页
        val newPresenter: PersonDetailPresenter = PersonDetailPresenterImpl(uid)
        presenter = newPresenter
        newPresenter.bindView(this)
        //设置刷新事件
        initRefresh(contentView, savedInstanceState)
        //返回
        requireView().findViewById<View>(R.id.personDetailBack).setIntervalClickListener {
            activity?.finish()
        }
        // followListener is a property initialised at construction, so it is already set when this
        // runs.
        UserFollowManager.getInstance().bind(this, uid, followListener)
        //监听滚动改变样式
        requireView().findViewById<AppBarLayout>(R.id.personDetailBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, _ ->
                updateTitleAlpha()
            }
        )
        //加载数据
        loadData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    /**
     * Keeps the header in step with follow changes for this user: the state is copied and the fan
     * count moves by one, e.g. 10 fans and state 1 gives 11, state 0 gives 9 (a null count counts
     * as 0).
     */
    private var followListener : UpdateCallback = object : UpdateCallback {
        override fun onUpdate(id: String, state: Int) {
            if (infoModel?.uid == id) {
                infoModel?.apply {
                    followState = state
                    followerNum = (followerNum ?: 0) + if (state == 0) {
                        -1
                    } else {
                        1
                    }
                }
                // Rebinds with the mutated model so the button text and fan count match the new
                // state.
                bindFollowOrPublish(infoModel)
            }
        }
    }

    // 顶部关注
    private fun bindFollowOrPublish(model: PersonDetailInfoModel?) {
        //自己显示为编辑，他人为关注
        val relation = model?.followState
        requireView().findViewById<TextView>(R.id.tvPersonCountFans).text = (model?.followerNum ?: 0).toString()
        // On one's own profile, only the edit button shows and it routes to the model's edit URL.
        if(UserLoginManager.getInstanceHolder().isCurrentUser(uid)) {
            requireView().findViewById<TextView>(R.id.personDetailFollowBtn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.personDetailEditBtn).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.personDetailEditBtn).setIntervalClickListener {
                SchemeRouter.route(requireContext(), model?.user_edit_jump_url)
            }
        } else if(uid != null && relation != null) {
            requireView().findViewById<TextView>(R.id.personDetailFollowBtn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.personDetailEditBtn).visibility = View.GONE
            when(relation) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.personDetailFollowBtn).text = "+ 关注"
                    requireView().findViewById<TextView>(R.id.personDetailFollowBtn).setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
                }
                1 -> {
                    requireView().findViewById<TextView>(R.id.personDetailFollowBtn).text = "已关注"
                    requireView().findViewById<TextView>(R.id.personDetailFollowBtn).setTextColor(ColorUtils.getColorInt(R.color.c_666666))
                }
            }
            // 关注按钮
            requireView().findViewById<View>(R.id.personDetailFollowBtn).setIntervalClickListener {
                // Reads infoModel at click time rather than the model captured at bind time, so it
                // sees state already updated by followListener; 0 requests a follow, 1 an
                // unfollow, any other value passes null.
                infoModel?.followState?.let {
                    val follow = when (it) {
                        0 -> 1
                        1 -> 0
                        else -> null
                    }
                    // A successful follow makes FollowResultCallback offer the notification
                    // dialog.
                    UserFollowManager.getInstance().changeFollowState(uid, follow, FollowResultCallback(this))
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.personDetailFollowBtn).visibility = View.GONE
        }
    }

    /**
     * 禁止滑动（请求数据中，均禁止）
     */
    private fun setScrollLocked(enable: Boolean = true) {
        // With the default true, pull-to-refresh is switched off too; false leaves refresh as it
        // is, which the refresh listener uses while a refresh is running, but the pager is locked
        // either way.
        if (enable) {
            requireView().findViewById<SmartRefreshLayout>(R.id.personDetailRefreshLayout).setEnableRefresh(false)
        }
        requireView().findViewById<BlockableViewPager>(R.id.personDetailMainPages).setCanScroll(false)
    }

    private fun loadData() {
        // 加载数据
        presenter?.loadData()
        // Locked until onPageLoadFinished or setHasMore calls restoreScroll.
        setScrollLocked()
    }

    private fun bindTabs(
        leagueLinks: List<LeagueLinkModel>?,
        videoModel: VideoRecMatchModel?,
        tabs: MainTabModel?
    ) {
        // Only the "article" and "video" tabs have a page, each once: other and repeated tabs get no
        // title either, so titles and pages line up (and a list of only those shows the empty state).
        val tabsList = tabs?.list?.filter { it?.tab == "article" || it?.tab == "video" }?.distinctBy { it?.tab }
        // A null model or no usable tabs hides the pager and shows a single plain no-data item in
        // its place.
        if (tabs == null || tabsList.isNullOrEmpty()) {
            // 设置为空状态
            requireView().findViewById<BlockableViewPager>(R.id.personDetailMainPages).visibility = View.GONE
            requireView().findViewById<ArenaRecyclerView>(R.id.personEmptyList).visibility = View.VISIBLE
            val adapter = CommonSelfRefreshAdapter()
            requireView().findViewById<ArenaRecyclerView>(R.id.personEmptyList).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<ArenaRecyclerView>(R.id.personEmptyList).adapter = (adapter)
            adapter.setDataList(listOf(EmptyStateFactory.createPlainNoData()))
            return
        }
        requireView().findViewById<BlockableViewPager>(R.id.personDetailMainPages).visibility = View.VISIBLE
        requireView().findViewById<ArenaRecyclerView>(R.id.personEmptyList).visibility = View.GONE

        // 包含两个，则显示TabLayout
        if (tabsList.size == 1) {
            // 隐藏TableLayout
            requireView().findViewById<LinearLayout>(R.id.personTabLayout).visibility = View.GONE
        }

        // 当前需要打开的tab
        val currentTab = if (pageIndex.isNullOrEmpty()) {
            // tabs is non-null here, since the null case returned above.
            tabs.tab
        } else {
            pageIndex
        }
        var defaultIndex = 0
        val fragments = ArrayList<Fragment>()
        val titles = arrayOfNulls<String>(tabsList.size)
        // titles and fragments are filled in the same order as tabsList, so the tab strip lines up
        // with the pager; defaultIndex is the last tab whose key matches currentTab, or 0 if none
        // does.
        for ((i, fragment) in tabsList.withIndex()) {
            titles[i] = fragment?.tab_name
            if (currentTab == fragment?.tab) {
                defaultIndex = i
            }
            // 新预言
            if (fragment?.tab == "article") {
                // The fragment is created only while the field is null, and reused when the view
                // is created again.
                if (newPredictFragment == null) {
                    newPredictFragment = PersonDetailPageNewPredictFragment()
                    newPredictFragment?.bindParent(uid, this)
                    newPredictFragment?.setLinkList(leagueLinks)
                }
                fragments.add(newPredictFragment!!)
                // 短视频
            } else if (fragment?.tab == "video") {
                if (videoFragment == null) {
                    videoFragment = PersonDetailPageVideoFragment(videoModel)
                    videoFragment?.bindParent(uid, this)
                }
                fragments.add(videoFragment!!)
            }
        }
        // Attached to childFragmentManager, so the pages belong to this fragment.
        val adapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.personDetailMainPages).adapter = (adapter)
        // 设置tablayout
        requireView().findViewById<SlidingTabLayout>(R.id.personDetailMainTabLayout).setViewPager(requireView().findViewById<ViewPager>(R.id.personDetailMainPages), titles)
        // Selects the tab requested by page_index or by the model.
        requireView().findViewById<SlidingTabLayout>(R.id.personDetailMainTabLayout).currentTab = defaultIndex
    }

    /**
     * Presenter callback with the loaded profile; a missing view ends it quietly, a null profile
     * shows the error state.
     */
    override fun showPersonDetail(info: PersonDetailInfoModel?, videoModel: VideoRecMatchModel?, model: MainTabModel?) {
        if(isViewUncreated()) {
            return
        }
        if (info == null) {
            showError()
            return
        }
        // 如果简介控件不存在（页面销毁了，不处理）
        if (view?.findViewById<TextView>(R.id.tvPersonDesc) == null) {
            return
        }
        // Tabs are built only on the first profile for this view; later calls refresh only the
        // header.
        if (infoModel == null) {
            bindTabs(info.newGoodLeague, videoModel, model)
        }
        infoModel = info

        //赋值给infoModel（全局）
        //更新头部UI
        requireView().findViewById<WebImageView>(R.id.avatarPerson).loadAvatar(info.avatar?.mimgUrl)
        requireView().findViewById<TextView>(R.id.tvPersonName).text = info.nickName
        // Cleared first so a profile without tags does not keep the previous tags.
        requireView().findViewById<TagFlowLayout>(R.id.personDetailUserTagLayout).removeAllViews()
        if(info.tags?.isNotEmpty() == true) {
            // Each tag is drawn with its own colour for both text and 0.5dp outline.
            requireView().findViewById<TagFlowLayout>(R.id.personDetailUserTagLayout).adapter = object : TagAdapter<GroupMasterTagModel>(info.tags) {
                override fun getView(parent: FlowLayout?, position: Int, t: GroupMasterTagModel?): View {
                    val tv = LayoutInflater.from(this@PersonDetailFragment.context).inflate(R.layout.article_author_tag_layout, null)
                    val tagView = tv.findViewById<ShapeTextView>(R.id.articleDetailTag)
                    tagView.text = t?.text
                    // 设置 TextView 的文字颜色
                    tagView.setTextColor(ColorUtils.getColorInt(t?.color))
                    // 设置描边宽度为 0.5dp
                    tagView.setStrokeTvWidth(DpiUtil.dp2px(0.5f))

                    // 设置描边颜色与文字颜色一致
                    tagView.setStrokeTvColor(ColorUtils.getColorInt(t?.color))

                    return tv
                }

            }
        }
        val auth = info.userDesc
        val nonAuth = info.custom_desc

        //个人简介内容
        ///简介：xxxxxxxxxxxxxxx
        val desc = if (auth.isNullOrEmpty()) {
            if (nonAuth.isNullOrEmpty()) {
                ""
            } else {
                "简介：$nonAuth"
            }
        } else {
            auth
        }.replace("\n", " ")
        requireView().findViewById<TextView>(R.id.tvPersonDesc).text = desc

        // lineCount is only known after layout, so the check is posted; over two lines, the text
        // is cut to two and the unfold toggle appears.
        requireView().findViewById<TextView>(R.id.tvPersonDesc).post {
            // 页面已经销毁，不处理
            if (view?.findViewById<TextView>(R.id.tvPersonDesc) == null) {
                return@post
            }
            if (requireView().findViewById<TextView>(R.id.tvPersonDesc).lineCount > 2) {
                requireView().findViewById<TextView>(R.id.max_unfold).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPersonDesc).maxLines = 2
            }
        }
        //个人简介展开/收起
        requireView().findViewById<TextView>(R.id.max_unfold).setIntervalClickListener {
            // 页面已经销毁，不处理
            if (view?.findViewById<TextView>(R.id.tvPersonDesc) == null) {
                return@setIntervalClickListener
            }
            // The toggle's own text holds the state: "收起" means expanded, and each click switches
            // between 2 and 4 lines.
            if (requireView().findViewById<TextView>(R.id.max_unfold).text == "收起") {
                requireView().findViewById<TextView>(R.id.max_unfold).text = "展开"
                requireView().findViewById<TextView>(R.id.tvPersonDesc).maxLines = 2
            } else {
                requireView().findViewById<TextView>(R.id.max_unfold).text = "收起"
                requireView().findViewById<TextView>(R.id.tvPersonDesc).maxLines = 4
            }
        }

        // 进入战队或活动（仅团长显示）
        requireView().findViewById<TextView>(R.id.groupLeaderIntoBtn).apply {
            // The button shows only for role 2 with is_group_authority 1 and a non-empty
            // group_jump_url.
            val isLEADER = infoModel?.role == 2
            val url = infoModel?.group_jump_url
            visibility = if (isLEADER && infoModel?.is_group_authority == 1 && !url.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        requireView().findViewById<View>(R.id.groupLeaderIntoBtn).setIntervalClickListener {
            // The click checks again against the current infoModel, because a later profile may
            // have changed it after the button was bound.
            val isLEADER = infoModel?.role == 2
            val url = infoModel?.group_jump_url
            if (isLEADER && infoModel?.is_group_authority == 1 && !url.isNullOrEmpty()) {
                SchemeRouter.route(requireContext(), infoModel?.group_jump_url)
            }
        }

        //设置粉丝数
        requireView().findViewById<TextView>(R.id.tvPersonCountFans).text = (info.followerNum ?: 0).toString()
        // Routes through infoModel rather than info, so a click uses the latest profile's URL.
        requireView().findViewById<View>(R.id.tvPersonCountFansFrame).setIntervalClickListener {
            SchemeRouter.route(requireContext(), infoModel?.follower_jump_url)
        }
        //关注
        bindFollowOrPublish(info)
    }

    private fun initRefresh(contentView: View, savedInstanceState: Bundle?) {
        // A pull refreshes only the page currently shown, and locks the pager until that page
        // reports back.
        requireView().findViewById<SmartRefreshLayout>(R.id.personDetailRefreshLayout).setOnRefreshListener { it ->
            // 通知当前页刷新
            notifyCurrentPage()
            setScrollLocked(false)
        }
    }

    private fun updateTitleAlpha() {
        // Header fade progress as the app bar collapses.
        val appbarHeight = requireView().findViewById<AppBarLayout>(R.id.personDetailBarLayout).measuredHeight.toFloat()

        val toolbarMinHeight = requireView().findViewById<View>(R.id.personDetailHead).minimumHeight
        // The range the app bar can collapse: its height less the tab strip and the collapsed
        // header, e.g. 600 - 100 - 200 = 300.
        val fullScrollRange = appbarHeight - requireView().findViewById<SlidingTabLayout>(R.id.personDetailMainTabLayout).measuredHeight - toolbarMinHeight

        // How far the app bar has scrolled up; with the numbers above and a bottom of 450 this is
        // 150, giving 0.5 before normalizeRatio.
        val offsetLeft = appbarHeight - requireView().findViewById<AppBarLayout>(R.id.personDetailBarLayout).bottom.toFloat()
        val ratio = FloatUtils.normalizeRatio(offsetLeft / fullScrollRange)
        // Past one tenth of the collapse, the header takes touches itself.
        requireView().findViewById<InterceptConstraintLayout>(R.id.personDetailHead).forceIntercept = ratio > 0.1f
        // The title fades in as the profile details fade out by the same ratio.
        requireView().findViewById<TextView>(R.id.personDetailTitle).alpha = ratio
        requireView().findViewById<WebImageView>(R.id.avatarPerson).alpha = 1 - ratio
        requireView().findViewById<TextView>(R.id.personDetailFollowBtn).alpha = 1 - ratio
        requireView().findViewById<TextView>(R.id.personDetailEditBtn).alpha = 1 - ratio
        requireView().findViewById<TextView>(R.id.groupLeaderIntoBtn).alpha = 1 - ratio
        requireView().findViewById<TextView>(R.id.tvPersonName).alpha = 1 - ratio
        requireView().findViewById<TagFlowLayout>(R.id.personDetailUserTagLayout).alpha = 1 - ratio
        requireView().findViewById<LinearLayout>(R.id.tvPersonCountFansFrame).alpha = 1 - ratio
        requireView().findViewById<TextView>(R.id.tvPersonDesc).alpha = 1 - ratio
    }

    private fun notifyCurrentPage() {
        // Asks the pager's adapter for the item at the current index (0 if the pager is not found)
        // and forwards the refresh only if that page implements PersonDetailRefreshListener.
        val data = (requireView().findViewById<BlockableViewPager>(R.id.personDetailMainPages)?.adapter as? FragmentPagerAdapter)?.getItem(requireView().findViewById<BlockableViewPager>(R.id.personDetailMainPages)?.currentItem ?: 0)
        if (data is PersonDetailRefreshListener) {
            data.onRefreshRequested()
        }
    }

    /**
     * Gives the child pages the pager that setScrollLocked and restoreScroll lock and unlock.
     */
    override fun getViewPager(): BlockableViewPager {
        return requireView().findViewById<BlockableViewPager>(R.id.personDetailMainPages)
    }

    /**
     * Undoes setScrollLocked for both the refresh layout and the pager.
     */
    private fun restoreScroll() {
        requireView().findViewById<SmartRefreshLayout>(R.id.personDetailRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<BlockableViewPager>(R.id.personDetailMainPages).setCanScroll(true)
    }

    override fun onLoadingChanged(loading: Boolean) {
        if(isViewUncreated()) {}
    }

    override fun onPageLoadFinished() {
        if(isViewUncreated()) {
            return
        }
        restoreScroll()
    }

    /**
     * Leaving this page locks scrolling again, as during a load.
     */
    override fun onPageUnselected() {
        setScrollLocked()
    }

    /**
     * Tears down in reverse of initAfterCreate, so none of it outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //解除注册
        NetworkClient.getDefault().unregister(this)
        presenter?.onDestroy()
        presenter = null
        // The tabs are bound again when the new view loads.
        infoModel = null
        //取消订阅
        DisposableHelper.dispose(disposable)
    }

    /**
     * Ends the running refresh and unlocks scrolling; ignored once the view is gone.
     */
    override fun setHasMore(hasMore: Boolean) {
        if(isViewUncreated()) {
            return
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.personDetailRefreshLayout).finishRefresh(hasMore)
        restoreScroll()
    }

}
