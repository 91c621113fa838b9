package com.cynoria.modules.match.business.soccer.list.vhs

import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.common.util.DateUtils
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.collect.SoccerCollectListener
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.modules.match.business.soccer.model.SoccerShowState

@RenderedViewHolder(value = MatchSoccerListItemVh::class)
class MatchSoccerItemPresenter(model: MatchSoccerModel, listener: ListItemConfig?) :
    BaseSelfRefreshPresenter<MatchSoccerModel?>(model), Comparable<MatchSoccerItemPresenter> {
    
    var showState: SoccerShowState? = model.checkState()

    /**
     * 赛事 item 过滤器数据
     */
    var filterModel: MatchFilterListModel? = null
    
    val listener: ListItemConfig? = listener
    
    var extraTag: String? = null

    /**
     * 进球推送计时器，计时器时长为 3s。 3s 内的进球推送只保留最后一条
     */
    private var pushStartTime: Long? = null
    private var pendingPushTask: SoccerGoalPushTask? = null

    var highlighted: Boolean? = false
    var expanded: Boolean? = false
    var pinned: Boolean? = false
    var selected: Boolean? = false

    /** Read by the row's tap (ListItemOnBindClickListener): an expandable row hands the tap to its list config, a disabled one opens nothing. */
    var isExpandable: Boolean = false
    var isDisabled: Boolean = false

    private fun resetPushTimer() {
        pushStartTime = null
        pendingPushTask = null
    }

    /**
     * Drops any pending goal push and restarts the 3 s window, so only the latest task within it
     * survives.
     */
    fun schedulePushTask(newTask: SoccerGoalPushTask) {
        resetPushTimer()
        this.pushStartTime = DateUtils.currentTimeMillis()
        this.pendingPushTask = newTask
    }

    fun getPendingPushTask(): SoccerGoalPushTask? {
        return pendingPushTask
    }

    /**
     * 如果存在则返回剩余的时长，否则返回 -1
     */
    fun computeRemainingPushTime(currentTime: Long): Long {
        if (pushStartTime == null) {
            return -1
        }
        // Example: started at 10000, now 11200 gives 3000 - 1200 = 1800 ms left; at 13000 or later
        // the timer is cleared.
        val executeDelay = 3000
        val remainTime = executeDelay - (currentTime - pushStartTime!!)
        if (remainTime <= 0) {
            // Clearing here drops the expired task, so getPendingPushTask returns null afterwards.
            resetPushTimer()
            return -1
        }
        return remainTime
    }

    /**
     * Reacts only to changes for this item's match id, then updates the model flag and redraws the
     * row.
     */
    private val collectListener: SoccerCollectListener = SoccerCollectListener { id, collect ->
        if (id == itemData?.matchId) {
            itemData?.isCollect = collect
            refreshSelf()
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // Registered on bind and removed on unbind with the same match id and listener instance;
        // keep both calls paired.
        MatchSoccerCollectManager.getInstance().addCollectListener(itemData?.matchId, collectListener)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchSoccerCollectManager.getInstance().removeCollectListener(itemData?.matchId, collectListener)
    }

    /**
     * Order: playing, then not started, then over, then other states. Within one state, items that
     * share filter type jc, bd or zc use that type's number; otherwise start time, then tournament
     * level. Equal match ids compare as 0; any other tie falls to the match id.
     */
    public override fun compareTo(other: MatchSoccerItemPresenter): Int {
        if (this.itemData?.matchId == other.itemData?.matchId) {
            return 0
        }
        val byId = compareValues(itemData?.matchId, other.itemData?.matchId)
        // Both models must be non-null past this point, or this throws.
        val state = itemData!!.checkState()
        val otherState = other.itemData!!.checkState()
        if (state != otherState) {
            when (state) {
                SoccerShowState.SHOW_STATE_PLAYING ->  // 进行中的赛事优先级最高
                    return -1

                SoccerShowState.SHOW_STATE_NO_START ->  // 未开赛仅次于进行中的赛事
                    if (otherState == SoccerShowState.SHOW_STATE_PLAYING) {
                        return 1
                    }

                SoccerShowState.SHOW_STATE_OVER ->  // 已结束赛事优先级次低
                    if (otherState == SoccerShowState.SHOW_STATE_PLAYING || otherState == SoccerShowState.SHOW_STATE_NO_START) {
                        return 1
                    }

                else -> return 1
            }
            // Reached when this state ranks ahead of the other, e.g. not started against over.
            return -1
        }

        val startTime = itemData!!.startTime
        val otherStartTime = other.itemData!!.startTime
        // Earlier start first. On a tie, the higher second character of color_no comes first, then
        // the number from index 2 ascending. Example: "a3012" against "a2005" puts the first ahead
        // because '3' > '2'.
        if (filterModel?.type == "jc" && other.filterModel?.type == "jc") {
            return if (startTime != null && otherStartTime != null) {
                if (startTime > otherStartTime) {
                    1
                } else if (startTime < otherStartTime) { // 如果开赛时间晚于另一场比赛，优先级较低，开赛时间早的赛事优先级较高
                    -1
                } else {
                    // 如果开赛时间一样，按照比赛场次排序
                    val firstNumber = itemData!!.color_no
                    val otherNumber = other.itemData!!.color_no
                    // Numbers of length 2 or less fall through to the match id.
                    if (!firstNumber.isNullOrEmpty() && !otherNumber.isNullOrEmpty() && firstNumber.length > 2 && otherNumber.length > 2) {
                        val firstCh = firstNumber.get(1)
                        val otherCh = otherNumber.get(1)
                        if (firstCh > otherCh) { // 按照第二个字符表示的场次排序
                            -1
                        } else if (firstCh < otherCh) { // 按照第二个字符表示的场次排序
                            1
                        } else {
                            val firstChInt =
                                firstNumber.substring(2).toIntOrNull()
                            val otherChInt =
                                otherNumber.substring(2).toIntOrNull()
                            if (firstChInt != null && otherChInt != null) {
                                firstChInt.compareTo(otherChInt)
                            } else {
                                byId
                            }
                        }
                    } else {
                        byId
                    }
                }
            } else {
                byId
            }
        }
        // Ordered only by the integer after the first two characters of northNo, ascending. Start
        // time is not used. Example: "ab07" reads as 7.
        if (filterModel?.type == "bd" && other.filterModel?.type == "bd") {
            val firstNumber = itemData!!.northNo
            val otherNumber = other.itemData!!.northNo
            var compareResult =
                (if (!firstNumber.isNullOrEmpty() && !otherNumber.isNullOrEmpty() && firstNumber.length > 2 && otherNumber.length > 2) {
                    val firstChInt =
                        firstNumber.substring(2).toIntOrNull()
                    val otherChInt =
                        otherNumber.substring(2).toIntOrNull()
                    if (firstChInt != null && otherChInt != null) {
                        firstChInt.compareTo(otherChInt)
                    } else {
                        byId
                    }
                } else {
                    byId
                })
            return compareResult
        }

        // Same rule as bd, read from soccerColorNo.
        if (filterModel?.type == "zc" && other.filterModel?.type == "zc") {
            val firstNumber = itemData!!.soccerColorNo
            val otherNumber = other.itemData!!.soccerColorNo
            var compareResult =
                (if (!firstNumber.isNullOrEmpty() && !otherNumber.isNullOrEmpty() && firstNumber.length > 2 && otherNumber.length > 2) {
                    val firstChInt =
                        firstNumber.substring(2).toIntOrNull()
                    val otherChInt =
                        otherNumber.substring(2).toIntOrNull()
                    if (firstChInt != null && otherChInt != null) {
                        firstChInt.compareTo(otherChInt)
                    } else {
                        byId
                    }
                } else {
                    byId
                })
            return compareResult
        }
        // Used for mixed or other filter types.
        if (startTime != null && otherStartTime != null) {
            if (startTime > otherStartTime) {
                return 1
            }
            if (startTime < otherStartTime) { // 如果开赛时间晚于另一场比赛，优先级较低，开赛时间早的赛事优先级较高
                return -1
            }
            // 如果开赛时间一样，按照联赛等级排序
            val first = itemData?.tournament?.level
            val second = other.itemData?.tournament?.level
            if (first != null && second != null) {
                if (first.compareTo(second) > 0) {
                    return 1
                } else if (first.compareTo(second) < 0) {
                    return -1
                } else {
                    first.compareTo(second)
                }
            }
        } else {
            // A missing start time throws in debug builds; otherwise the item without one sorts
            // after the other.
            if (BuildInfoState.isDebug()) {
                throw IllegalStateException("match model has none start time ")
            }
            return if (startTime == null && otherStartTime == null) byId else if (startTime == null) 1 else -1
        }
        return byId
    }

    // Names the list row (MatchSoccerListItemVh) reads.
    val listItemConfig: ListItemConfig? get() = listener

    /** Shown on the bind-match page of a group room: the row offers 添加/已添加 instead of the star. */
    var isGroupMatch: Boolean = false

    var isSpecialMatch: Boolean = false

    /** The match already bound to the group room, marked 已添加. */
    var selectedMatchId: String? = null

    fun setMatchId(matchId: String?) {
        selectedMatchId = matchId
    }

    var isNoteEnabled: Boolean = false

    var isNoteVisible: Boolean = false

    val goalPushTask: SoccerGoalPushTask? get() = getPendingPushTask()

    fun delayMillisUntil(currentTime: Long): Long = computeRemainingPushTime(currentTime)

    /** The instant page's name of [schedulePushTask]. */
    fun updateGoal(task: SoccerGoalPushTask) = schedulePushTask(task)

    /** Follows the match if it isn't followed (1), else unfollows it (0). */
    fun toggleCollect() {
        val state = if (itemData?.isCollect == 1) 0 else 1
        MatchSoccerCollectManager.getInstance().updateCollect(itemData?.matchId, state, null)
    }

    /** What the list manager sets on each row it builds (SoccerMatchListManager.parseResponse): the bind page
     *  passes its groupBind, bound match id and inMatch flags as select mode, date info and on-sale, which are
     *  the row's [isGroupMatch], [selectedMatchId] and [isSpecialMatch]; the live and followed lists pass
     *  first = true (the row has a note: [isNoteEnabled]) and, as duplicate, whether their notes are shown
     *  ([isNoteVisible]). */
    var selectMode: Boolean?
        get() = isGroupMatch
        set(value) { isGroupMatch = value == true }
    var dateInfo: String?
        get() = selectedMatchId
        set(value) { selectedMatchId = value }
    var onSale: Boolean?
        get() = isSpecialMatch
        set(value) { isSpecialMatch = value == true }
    var first: Boolean?
        get() = isNoteEnabled
        set(value) { isNoteEnabled = value == true }
    var duplicate: Boolean?
        get() = isNoteVisible
        set(value) { isNoteVisible = value == true }
}
