/*
 * Gson-mapped match event with its type, side, players, score and elapsed time, all held as
 * strings. The companion's validate drops events whose type is not one of the five listed codes,
 * or that lack a field the code checks. It also supplies the generic list types that Gson needs to
 * decode an array of events. The accessors turn empty player names into null, map belongTeam to
 * host or guest, and turn time in seconds into a minute label.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.cynoria.common.util.StringUtils
import java.lang.reflect.Type

@Keep
class EventSpecialModel {
    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("belong_team")
    var belongTeam: String? = null

    @SerializedName("player_name")
    private var playerName: String? = null

    @SerializedName("player_id")
    var playerId: String? = null

    @SerializedName("event_id")
    var eventId: String? = null

    @SerializedName("goal_type")
    var goalType: String? = null

    @SerializedName("home_score")
    var homeScore: String? = null

    @SerializedName("away_score")
    var awayScore: String? = null

    @SerializedName("time")
    var time: String? = null

    @SerializedName("player_id2")
    var playerId2: String? = null

    @SerializedName("player_name2")
    private var playerName2: String? = null

    /**
     * Turns an empty name into null, so callers need only a null check; setPlayerName stores
     * whatever it is given.
     */
    fun getPlayerName(): String? {
        return playerName.takeIf { !it.isNullOrEmpty() }
    }

    fun setPlayerName(value: String?) {
        playerName = value
    }

    /**
     * Applies the same empty-to-null rule to the second player's name.
     */
    fun getPlayerName2(): String? {
        return playerName2.takeIf { !it.isNullOrEmpty() }
    }

    fun setPlayerName2(value: String?) {
        playerName2 = value
    }

    /**
     * belongTeam "1" means host and "2" means guest; null or any other value makes both checks
     * false.
     */
    fun isHost(): Boolean = belongTeam == "1"

    fun isGuest(): Boolean = belongTeam == "2"

    /** Elapsed time in seconds shown as minutes, e.g. "12'". */
    fun getTimePlayed(): String? {
        // Returns null when time is null or StringUtils.parseIntOrNull cannot read it.
        val t = StringUtils.parseIntOrNull(time) ?: return null
        // Adding 60 before dividing counts a started minute: 0 to 59 seconds give "1'", and 725
        // gives 785 / 60 = 13, so "13'".
        return "${(t.toInt() + 60) / 60}\'"
    }

    companion object {
        const val EVENT_TYPE_GOAL = "9"
        const val EVENT_TYPE_YELLOW = "18"
        const val EVENT_TYPE_Y2R = "21"
        const val EVENT_TYPE_RED = "22"
        const val EVENT_TYPE_PLAYER_CHANGE = "23"
        const val GOAL_TYPE_IN = "1"
        const val GOAL_TYPE_SELF = "2"
        const val GOAL_TYPE_HEAD = "3"
        const val GOAL_TYPE_POINT = "4"

        /** Returns the model only if it is a supported event with team and time set. */
        fun validate(model: EventSpecialModel?): EventSpecialModel? {
            if (model == null) return null
            val id = model.typeId
            // A goal event also needs a non-empty goalType, though its value is not checked
            // against the GOAL_TYPE constants; an empty or null typeId is rejected for every type.
            if (TextUtils.isEmpty(id) || (id == EVENT_TYPE_GOAL && TextUtils.isEmpty(model.goalType))) return null
            // Only the five listed type codes pass.
            if (id !in listOf(
                    EVENT_TYPE_GOAL, EVENT_TYPE_YELLOW, EVENT_TYPE_Y2R,
                    EVENT_TYPE_RED, EVENT_TYPE_PLAYER_CHANGE,
                )
            ) return null
            // Only null is tested, so an empty belongTeam or time string still passes.
            if (model.belongTeam == null || model.time == null) return null
            return model
        }

        /**
         * The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
         * decode a JSON array into EventSpecialModel items.
         */
        fun eventListType(): Type = object : TypeToken<List<EventSpecialModel>>() {}.type

        /** The same list type as a TypeToken, the form the detail presenter passes to syncRequest. */
        fun listType() = object : TypeToken<MutableList<EventSpecialModel>>() {}
    }
}
