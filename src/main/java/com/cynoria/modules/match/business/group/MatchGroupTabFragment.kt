/*
 * Hosts a ViewPager whose pages are built once from a tab list, sends each page switch to the
 * parent detail fragment and reports it to analytics. `setup` and `setTabs` must run before
 * `initAfterCreate`, because `createTabFragments` reads `tabs` and `groupModel` only when the
 * adapter is built. The chat and master pages are kept in fields. Group changes that arrive later
 * reach those two pages through `updateGroupModel`; the article page keeps the uid it was bound
 * with.
 */
package com.cynoria.modules.match.business.group

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.page.GroupChatFragment
import com.cynoria.modules.match.business.group.page.GroupMasterFragment
import com.cynoria.modules.match.business.soccer.detail.MatchSoccerDetailFragment
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPageNewPredictFragment

class MatchGroupTabFragment:BaseFragment(), PersonDetailPageCallback{
    private var groupModel: GroupModel?=null
    private var parentFragment:MatchSoccerDetailFragment?=null
    fun setup(groupModel: GroupModel?,parent: MatchSoccerDetailFragment){
        this@MatchGroupTabFragment.groupModel=groupModel
        this@MatchGroupTabFragment.parentFragment=parent
    }
    private var tabs:List<CommonTabModel>?=null
    /**
     * Only stores the list. It takes effect when `initAfterCreate` builds the pages, so calling it
     * afterwards does not change the pager.
     */
    fun setTabs(matchId:Int,tabs:List<CommonTabModel>?) {
        this@MatchGroupTabFragment.tabs=tabs
    }
    override fun getLayoutId(): Int {
        return R.layout.match_tab_fragment_layout
    }

    /**
     * Builds one page per known tab key ("article", "chat", "gm") in list order. Returns an empty
     * list when `tabs` is null, and skips entries whose `tab` is null or holds any other key.
     */
    private fun createTabFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        for (cTab in tabs ?: return fragments){
            when(val tab=cTab.tab?:continue){
                "article"->{
                    val f= PersonDetailPageNewPredictFragment()
                    f.bindParent(groupModel?.gMInfo?.uid,this)
                    f.setPageFrom("group")
                    fragments.add(f)
                }
                "chat"->{
                    // If "chat" appears twice, two pages are added but the field keeps only the
                    // last one, so `updateGroupModel` reaches only that one. "gm" behaves the
                    // same.
                    chatFragment=GroupChatFragment()
                    chatFragment?.applyGroupModel(groupModel)
                    fragments.add(chatFragment!!)
                }
                "gm"->{
                    masterFragment= GroupMasterFragment()
                    masterFragment?.setGroupModel(groupModel)
                    fragments.add(masterFragment!!)
                }
            }
        }
        return fragments
    }
    private var chatFragment:GroupChatFragment?=null
    private var masterFragment:GroupMasterFragment?=null
    /**
     * Does nothing for a page that was not created, or before `initAfterCreate` has run.
     */
    fun updateGroupModel(gm:GroupModel?){
        chatFragment?.updateGroupInfo(gm)
        masterFragment?.setGroupModel(gm)
    }
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {

        // The adapter gets the page list once. Pages are not rebuilt when `tabs` changes later.
        view!!.findViewById<ViewPager>(R.id.matchTabPager).adapter=
            NoDestroyFragmentPageAdapter(childFragmentManager, createTabFragments())
        view!!.findViewById<ViewPager>(R.id.matchTabPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The parent receives the pager position, which counts only the pages that were
                // created.
                parentFragment?.selectGroupTab(position)
                reportTabSwitch(position)
            }
        })
        // The listener is not called for the page shown when the adapter is first set, so page 0
        // is reported here by hand.
        reportTabSwitch(0)
    }
    /** 上报标签切换事件 */
    private fun reportTabSwitch(position: Int) {
        // Looks up `tabName` by page position. If the position is out of range or the name is
        // null, an empty name is sent.
        val tabName = tabs?.getOrNull(position)?.tabName ?: ""
        AnalyticsReporter.instance.reportAnnotatedEvent(
            "meta_audio_tab_switch",
            hashMapOf("tab" to tabName)
        )
    }
    fun selectTab(position:Int){
        // Setting `currentItem` to a different page fires `onPageSelected`, so the parent and
        // analytics are notified as with a swipe. Throws if the fragment has no view yet.
        view!!.findViewById<ViewPager>(R.id.matchTabPager).currentItem=position
    }
    override fun onPageSelected2() {
    }

    override fun onPageUnselected() {
    }

    override fun setHasMore(hasMore: Boolean) {
    }
}
