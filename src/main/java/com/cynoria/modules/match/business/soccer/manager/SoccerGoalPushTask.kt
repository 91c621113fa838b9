/*
 * A Parcelable record of one match's score change: a match snapshot, the old and new host and
 * guest scores, and optional red-card change flags. The two is*ScoreChanged checks compare old
 * against new for one side each. writeToParcel and the Parcel constructor must use the same
 * sequence: the model, four ints, then two nullable Booleans.
 */
package com.cynoria.modules.match.business.soccer.manager

import android.os.Parcel
import android.os.Parcelable

class SoccerGoalPushTask constructor(
    val newModel : SimpleMatchSoccerModel?,
    val oldHostScore : Int,
    val newHostScore : Int,
    val oldGuestScore : Int,
    val newGuestScore : Int,
    val hostRedChange : Boolean? = null,
    val guestRedChange : Boolean? = null
) : Parcelable {

    /**
     * Example: old 1 and new 2 give true, and equal scores give false.
     */
    fun isGuestScoreChanged(): Boolean {
        return oldGuestScore != newGuestScore
    }

    fun isHostScoreChanged() : Boolean{
        return oldHostScore != newHostScore
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two red-card flags are left out of this text.
     */
    override fun toString(): String {
        return "SoccerGoalPushTask(newModel=$newModel, oldHostScore=$oldHostScore, newHostScore=$newHostScore, oldGuestScore=$oldGuestScore, newGuestScore=$newGuestScore)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(newModel, flags)
        parcel.writeInt(oldHostScore)
        parcel.writeInt(newHostScore)
        parcel.writeInt(oldGuestScore)
        parcel.writeInt(newGuestScore)
        // writeValue keeps null apart from false, so a missing flag reads back as null.
        parcel.writeValue(hostRedChange)
        parcel.writeValue(guestRedChange)
    }

    /**
     * The arguments follow writeToParcel's order, and as? turns any value that is not a Boolean
     * into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<SimpleMatchSoccerModel>(SimpleMatchSoccerModel::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    companion object CREATOR : Parcelable.Creator<SoccerGoalPushTask> {

        override fun createFromParcel(parcel: Parcel): SoccerGoalPushTask {
            return SoccerGoalPushTask(parcel)
        }

        override fun newArray(size: Int): Array<SoccerGoalPushTask?> {
            return arrayOfNulls(size)
        }
    }


}
