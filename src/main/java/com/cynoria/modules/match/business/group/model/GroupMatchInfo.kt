/*
 * Holds a group's bound match. Gson fills it from JSON through the SerializedName keys, and it is
 * passed between Android components as a Parcelable. The Parcel constructor reads the thirteen
 * string fields in exactly the order writeToParcel writes them, so adding, removing or reordering
 * a field means changing both lists together. The two status helpers read only the status field.
 */
package com.cynoria.modules.match.business.group.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupMatchInfo() : Parcelable {

    @SerializedName("sport_id")
    var sport_id: String? = null

    @SerializedName("match_id")
    var match_id: String? = null

    @SerializedName("match_time")
    var match_time: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("status_code")
    var status_code: String? = null

    @SerializedName("tournament_name")
    var tournament_name: String? = null

    @SerializedName("home_team_name")
    var home_team_name: String? = null

    @SerializedName("away_team_name")
    var away_team_name: String? = null

    // 是否主客队反转
    @SerializedName("tournament_reverse")
    var tournament_reverse: String? = null

    @SerializedName("home_logo")
    var home_logo: String? = null

    @SerializedName("away_logo")
    var away_logo: String? = null

    @SerializedName("match_text")
    var match_text: String? = null

    @SerializedName("match_color")
    var match_color: String? = null

    /**
     * CREATOR uses this secondary constructor. Each readString consumes the next value written, so
     * the order here is the parcel format.
     */
    constructor(parcel: Parcel) : this() {
        sport_id = parcel.readString()
        match_id = parcel.readString()
        match_time = parcel.readString()
        status = parcel.readString()
        status_code = parcel.readString()
        tournament_name = parcel.readString()
        home_team_name = parcel.readString()
        away_team_name = parcel.readString()
        tournament_reverse = parcel.readString()
        home_logo = parcel.readString()
        away_logo = parcel.readString()
        match_text = parcel.readString()
        match_color = parcel.readString()
    }

    // 比赛是否结束
    fun matchIsOver(): Boolean {
        // A null status or any other value returns false, both here and in matchIsPlaying.
        return status == "3"
    }

    // 比赛是否进行中
    fun matchIsPlaying(): Boolean {
        return status == "2"
    }

    /**
     * Null fields are written too, so readString returns null for them on the other side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sport_id)
        parcel.writeString(match_id)
        parcel.writeString(match_time)
        parcel.writeString(status)
        parcel.writeString(status_code)
        parcel.writeString(tournament_name)
        parcel.writeString(home_team_name)
        parcel.writeString(away_team_name)
        parcel.writeString(tournament_reverse)
        parcel.writeString(home_logo)
        parcel.writeString(away_logo)
        parcel.writeString(match_text)
        parcel.writeString(match_color)
    }

    /**
     * Zero flags: the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes this named companion as the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<GroupMatchInfo> {
        override fun createFromParcel(parcel: Parcel): GroupMatchInfo {
            return GroupMatchInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<GroupMatchInfo?> {
            return arrayOfNulls(size)
        }
    }
}
