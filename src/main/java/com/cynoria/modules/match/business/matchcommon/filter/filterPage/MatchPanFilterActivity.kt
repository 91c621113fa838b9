/*
 * Hands data to a MatchPanFilterFragment through static companion fields: callers set the
 * tournament groups, filter list, presenter and sort key, then call start. The values are shared
 * across the whole process and stay until a setter replaces them.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import java.util.HashMap
import java.util.TreeMap
import java.util.TreeSet

class MatchPanFilterActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MatchPanFilterFragment()
    }

    companion object {

        /**
         * For each string key, a TreeMap from a float key, kept in ascending order, to a sorted
         * set of matches.
         */
        @JvmField var tournamentGroups: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? = null
        @JvmField var filterList: MatchFilterListModel? = null
        @JvmField var popView: PopFilterPresenter? = null
        /**
         * Holds this default until setSortKey runs; passing null stores null and does not bring
         * the default back.
         */
        @JvmField var sortKey: String? = "rang"

        /**
         * Does nothing for a null context; it passes no data itself, so set the fields beforehand.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MatchPanFilterActivity::class.java))
        }

        fun setTournamentGroups(tournamentGroups: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>?) {
            MatchPanFilterActivity.tournamentGroups = tournamentGroups
        }

        fun setFilterList(filterList: MatchFilterListModel?) {
            MatchPanFilterActivity.filterList = filterList
        }

        fun setPopView(popView: PopFilterPresenter?) {
            MatchPanFilterActivity.popView = popView
        }

        fun setSortKey(sortKey: String?) {
            MatchPanFilterActivity.sortKey = sortKey
        }

        fun getTournamentGroups(): HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? {
            return MatchPanFilterActivity.tournamentGroups
        }

        fun getFilterList(): MatchFilterListModel? = MatchPanFilterActivity.filterList

        fun getPopView(): PopFilterPresenter? = MatchPanFilterActivity.popView

        fun getSortKey(): String? = MatchPanFilterActivity.sortKey

    }
}
