/*
 * Presenter for a soccer match's detail data, plugging soccer types into MatchDetailDataPresenter.
 * It supplies the request for the match id, the response class and the converter, and serves as
 * the converter's Reloadable callback.
 */
package com.cynoria.modules.match.business.soccer.detail.page

import com.cynoria.modules.match.business.matchcommon.detail.page.data.MatchDetailDataPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.Reloadable
import com.cynoria.modules.match.business.soccer.detail.model.FootballDataRequest
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailDataResp

class SoccerDetailPage(mMatchId: String?) : MatchDetailDataPresenter<MatchSoccerDetailDataResp>(mMatchId), Reloadable {


    /**
     * Reloading only resets the view's recycler view, and does nothing while view2 is null.
     */
    override fun reload() {
        view2?.resetRecyclerView()
    }

    /**
     * Each call creates a new loader that holds this presenter as its callback.
     */
    override fun getDataConverter(): SoccerDetailDataLoader {
        return SoccerDetailDataLoader(this)
    }

    override fun createRequest(matchId: String?): FootballDataRequest {
        return FootballDataRequest(matchId)
    }

    override fun getResultType(): Class<MatchSoccerDetailDataResp> {
        return MatchSoccerDetailDataResp::class.java
    }
}
