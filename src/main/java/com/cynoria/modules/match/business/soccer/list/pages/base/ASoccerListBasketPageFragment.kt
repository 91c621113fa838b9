/*
 * Base fragment for the football list pages that stores an optional parent matcher and a tag, both
 * set through bindPageParent. isParentConsuming asks that parent whether it matches this fragment.
 * The adapter type and identity getters just return the tag and the fixed sport string. The filter
 * callback is an empty default that subclasses may override.
 */
package com.cynoria.modules.match.business.soccer.list.pages.base

import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.match.business.matchcommon.contract.MatchCommonFullCallback
import com.cynoria.modules.match.business.matchcommon.contract.MatchItemMatcher
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

abstract class ASoccerListBasketPageFragment : BaseEventChildPageFragment(), MatchCommonFullCallback, MatchFilterSelectListener {
    /**
     * Stays null until bindPageParent runs, so isParentConsuming returns false before binding.
     */
    private var pageParent: MatchItemMatcher? = null
    /** 获取绑定的标签 */
    var pageTag: String? = null
        private set

    /**
     * Also sent as the sport value in the result page's list request.
     */
    protected val sportType = "football"

    /**
     * 绑定页面父级与用于区分绑定逻辑的标签
     */
    fun bindPageParent(pageParent: MatchItemMatcher?, pageTag: String? = null) {
        this.pageParent = pageParent
        // Both values are replaced on every call, so binding with only a parent resets the tag to
        // null.
        this.pageTag = pageTag
    }

    /**
     * 判断自身是否作为父级页面消费逻辑
     */
    protected fun isParentConsuming() = pageParent?.matches(this) ?: false

    /** The schedule/result pages' names of [pageTag] ("schedule", "result") and [sportType]. */
    protected fun getAdapterType(): String? = pageTag
    protected fun getAdapterIdentity(): String = sportType

    // region filter listener implementation
    override fun onFilterSelected(holder: MatchFilterListModel?, type: List<String>?) {
    }
    // end region
}
