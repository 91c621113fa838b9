/*
 * A screen for choosing a match, with soccer and basketball pages switched by a segment tab. Both
 * pages get a reference to this fragment and the intent params, and they report choices back
 * through setBindMatchId and setSelectedMatch. Nothing is sent while the user is choosing. When
 * the fragment is destroyed, it posts the stored results on LiveEventBus according to the
 * groupBind and inMatch flags. The filter button forwards to the current page only if that page
 * implements BindListCallback.
 */
package com.cynoria.modules.match.business.group.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SegmentTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.jeremyliao.liveeventbus.LiveEventBus

class GroupBindMatchFragment : BaseFragment() {
    /**
     * Both page fields are created in initAfterCreate and stay null before that.
     */
    private var soccerPage: BindSoccerPage? = null
    private var basketPage: BindBasketPage? = null
    private var bindMatchId: String? = null
    private var selectedMatch: CommonMatchModel? = null

    @BindIntentParam(key = "sportId")
    private var sportId: String? = null

    @BindIntentParam(key = "matchId")
    private var matchId: String? = null

    @BindIntentParam(key = "groupBind")
    private var groupBind: Boolean? = null

    @BindIntentParam(key = "inMatch")
    private var inMatch: Boolean? = null

    override fun getLayoutId() = R.layout.group_bind_match_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        requireView().findViewById<View>(R.id.bindFilterBtn).setIntervalClickListener {
            val fragment = currentPage()
            // A page that does not implement BindListCallback, or a null page, makes the filter
            // tap do nothing.
            when(fragment) {
                is BindListCallback -> {
                    fragment.openFilter()
                }
            }
        }
        requireView().findViewById<View>(R.id.bindBackBtn).setIntervalClickListener {
            requireActivity().finish()
        }

        requireView().findViewById<SegmentTabLayout>(R.id.bindSwitch).apply {
            val items = arrayOf("足球", "篮球")
            val fragments = ArrayList<Fragment>()

            soccerPage = BindSoccerPage().apply {
                setParams(this@GroupBindMatchFragment, matchId, groupBind, inMatch)
                fragments.add(this)
            }

            basketPage = BindBasketPage().apply {
                setParams(this@GroupBindMatchFragment, matchId, groupBind, inMatch)
                fragments.add(this)
            }

            // The order of the fragments must match the order of items. Index 0 is the soccer page
            // and index 1 is the basketball page, which is the mapping currentPage relies on.
            setTabData(items, requireActivity(), R.id.bindContainer, fragments)

            // Example: sportId "2" selects index 1 (basketball), while "1", null or any other
            // value selects index 0 (soccer).
            currentTab = if (sportId == "2") 1 else 0
            bindMatchId = matchId
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).run {
            statusBarView(this@GroupBindMatchFragment.view?.findViewById<View>(R.id.bindMatchStatus)).statusBarColor(
                R.color.c_white
            ).keyboardEnable(true).statusBarDarkFont(requireContext().isLight(), 0.2F)
                .navigationBarWithKitkatEnable(true).init()
        }
    }

    private fun currentPage(): Fragment? {
        // Any tab index other than 0 maps to the basketball page.
        return when (requireView().findViewById<SegmentTabLayout>(R.id.bindSwitch).currentTab) {
            0 -> soccerPage
            else -> basketPage
        }
    }

    fun setBindMatchId(bindMatchId: String?) {
        this.bindMatchId = bindMatchId
    }

    fun setSelectedMatch(selectedMatch: CommonMatchModel?) {
        this.selectedMatch = selectedMatch
    }

    /**
     * The results are posted once, here, even if the user changed nothing, and the posted values
     * may be null. A null groupBind or inMatch counts as false.
     */
    override fun onDestroy() {
        if (groupBind == true) {
            LiveEventBus.get<Any>("event_bind_match").post(bindMatchId)
        }
        if (inMatch == true) {
            LiveEventBus.get<Any>("event_in_match_change").post(selectedMatch)
        }
        super.onDestroy()
    }

}
