/*
 * Shows a one-column list of tournaments for one category, with a close button and the category
 * name as the title. Setup shows a loading state and sets up the status bar. It attaches the list
 * with a divider, then binds the presenter and asks it to load tournaments for categoryId. The
 * presenter answers through showTournaments, which ends the loading state and fills the adapter.
 * Rows that carry a jump URL report taps to onJumpUrlSelected, which routes them through
 * SchemeRouter, and the presenter is released in onDestroy.
 */
package com.cynoria.modules.data.business.pages

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.data.business.mvp.TournamentListPresenter
import com.cynoria.modules.data.business.mvp.TournamentListView
import com.cynoria.modules.data.business.vhs.JumpUrlListener
import com.cynoria.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter

class DataTournamentListFragment : BaseEventFragment(),
    TournamentListView, JumpUrlListener {

    /**
     * Both values are bound from intent keys by annotation and may stay null; the code below
     * treats a null name as an empty title.
     */
    @BindIntentParam(key = "tournament_category_id")
    private var categoryId: String? = null

    @BindIntentParam(key = "tournament_category_name")
    private var categoryName: String? = null

    /**
     * initAfterCreate attaches this adapter to the list and showTournaments fills it.
     */
    private val adapter = PageDataAdapter<BaseVh<Any?>>()

    /**
     * The presenter receives this fragment when it is built and again through bindView in
     * initAfterCreate.
     */
    private val presenter = TournamentListPresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.common_simple_recycle_view
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            // The safe call makes the close tap a no-op if the fragment is no longer attached.
            activity?.finish()
        }
        // A missing category name gives an empty title instead of the text "null".
        requireView().findViewById<TextView>(R.id.commonTopCount).text = categoryName ?: ""
        // The loading state stays until the presenter calls showTournaments.
        showLoading()
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).layoutManager =
            LinearLayoutManager(context)
        // Thin divider line between the rows
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(0.5F),
                false,
                ContextCompat.getColor(requireContext(), R.color.c_E8E8E8),
                0,
                0,
                true
            )
        )
        // The adapter is attached before the request so a result that arrives quickly has
        // somewhere to go.
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).adapter = adapter
        // Binding must come before loading, since the load may call back into this view.
        presenter.bindView(this)
        presenter.loadTournaments(categoryId)
    }

    override fun onJumpUrlSelected(jumpUrl: String) {
        SchemeRouter.route(requireActivity(), jumpUrl)
    }

    override fun showTournaments(list: ArrayList<Any>?) {
        dismissLoading()
        // The list may be null and is passed to the adapter unchanged.
        adapter.setDataList(list)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // titleBarMarginTop pushes the title layout down by the status bar height, so it stays
        // clear of the transparent status bar.
        ImmersionBar.with(this)
            .titleBarMarginTop(requireView().findViewById<View>(R.id.simpleRecycleTitleLayout))
            .statusBarColor(R.color.c_white)
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The base fragment is torn down first, then the presenter is released.
        presenter.onDestroy()
    }
}
