/*
 * Shows the user's score detail: avatar, level and join days, a horizontal level list, upgrade
 * progress and a record list, plus back and growth-guide buttons. initAfterCreate sets up both
 * lists and shows loading. It then creates a ScorePresenter, attaches this fragment and loads the
 * data. The presenter reports back through the ScoreDetailView methods, and each of them returns
 * early once the view is gone. A login observer only raises pendingRefresh, which onResume
 * consumes to reload. onDestroyView destroys the presenter and drops the reference to it.
 */
package com.cynoria.modules.mine.business.score

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.progress.ProgressBarView
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager

/**
 * 用户积分明细Fragment
 */
class UserScoreDetailFragment : BaseFragment(), ScoreDetailView {

    private var presenter: ScoreDetailPresenter? = null
    private val levelAdapter = CommonRenderAdapter()
    private val recordAdapter = CommonRenderAdapter()
    /**
     * Set by the login observer and cleared in onResume after reloading, so several logins while
     * the fragment is paused cause a single reload.
     */
    private var pendingRefresh = false

    /**
     * 获取布局资源ID
     */
    override fun getLayoutId(): Int = R.layout.user_score_detail_fragment

    /**
     * 初始化沉浸式状态栏
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.userScoreTitleLayout))
            .statusBarColor(R.color.c_FE8F14)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * 是否启用沉浸式状态栏
     */
    override fun immersionBarEnabled(): Boolean = true

    /**
     * 视图初始化
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Called here, after the content view exists, because the title-layout lookup goes through
        // view, which is null before that.
        initImmersionBar()

        // 初始化等级列表
        requireView().findViewById<RecyclerView>(R.id.scoreDetailLevelList).layoutManager =
            LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.scoreDetailLevelList).context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.scoreDetailLevelList).adapter = levelAdapter

        // 初始化记录列表
        requireView().findViewById<RecyclerView>(R.id.scoreDetailRecordList).layoutManager =
            LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.scoreDetailLevelList).context)
        requireView().findViewById<RecyclerView>(R.id.scoreDetailRecordList).adapter = recordAdapter
        requireView().findViewById<RecyclerView>(R.id.scoreDetailRecordList).clearAllDecoration()

        // 返回按钮
        requireView().findViewById<View>(R.id.scoreDetailTopBack).setIntervalClickListener {
            activity?.finish()
        }

        // 成长指南
        requireView().findViewById<View>(R.id.socreDetailTopGuide).setIntervalClickListener {
            WebPageLauncher.openWebPage(it.context, AppBaseInfoManager.growthGuideUrl(), "成长指南")
        }

        // Loading is shown before loadData, and the presenter's hideLoading callback dismisses it.
        showLoading()

        // 初始化Presenter
        presenter = ScorePresenter()
        presenter?.attachView(this)
        presenter?.loadData()

        // 登录状态监听
        UserLoginManager.getInstance().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                if (isLogin) pendingRefresh = true
            }
        })
    }

    // --------------------------
    // View 接口实现
    // --------------------------

    override fun showUserInfo(userInfo: UserBaseInfoModel?) {
        if (isViewUncreated()) return
        requireView().findViewById<WebImageView>(R.id.scoreDetailAvatar).loadAvatar(userInfo?.avatar?.url)
        // Missing user info shows LV.0, while a missing joinDays leaves the day count empty.
        requireView().findViewById<TextView>(R.id.scoreDetailLevel).text = "LV.${userInfo?.level ?: 0}"
        requireView().findViewById<TextView>(R.id.scoreDetailDayNum).text = userInfo?.joinDays?.toString()
    }

    override fun showLevels(levels: List<Any>?, curItemIdx: Int?) {
        if (isViewUncreated()) return
        levelAdapter.setDataList(levels)
        // When an index is given, the level list scrolls so the current level is in view.
        curItemIdx?.let {
            view?.findViewById<RecyclerView>(R.id.scoreDetailLevelList)?.scrollToPosition(it)
        }
    }

    override fun showScoreProgress(nextScore: Int?, curScore: Int?, maxScore: Int?) {
        if (isViewUncreated()) return

        // Only the number and 积分 are coloured. With nextScore 120, "还差" takes offsets 0 to 1, so
        // the span runs from 2 to 7; a null nextScore shows 0.
        val sb = SpannableStringBuilder()
        sb.append("还差")
        val start = sb.length
        sb.append("${nextScore ?: 0}积分")
        val end = sb.length
        sb.append("升级，继续加油哦～")

        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireView().findViewById<TextView>(R.id.scoreDetailUpTip).context, R.color.c_FFAA00)),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<TextView>(R.id.scoreDetailUpTip).text = sb
        // The shown maximum is one below maxScore and never negative: maxScore 500 shows 499, and
        // null or 0 shows 0. A null curScore leaves the left side blank, for example "/499".
        val safeMax = maxOf((maxScore ?: 0) - 1, 0)
        requireView().findViewById<TextView>(R.id.scoreDetailUpNum).text = "${curScore ?: ""}/${safeMax}"
        // The bar itself gets the raw curScore and maxScore, not the reduced maximum shown in the
        // text.
        requireView().findViewById<ProgressBarView>(R.id.scoreDetailScoreBar).setValue(curScore, maxScore)
    }

    override fun showRecords(records: List<Any>?) {
        if (isViewUncreated()) return
        recordAdapter.setDataList(records)
    }

    override fun showLoadError() {
        if (isViewUncreated()) return
        showImmediateError()
    }

    override fun hideLoading() {
        if (isViewUncreated()) return
        dismissLoading()
    }

    // --------------------------
    // 生命周期清理
    // --------------------------
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        // Once the presenter is null, a later onResume with pendingRefresh set still shows loading
        // but loads nothing, since loadData is called through a null-safe reference.
        presenter = null
    }

    // --------------------------
    // 页面重新可见时刷新（登录状态变化）
    // --------------------------
    override fun onResume() {
        super.onResume()
        // The flag is checked only here, so a login while the page is hidden reloads when it
        // becomes visible again, and the flag is cleared after the reload starts.
        if (pendingRefresh) {
            showLoading()
            presenter?.loadData()
            pendingRefresh = false
        }
    }
}
