/*
 * Holds the state of a tournament filter: a section list for display, a map from tournament id to
 * per-item presenter, and the list of selected ids. A build method fills the sections and map,
 * then restoreSelection replays a saved selection. Every selection change (item tick, invert,
 * select all, reset, restore) sets the presenters' isChecked flags and edits the id list through
 * updateSelection. It then tells the FilterCallback the new summed match count, that the selection
 * changed, or both. reset reports only the selection change and onChecked only the count.
 */
package com.cynoria.modules.match.business.matchcommon.popup.filter.tournament.presenter

import com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters.AlphabetFilterPresenter
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters.SoccerTournamentFilterPresenter
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters.TournamentFilterListener
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.matchcommon.util.MatchTournamentFilter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import java.util.TreeSet

open class FilterPresenterBase(private val parent: FilterCallback) : FilterPresenterApi, TournamentFilterListener {
    /**
     * Stays null until a build method runs; getSections treats null as empty.
     */
    private var sections: ArrayList<Any>? = null
    private var selectedIds = ArrayList<String>()
    /**
     * Keyed by tournament id and filled during building. Every selection operation iterates or
     * looks up this map.
     */
    private val tournamentMap = HashMap<String, SoccerTournamentFilterPresenter>()

    /**
     * Returns a new list, so callers can reorder or trim it without changing the stored sections.
     */
    override fun getSections(): ArrayList<Any> {
        val sectionList = ArrayList<Any>()
        sections?.let {
            sectionList.addAll(it)
        }
        return sectionList
    }

    /**
     * Clears the ids and unticks the presenters without calling refreshSelf or recomputing the
     * count.
     */
    override fun reset() {
        getSelectedIdList().clear()
        for (tournament in tournamentMap.values) {
            tournament.isChecked = false
        }
        parent.onSelectionChanged()
    }

    /**
     * Returns the list from getSelectedIdList itself, not a copy, so edits by the caller change
     * the selection.
     */
    override fun getSelectedIds(): ArrayList<String> {
        return getSelectedIdList()
    }

    /**
     * Example: with A ticked and B unticked, afterwards only B is in the selected list, and the
     * reported count is B's matches.
     */
    override fun invertSelection() {
        for (id in tournamentMap.keys) {
            if (tournamentMap[id] != null && tournamentMap[id]!!.isChecked) {
                tournamentMap[id]?.isChecked = false
                updateSelection(id, false)
                tournamentMap[id]?.isChecked = false
            } else {
                tournamentMap[id]?.isChecked = true
                updateSelection(id, true)
                tournamentMap[id]?.isChecked = true
            }
        }
        notifyCountChanged()
        parent.onSelectionChanged()
    }

    override fun setAllSelected(selected: Boolean) {
        for (id in tournamentMap.keys) {
            tournamentMap[id]?.isChecked = selected
            updateSelection(id, selected)
            tournamentMap[id]?.isChecked = selected
        }
        notifyCountChanged()
        parent.onSelectionChanged()
    }

    /**
     * Items whose data or tournamentId is null are ignored. Only this item is refreshed.
     */
    override fun onChecked(item: SoccerTournamentFilterPresenter, checked: Boolean) {
        val tId = item.getItemData()?.tournamentId ?: return
        tournamentMap[tId]?.isChecked = checked
        tournamentMap[tId]?.refreshSelf()
        updateSelection(tId, checked)
        notifyCountChanged()
    }

    /**
     * Each mapped tournament ends up ticked exactly when its id is in ids, and ids not in the map
     * are dropped. Example: map {a,b,c} with ids [b,x] leaves only b selected.
     */
    protected open fun restoreSelection(ids: List<String?>?) {
        // Null or empty input, or nothing built yet, keeps the current selection and sends no
        // callbacks.
        if (ids == null || ids.isEmpty() || tournamentMap.isEmpty()) {
            return
        }
        for (id in tournamentMap.keys) {
            tournamentMap[id]?.isChecked = ids.contains(id)
            tournamentMap[id]?.refreshSelf()
            tournamentMap[id]?.let { updateSelection(id, it.isChecked) }
            tournamentMap[id]?.isChecked = tournamentMap[id]!!.isChecked
        }
        notifyCountChanged()
        parent.onSelectionChanged()
    }

    /**
     * Every read and write of the selection goes through this hook, so a subclass can keep the ids
     * elsewhere.
     */
    protected open fun getSelectedIdList(): ArrayList<String> {
        return selectedIds
    }

    protected fun getTournamentMap(): HashMap<String, SoccerTournamentFilterPresenter> {
        return tournamentMap
    }

    /**
     * Builds one AlphabetFilterPresenter header per group, each holding that group's tab-filtered
     * tournament presenters as its items. Each presenter is also registered in the map. The saved
     * selection is applied afterwards.
     */
    fun buildSections(
        filterTab: MatchFilterListModel,
        tournamentModels: HashMap<String, TreeSet<MatchBaseTournamentModel>>?,
        restoredSelection: List<String?>?
    ) {
        // The TreeSet orders group keys in natural String order. A null map gives no sections.
        val groupKeys = TreeSet(tournamentModels?.keys ?: emptySet())
        val sections = ArrayList<Any>()
        this.sections = sections
        for (group in groupKeys) {
            val alphabet = AlphabetFilterPresenter(group, group)
            sections.add(alphabet)
            val sectionTournaments = ArrayList<SoccerTournamentFilterPresenter>()
            alphabet.items = sectionTournaments
            // The header is added before this filter runs, so a group it rejects still shows a
            // header with empty items.
            val tabTournaments =
                MatchTournamentFilter.filterByTab(filterTab, tournamentModels?.get(group)) ?: continue
            for (tournament in tabTournaments) {
                // Tournaments without an id are left out of both the section and the map, since
                // the map is keyed by id.
                val tournamentId = tournament!!.tournamentId ?: continue
                val tPresenter = SoccerTournamentFilterPresenter(tournament, this)
                sectionTournaments.add(tPresenter)
                tournamentMap[tournamentId] = tPresenter
            }
        }
        restoreSelection(restoredSelection)
    }

    // Sums the matches of the selected tournaments and reports the total to the parent
    protected open fun notifyCountChanged() {
        // TreeSet drops entries that compare equal, so two selected ids whose models compare equal
        // are counted once.
        val selectedTournaments = TreeSet<MatchBaseTournamentModel?>()
        val alphabetTournaments = TreeSet<MatchBaseTournamentModel?>()
        for (id in tournamentMap.keys) {
            alphabetTournaments.add(tournamentMap[id]?.getItemData())
            if (getSelectedIdList().contains(id)) {
                selectedTournaments.add(tournamentMap[id]?.getItemData())
            }
        }
        var matchCount = 0
        for (tournament in selectedTournaments) {
            tournament ?: continue
            // Example: selected tournaments with 3 and 5 matches report 8. A null match_list adds
            // 0.
            matchCount += tournament.match_list?.size ?: 0
        }
        parent.onCountChanged(matchCount)
    }

    /**
     * Keeps the list free of duplicates. Adding an id already present does nothing, and removing
     * an absent id is harmless.
     */
    protected open fun updateSelection(id: String, selected: Boolean) {
        if (selected) {
            if (getSelectedIdList().contains(id)) {
                return
            }
            getSelectedIdList().add(id)
        } else {
            getSelectedIdList().remove(id)
        }
    }

    /**
     * Lets subclasses install a section list they build themselves.
     */
    protected fun setSections(sections: ArrayList<Any>?) {
        this.sections = sections
    }
}
