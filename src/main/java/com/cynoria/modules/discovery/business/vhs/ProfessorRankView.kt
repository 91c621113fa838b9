/*
 * Callback contract for a view receiving a professor rank list with a type; either may be null.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.modules.discovery.business.model.DiscoveryProfessorRankBean

interface ProfessorRankView {

    fun showProfessorRank(professorRankList: List<DiscoveryProfessorRankBean>?, type: String?)

}
