package com.cynoria.modules.match.business.basket.list.pages.base

import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.match.business.matchcommon.contract.MatchCommonViewCallback
import com.cynoria.modules.match.business.matchcommon.contract.MatchItemMatcher
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

abstract class ABasketListBasketPageFragment: BaseEventChildPageFragment(),
    MatchCommonViewCallback,
    MatchFilterSelectListener {

    @get:JvmName("sportTypeValue")
    protected val sportType: String = "basketball"

    /** The pages' names of [sportType]: the filter's sport and the list requests' sport. */
    protected fun getSportType(): String = sportType
    protected fun getSportId(): String = sportType

    private var filterType: String? = null
    private var pageParent: MatchItemMatcher? = null

    /**
     * Replaces both the parent and the filter; omitting the filter resets it to null.
     */
    fun bindPageParent(parent: MatchItemMatcher?, filter: String? = null) {
        pageParent = parent
        filterType = filter
    }

    fun getPageFilter(): String? {
        return filterType
    }

    /** The match tab's name of [bindPageParent]. */
    fun setListCallback(parent: MatchItemMatcher?, filter: String? = null) = bindPageParent(parent, filter)

    /** The page's filter ("schedule", "result") under the name the pages read it by. */
    protected val pageName: String?
        get() = filterType


    /**
     * False when no parent is bound, so an unbound page never counts as accepted.
     */
    protected fun checkParentAccepts(): Boolean {
        return pageParent?.matches(this) ?: false
    }

    override fun onFilterSelected(model: MatchFilterListModel?, filterValues: List<String>?) {
    }
}
