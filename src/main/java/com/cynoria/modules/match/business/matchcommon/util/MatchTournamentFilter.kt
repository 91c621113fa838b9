/*
 * Narrows a set of tournaments to the matches that fit the selected filter tab, without touching
 * the caller's set. Each private filter deep-copies the input with ObjectCopier, then walks every
 * tournament's match_list and removes the matches that fail one predicate. Tournaments stay in the
 * result even when their match_list ends up empty. filterByTab picks the predicate from the tab's
 * type string.
 */
package com.cynoria.modules.match.business.matchcommon.util

import com.cynoria.common.util.ObjectCopier
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

import java.util.TreeSet

object MatchTournamentFilter {

    private fun filterColorMatch(
        data: TreeSet<MatchBaseTournamentModel>?,
    ): TreeSet<MatchBaseTournamentModel> {
        // Null or empty input yields a fresh empty set, not null.
        if(data.isNullOrEmpty()) return TreeSet()
        // Copying first keeps the removals off the caller's data: a tournament holding match A
        // (isColorMatch true) and match B (false) comes back holding only A, while the original
        // still holds both.
        val list = ObjectCopier.deepCopy(data)
        list.forEach {
           it.match_list?.iterator()?.let { iterator ->
                while(iterator.hasNext()){
                    val item = iterator.next()
                    if(!item.isColorMatch){
                        iterator.remove()
                    }
                }
            }
        }
        return list
    }

    private fun filterNorthMatch(
        data: TreeSet<MatchBaseTournamentModel>?,
    ): TreeSet<MatchBaseTournamentModel> {
        if(data.isNullOrEmpty()) return TreeSet()
        val list = ObjectCopier.deepCopy(data)
        list.forEach {
            it.match_list?.iterator()?.let { iterator ->
                while(iterator.hasNext()){
                    val item = iterator.next()
                    if(!item.isNorthMatch){
                        iterator.remove()
                    }
                }
            }
        }
        return list
    }

    private fun filterByTournament(
        tournamentId:String?,
        data: TreeSet<MatchBaseTournamentModel>?,
    ): TreeSet<MatchBaseTournamentModel> {
        if(data.isNullOrEmpty()) return TreeSet()
        val list = ObjectCopier.deepCopy(data)
        list.forEach {
            it.match_list?.iterator()?.let { iterator ->
                while(iterator.hasNext()){
                    val item = iterator.next()
                    // Plain inequality, so a null tournamentId keeps only the matches whose
                    // tournamentId is also null.
                    if(item.tournamentId != tournamentId){
                        iterator.remove()
                    }
                }
            }
        }
        return list
    }

   private fun filterZcMatch(
        data: TreeSet<MatchBaseTournamentModel>?,
    ): TreeSet<MatchBaseTournamentModel> {
        if(data.isNullOrEmpty()) return TreeSet()
        val list = ObjectCopier.deepCopy(data)
        list.forEach {
            it.match_list?.iterator()?.let { iterator ->
                while(iterator.hasNext()){
                    val item = iterator.next()
                    if(!item.isZCMatch){
                        iterator.remove()
                    }
                }
            }
        }
        return list
    }

    fun filterByTab(
        filterTab: MatchFilterListModel,
        data: TreeSet<MatchBaseTournamentModel>?
    ): TreeSet<out MatchBaseTournamentModel>? {
        // Unrecognised types return the input itself, uncopied and possibly null; the four known
        // types never return null.
        return when (filterTab.type) {
            "jc" -> filterColorMatch(data)
            "zc" -> filterZcMatch(data)
            "bd" -> filterNorthMatch(data)
            "tournament" -> filterByTournament(filterTab.tournamentId,data)
            else -> data
        }
    }
}
