/*
 * Hands data from a list screen to the filter page through static fields of the companion object:
 * callers store the filter list, keyword, tournament maps, presenter and callback with the
 * setters, then call start. The getters read the same fields back. The values live for the whole
 * process and every instance of the activity shares them, so each set replaces whatever an earlier
 * caller left, and nothing in this class clears them.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import android.content.Context
import android.content.Intent
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import java.util.HashMap
import java.util.TreeSet

class MatchFilterMainActivity : SingleFragmentActivity() {

    /**
     * A new MatchFilterSoccerFragment is built with no arguments each time the base activity asks,
     * so the companion fields are the only data this class holds for the page.
     */
    override fun createFragment(): MatchFilterSoccerFragment {
        return MatchFilterSoccerFragment()
    }

    companion object {

        @JvmField var filterList: MatchFilterListModel? = null
        @JvmField var keyword: String? = null
        /**
         * Outer string key to inner string key to a TreeSet of tournaments; each TreeSet stays
         * sorted and drops entries it treats as equal, and null means no groups were set.
         */
        @JvmField var tournamentGroups: HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>? = null
        @JvmField var popView: PopFilterPresenter? = null
        @JvmField var tournamentSets: HashMap<String, TreeSet<MatchBaseTournamentModel>>? = null
        /**
         * Starts false and changes only through setFilterChanged or a direct write to this public
         * field.
         */
        @JvmField var filterChanged: Boolean = false

        // The callback is not stored.
        fun setCallback(callback: TournamentIndex?) {

        }

        /**
         * Unlike setCallback, setFilterCallback does keep the callback, in this field.
         */
        @JvmField var filterCallback: TournamentIndex? = null

        fun setFilterCallback(filterCallback: TournamentIndex?) {
            MatchFilterMainActivity.filterCallback = filterCallback
        }

        /** The sport of the list that opens the page: the keyword the filter page reads. */
        fun setSportType(sportType: String?) = setKeyword(sportType)

        /**
         * A null context makes this do nothing, and the page opens with whatever the fields hold
         * at that moment, so set them before calling it.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MatchFilterMainActivity::class.java))
        }

        fun setFilterList(filterList: MatchFilterListModel?) {
            MatchFilterMainActivity.filterList = filterList
        }

        fun setKeyword(keyword: String?) {
            MatchFilterMainActivity.keyword = keyword
        }

        fun setTournamentGroups(tournamentGroups: HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>?) {
            MatchFilterMainActivity.tournamentGroups = tournamentGroups
        }

        fun setPopView(popView: PopFilterPresenter?) {
            MatchFilterMainActivity.popView = popView
        }

        /** The basketball schedule page's names of [setPopView] and [setKeyword]. */
        fun setPopViewPresenter(popView: PopFilterPresenter?) = setPopView(popView)
        /**
         * Same as setKeyword, so it overwrites whatever setSportType or setKeyword stored last.
         */
        fun setMatchKind(keyword: String?) = setKeyword(keyword)

        fun setTournamentSets(tournamentSets: HashMap<String, TreeSet<MatchBaseTournamentModel>>?) {
            MatchFilterMainActivity.tournamentSets = tournamentSets
        }

        fun setFilterChanged(filterChanged: Boolean) {
            MatchFilterMainActivity.filterChanged = filterChanged
        }

        fun getFilterList(): MatchFilterListModel? = MatchFilterMainActivity.filterList

        fun getKeyword(): String? = MatchFilterMainActivity.keyword

        fun getTournamentGroups(): HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>? {
            return MatchFilterMainActivity.tournamentGroups
        }

        fun getPopView(): PopFilterPresenter? = MatchFilterMainActivity.popView

        fun getTournamentSets(): HashMap<String, TreeSet<MatchBaseTournamentModel>>? {
            return MatchFilterMainActivity.tournamentSets
        }

        fun isFilterChanged(): Boolean = MatchFilterMainActivity.filterChanged

    }
}
