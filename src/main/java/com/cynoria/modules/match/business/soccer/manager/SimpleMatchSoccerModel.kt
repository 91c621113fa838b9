/*
 * A Parcelable snapshot of a match that holds only its id, tournament name, two team names and a
 * time string, so it can travel through Parcel-based channels. fromMatchModel builds it from a
 * MatchSoccerModel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.cynoria.modules.match.business.soccer.manager

import android.os.Parcel
import android.os.Parcelable
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel

class SimpleMatchSoccerModel constructor() : Parcelable {

    var matchId: String? = null

    var tournamentName: String? = null

    //主队名称
    var homeTeamName: String? = null

    //客队名称
    var awayTeamName: String? = null

    //比赛时间戳
    var timeTick: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Parcel constructor field by field; reordering one side alone
     * would shift values into the wrong fields on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(matchId)
        parcel.writeString(tournamentName)
        parcel.writeString(homeTeamName)
        parcel.writeString(awayTeamName)
        parcel.writeString(timeTick)
    }

    constructor(parcel: Parcel) : this() {
        matchId = parcel.readString()
        tournamentName = parcel.readString()
        homeTeamName = parcel.readString()
        awayTeamName = parcel.readString()
        timeTick = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<SimpleMatchSoccerModel> {
        override fun createFromParcel(parcel: Parcel): SimpleMatchSoccerModel {
            return SimpleMatchSoccerModel(parcel)
        }

        override fun newArray(size: Int): Array<SimpleMatchSoccerModel?> {
            return arrayOfNulls(size)
        }

        /**
         * A null model gives null, and a missing tournament or team info leaves that name null
         * instead of failing.
         */
        fun fromMatchModel(model : MatchSoccerModel?) : SimpleMatchSoccerModel?{
            if(model == null){
                return null
            }
            var newModel = SimpleMatchSoccerModel()
            newModel.matchId = model.matchId
            newModel.tournamentName = model.tournament?.cnAlias
            newModel.homeTeamName = model.homeInfo?.cnAlias
            newModel.awayTeamName = model.awayInfo?.cnAlias
            // The stored time is the string that genTimeTickStr produces, not a raw field.
            newModel.timeTick = model.genTimeTickStr()
            return newModel
        }
    }

}
