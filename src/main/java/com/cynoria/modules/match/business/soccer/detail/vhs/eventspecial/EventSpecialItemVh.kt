/*
 * Fills one row of the soccer match event list from an EventSpecialPresenter. onBind writes the
 * time and both scores and shows the host side, the guest side or both. It then resets every
 * player row to visible and passes the presenter, plus that side's six views, to one bind helper
 * chosen by typeId. Each helper sets the first row's icon and title, then either hides the second
 * row or fills it. Titles fall back to the presenter's host or guest name when a player name is
 * null, and each helper reads itemData from the presenter itself.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.common.util.CharSequenceUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * Row holder built on BaseVh with the event item layout; it keeps no per-row state, so everything
 * shown comes from the presenter passed to onBind.
 */
class EventSpecialItemVh(val context: Context, vp: ViewGroup): BaseVh<EventSpecialPresenter>(context, vp, R.layout.match_soccer_detail_event_item) {

    private val mVerticalLineMinHeight = DpiUtil.dp2px(12f)

    override fun onBind(presenter: EventSpecialPresenter?, position: Int) {

        // A null presenter gives null data, so the three texts below are cleared and both the host
        // and guest flags come out false.
        val data = presenter?.itemData

        // The time and the score fields go straight into the TextViews; a null value leaves that
        // TextView empty.
        containerView!!.findViewById<TextView>(R.id.eventTimePlayed).text = data?.getTimePlayed()
        containerView!!.findViewById<TextView>(R.id.hostScore).text = data?.homeScore
        containerView!!.findViewById<TextView>(R.id.guestScore).text = data?.awayScore

        // Comparing with true turns a null result into false. Host and guest are worked out
        // separately, so a row can show both sides, one side or neither.
        val host = data?.isHost() == true
        val guest = data?.isGuest() == true

        containerView!!.findViewById<View>(R.id.hostContentFrame).visibility = if (host) View.VISIBLE else View.GONE
        containerView!!.findViewById<View>(R.id.guestContentFrame).visibility = if (guest) View.VISIBLE else View.GONE

        // All four player rows are made visible on every bind because most helpers hide the second
        // row, and this holder may next be bound to an event that needs it.
        containerView!!.findViewById<LinearLayout>(R.id.hostP1Frame).visibility = View.VISIBLE
        containerView!!.findViewById<LinearLayout>(R.id.hostP2Frame).visibility = View.VISIBLE

        containerView!!.findViewById<LinearLayout>(R.id.guestP1Frame).visibility = View.VISIBLE
        containerView!!.findViewById<LinearLayout>(R.id.guestP2Frame).visibility = View.VISIBLE

        val typeId = data?.typeId

        // Only the five typeId values below set icons and titles; for any other value, or a null
        // presenter or typeId, the rows keep the icons and titles they already had.
        if (presenter != null && typeId != null) {
            when (typeId) {
                "9" -> {
                    // When host is false the guest views are filled even if isGuest is also false;
                    // in that case guestContentFrame is already GONE, so the filled views stay
                    // hidden.
                    if (host) {
                        bindGoalType(true, presenter,
                            containerView?.findViewById(R.id.hostP1Frame),
                            containerView?.findViewById(R.id.hostP1Icon),
                            containerView?.findViewById(R.id.hostP1Title),
                            containerView?.findViewById(R.id.hostP2Frame),
                            containerView?.findViewById(R.id.hostP2Icon),
                            containerView?.findViewById(R.id.hostP2Title))
                    } else {
                        bindGoalType(false, presenter,
                            containerView?.findViewById(R.id.guestP1Frame),
                            containerView?.findViewById(R.id.guestP1Icon),
                            containerView?.findViewById(R.id.guestP1Title),
                            containerView?.findViewById(R.id.guestP2Frame),
                            containerView?.findViewById(R.id.guestP2Icon),
                            containerView?.findViewById(R.id.guestP2Title))
                    }
                }
                "18" -> {
                    if (host) {
                        bindYellow(true, presenter,
                            containerView?.findViewById(R.id.hostP1Frame),
                            containerView?.findViewById(R.id.hostP1Icon),
                            containerView?.findViewById(R.id.hostP1Title),
                            containerView?.findViewById(R.id.hostP2Frame),
                            containerView?.findViewById(R.id.hostP2Icon),
                            containerView?.findViewById(R.id.hostP2Title))
                    } else {
                        bindYellow(false, presenter,
                            containerView?.findViewById(R.id.guestP1Frame),
                            containerView?.findViewById(R.id.guestP1Icon),
                            containerView?.findViewById(R.id.guestP1Title),
                            containerView?.findViewById(R.id.guestP2Frame),
                            containerView?.findViewById(R.id.guestP2Icon),
                            containerView?.findViewById(R.id.guestP2Title))
                    }
                }
                "21" ->{
                    if (host) {
                        bindY2R(true, presenter,
                            containerView?.findViewById(R.id.hostP1Frame),
                            containerView?.findViewById(R.id.hostP1Icon),
                            containerView?.findViewById(R.id.hostP1Title),
                            containerView?.findViewById(R.id.hostP2Frame),
                            containerView?.findViewById(R.id.hostP2Icon),
                            containerView?.findViewById(R.id.hostP2Title))
                    } else {
                        bindY2R(false, presenter,
                            containerView?.findViewById(R.id.guestP1Frame),
                            containerView?.findViewById(R.id.guestP1Icon),
                            containerView?.findViewById(R.id.guestP1Title),
                            containerView?.findViewById(R.id.guestP2Frame),
                            containerView?.findViewById(R.id.guestP2Icon),
                            containerView?.findViewById(R.id.guestP2Title))
                    }
                }
                "22" -> {
                    if (host) {
                        bindRed(true, presenter,
                            containerView?.findViewById(R.id.hostP1Frame),
                            containerView?.findViewById(R.id.hostP1Icon),
                            containerView?.findViewById(R.id.hostP1Title),
                            containerView?.findViewById(R.id.hostP2Frame),
                            containerView?.findViewById(R.id.hostP2Icon),
                            containerView?.findViewById(R.id.hostP2Title))
                    } else {
                        bindRed(false, presenter,
                            containerView?.findViewById(R.id.guestP1Frame),
                            containerView?.findViewById(R.id.guestP1Icon),
                            containerView?.findViewById(R.id.guestP1Title),
                            containerView?.findViewById(R.id.guestP2Frame),
                            containerView?.findViewById(R.id.guestP2Icon),
                            containerView?.findViewById(R.id.guestP2Title))
                    }
                }

                "23" -> {
                    if (host) {
                        bindPlayChange(true, presenter,
                            containerView?.findViewById(R.id.hostP1Frame),
                            containerView?.findViewById(R.id.hostP1Icon),
                            containerView?.findViewById(R.id.hostP1Title),
                            containerView?.findViewById(R.id.hostP2Frame),
                            containerView?.findViewById(R.id.hostP2Icon),
                            containerView?.findViewById(R.id.hostP2Title))
                    } else {
                        bindPlayChange(false, presenter,
                            containerView?.findViewById(R.id.guestP1Frame),
                            containerView?.findViewById(R.id.guestP1Icon),
                            containerView?.findViewById(R.id.guestP1Title),
                            containerView?.findViewById(R.id.guestP2Frame),
                            containerView?.findViewById(R.id.guestP2Icon),
                            containerView?.findViewById(R.id.guestP2Title))
                    }
                }
            }
        }
    }

    /**
     * Hides the second row and shows the player name beside the icon, or the side's team name when
     * getPlayerName() returns null; of the row views, only frame2, icon1 and title1 are touched.
     */
    private fun bindY2R(
        isHost: Boolean,
        presenter: EventSpecialPresenter,
        frame1: LinearLayout?,
        icon1: ImageView?,
        title1: TextView?,
        frame2: LinearLayout?,
        icon2: ImageView?,
        title2: TextView?
    ) {

        frame2?.visibility = View.GONE
        val teamName = if (isHost) {
            presenter.hostName
        } else {
            presenter.guestName
        }
        // 双黄转红
        icon1?.setImageResource(R.mipmap.match_detail_live_icon_y2r)
        title1?.text = presenter.itemData?.getPlayerName() ?: teamName

    }


    /**
     * Same steps as bindY2R with a different icon: the second row is hidden and the single title
     * falls back to the side's team name.
     */
    private fun bindYellow(
        isHost: Boolean,
        presenter: EventSpecialPresenter,
        frame1: LinearLayout?,
        icon1: ImageView?,
        title1: TextView?,
        frame2: LinearLayout?,
        icon2: ImageView?,
        title2: TextView?
    ) {

        frame2?.visibility = View.GONE
        icon1?.setImageResource(R.mipmap.match_detail_live_yellow_icon)
        val teamName = if (isHost) {
            presenter.hostName
        } else {
            presenter.guestName
        }
        title1?.text = presenter.itemData?.getPlayerName() ?: teamName

    }


    /**
     * Same steps as bindYellow with a different icon; the isHost argument only decides whether
     * hostName or guestName is the fallback title.
     */
    private fun bindRed(
        isHost: Boolean,
        presenter: EventSpecialPresenter,
        frame1: LinearLayout?,
        icon1: ImageView?,
        title1: TextView?,
        frame2: LinearLayout?,
        icon2: ImageView?,
        title2: TextView?
    ) {

        frame2?.visibility = View.GONE
        icon1?.setImageResource(R.mipmap.match_detail_live_red_icon)
        val teamName = if (isHost) {
            presenter.hostName
        } else {
            presenter.guestName
        }
        title1?.text = presenter.itemData?.getPlayerName() ?: teamName

    }


    /**
     * Leaves frame2 visible as onBind set it, so two rows show: the first pairs the change-in icon
     * with getPlayerName() and the second pairs the change-out icon with getPlayerName2(), each
     * falling back to the same team name on its own.
     */
    private fun bindPlayChange(
        isHost: Boolean,
        presenter: EventSpecialPresenter,
        frame1: LinearLayout?,
        icon1: ImageView?,
        title1: TextView?,
        frame2: LinearLayout?,
        icon2: ImageView?,
        title2: TextView?
    ) {

        val data = presenter.itemData

        val teamName = if (isHost) {
            presenter.hostName
        } else {
            presenter.guestName
        }

        icon1?.setImageResource(R.mipmap.match_soccer_event_player_change_in)
        title1?.text = data?.getPlayerName()  ?: teamName

        icon2?.setImageResource(R.mipmap.match_soccer_event_player_change_out)
        title2?.text = data?.getPlayerName2() ?: teamName
    }

    /**
     * Chooses the icons by goalType: "4" and "2" each get their own icon and a single row. Every
     * other value, null included, gets the ball icon and shows a second row only when a second
     * name is present.
     */
    private fun bindGoalType(
        isHost: Boolean,
        presenter: EventSpecialPresenter,
        frame1: LinearLayout?,
        icon1: ImageView?,
        title1: TextView?,
        frame2: LinearLayout?,
        icon2: ImageView?,
        title2: TextView?
    ) {

        // teamName is the fallback title for whichever row has no player name.
        val teamName = if (isHost) {
            presenter.hostName
        } else {
            presenter.guestName
        }

        val data = presenter.itemData

        val goalType = data?.goalType

        when (goalType) {
            "4" -> {
                icon1?.setImageResource(R.mipmap.scoore_gold_point_icon)
                title1?.text = data?.getPlayerName() ?: teamName
                frame2?.visibility = View.GONE
            }
            "2" -> {
                icon1?.setImageResource(R.mipmap.score_outs_live_word_point_failed)
                title1?.text = data?.getPlayerName() ?: teamName
                frame2?.visibility = View.GONE
            }
            else -> {

                // Both names are read once here so the check and the titles below use the same
                // values.
                val name1 = data?.getPlayerName()
                val name2 = data?.getPlayerName2()

                // Example: name1 "A" and a non-empty name2 "B" give two rows, ball with A then
                // assist with B. A null or empty name2 hides the second row and leaves only the
                // ball row; a null name1 shows teamName in the first row either way.
                if (CharSequenceUtils.isNotEmpty(name2)) {
                    // 进球带助攻
                    // 进球
                    icon1?.setImageResource(R.mipmap.match_detail_live_icon_ball)
                    title1?.text = name1 ?: teamName

                    frame2?.visibility = View.VISIBLE
                    // 助攻
                    icon2?.setImageResource(R.mipmap.match_soccer_event_ball_in_assist)
                    title2?.text = name2 ?: teamName
                } else {
                    frame1?.visibility = View.VISIBLE
                    // 进球 没助攻
                    icon1?.setImageResource(R.mipmap.match_detail_live_icon_ball)
                    title1?.text = name1 ?: teamName

                    frame2?.visibility = View.GONE

                }
            }
        }
    }



}
