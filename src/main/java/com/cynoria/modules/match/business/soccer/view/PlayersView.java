/*
 * Binds the players of one formation line to a row of up to five PlayerView slots and shows only
 * the slots that end up holding a player. The constructors inflate a layout that supplies the
 * slots. setValue then picks the line given by homeOrAway (1 to 4), reads that line's player count
 * from the lineups strings, and matches each player's position string against a number that starts
 * at 2 and runs on across earlier lines. The isHomeAway flag decides whether matched players fill
 * the slots from slot 0 upward in position order or from the highest used slot downward. setValue
 * relies on the inflation done at construction, because it looks the slots up by id each time it
 * runs.
 */
package com.cynoria.modules.match.business.soccer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynoria.modules.R;
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerInfo;

import java.util.List;

/**
 * Declares no fields of its own, so all state lives in the inflated PlayerView children. Repeated
 * setValue calls therefore act on the same five slot instances.
 */
public class PlayersView extends FrameLayout {

    /**
     * Passes null attributes on, so every way of building the view ends in the three-argument
     * constructor, where the layout is inflated.
     */
    public PlayersView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Passes 0 as the default style attribute. This is the form the framework uses when the view
     * is declared in an XML layout, and it still reaches the inflation step.
     */
    public PlayersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view must be built through this chain before setValue is called. The lookups by id only
     * succeed once the layout's children are attached.
     */
    public PlayersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views directly as children of this
        // FrameLayout. Without this step findViewById in setValue would return null for every
        // slot, and the first setName call would throw a NullPointerException.
        LayoutInflater.from(getContext()).inflate(R.layout.score_vscore_view_live_lineup_players, this);
    }

    /**
     * Thin wrapper over findViewById that searches this view's own subtree and returns null for an
     * id not found there. setValue casts its result to PlayerView, so the layout must declare
     * viewPlayer0 to viewPlayer4 as PlayerView or the cast throws ClassCastException.
     */
    public View findChildView(int id) {
        return findViewById(id);
    }

    public void setValue(List<SoccerPlayerInfo> playerInfoList, List<String> lineups, int homeOrAway, boolean isHomeAway, ScoreTextListener lineupCallback) {
        // All five slots are fetched on every call, but each case binds and toggles only the first
        // count slots. For a two-player line, slots 2 to 4 keep whatever content and visibility
        // they had before. No slot is cleared first, so whether an unmatched slot is hidden
        // depends on what its getPlayerInfo returns after earlier binds.
        PlayerView playerView0 = (PlayerView) findChildView(R.id.viewPlayer0);
        PlayerView playerView1 = (PlayerView) findChildView(R.id.viewPlayer1);
        PlayerView playerView2 = (PlayerView) findChildView(R.id.viewPlayer2);
        PlayerView playerView3 = (PlayerView) findChildView(R.id.viewPlayer3);
        PlayerView playerView4 = (PlayerView) findChildView(R.id.viewPlayer4);
        // The first line has no offset, so its players are the ones whose position is "2" up to
        // "1" plus the count. Positions are compared as exact strings, so "2" matches but "02" or
        // " 2" would not. Here the first lineups entry is only a switch key and is never parsed,
        // so a non-numeric value simply matches no case.
        if (1 == homeOrAway) {
            // The switch on a String uses equals on the count text. A count of "3" selects the
            // three-slot branch, and so on up to "5".
            switch (lineups.get(0)) {
                case "1":
                    // A one-player line sends the player at position "2" to slot 0 whatever
                    // isHomeAway is, since a single slot has no order to reverse.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if ("2".equals(soccerPlayerInfo.getPosition())) {
                            // Every matching player triggers another setName call, so if two
                            // players share position "2", the one later in the list is bound last.
                            playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                    }
                    // Visibility is decided by reading back from the slot rather than by tracking
                    // whether a match happened in the loop: a null getPlayerInfo hides it with
                    // GONE, so it also takes no layout space.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    break;
                // For two players, positions "2" and "3" are compared. When isHomeAway is true,
                // "2" goes to slot 0 and "3" to slot 1. When it is false, the order reverses: "2"
                // to slot 1 and "3" to slot 0. Every case follows the rule that the i-th position
                // lands in slot i or in slot count-1-i.
                case "2":
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if ("2".equals(soccerPlayerInfo.getPosition())) {
                            // isHomeAway true keeps the ascending order; false mirrors the row.
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        // Separate if statements rather than else-if are used, but each player's
                        // position is a single value, so at most one branch fires per player.
                        if ("3".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    // Only slots 0 and 1 are toggled; slots 2 to 4 are left as they were.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    break;
                // For three players, positions "2" to "4" are compared. Position "2" goes to slot
                // 0 or slot 2, and position "4" goes to slot 2 or slot 0, depending on isHomeAway.
                case "3":
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if ("2".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if ("3".equals(soccerPlayerInfo.getPosition())) {
                            // The middle position needs no isHomeAway test, because reversing
                            // three slots leaves the centre slot 1 in place.
                            playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        // The last position of the three takes the slot that position "2" does
                        // not, so the two ends swap when isHomeAway is false.
                        if ("4".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    // All three slots this line uses are shown or hidden by the same null check.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    break;
                // For four players, positions "2" to "5" are compared. With isHomeAway false, "2"
                // goes to slot 3, "3" to slot 2, "4" to slot 1 and "5" to slot 0. With it true,
                // each goes to the slot of its own rank. An even count has no fixed centre, so
                // every position has both branches.
                case "4":
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if ("2".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        // Position "3" lands in slot 1 or slot 2, the two inner slots, so they
                        // swap when the row is mirrored.
                        if ("3".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if ("4".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        // The highest position of the line lands at the opposite end from position
                        // "2".
                        if ("5".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    // Four slots are toggled here; slot 4 is left untouched.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    break;
                // For five players, positions "2" to "6" are compared and all five slots are used.
                // With isHomeAway false, "2" goes to slot 4 and "6" to slot 0. Position "4" is the
                // centre and always lands in slot 2.
                case "5":
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if ("2".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if ("3".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if ("4".equals(soccerPlayerInfo.getPosition())) {
                            // Centre of an odd line, the same for both orderings: count-1-i equals
                            // i when i is 2 and count is 5.
                            playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        if ("5".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        // Position "6" is the highest one this branch reads, so a first line can
                        // never bind more than five players here.
                        if ("6".equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    // Every slot is checked in this branch, so the whole row reflects this call's
                    // bindings.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    if (null == playerView4.getPlayerInfo()) {
                        playerView4.setVisibility(GONE);
                    } else {
                        playerView4.setVisibility(VISIBLE);
                    }
                    break;
            }
        } else if (2 == homeOrAway) {
            // positions of this line follow those of the earlier lines
            int positionOffset = Integer.parseInt(lineups.get(0));
            // The count for the second line is the second lineups entry, and positions start right
            // after the first line's. For example, with lineups ["4","4","2"] and homeOrAway 2,
            // positionOffset is 4 and case "4" compares positions "6" to "9". With isHomeAway
            // true, 6 goes to slot 0 and 9 to slot 3. With it false, 6 goes to slot 3 and 9 to
            // slot 0.
            switch (lineups.get(1)) {
                case "1":
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        // The expected position is rebuilt as a decimal string for each player and
                        // each comparison. It matches only if getPosition returns that exact text.
                        // With an offset of 4 this is "6".
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }

                    }
                    // Same visibility rule as the first line: only slot 0 is touched for a
                    // single-player line.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    break;
                case "2":
                    // For two players, the compared positions are offset+2 and offset+3. With
                    // lineups ["3","2"] these are "5" and "6", sent to slots 0 and 1 or reversed.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    break;
                case "3":
                    // For three players, offset+2 to offset+4 are compared, and offset+3 always
                    // takes the centre slot 1. With an offset of 4 that is "6", "7" and "8", with
                    // "7" fixed in the middle.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    break;
                case "4":
                    // For four players, offset+2 to offset+5 go to slots 0 to 3 in order, or to
                    // slots 3 down to 0 when isHomeAway is false.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 5).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    break;
                case "5":
                    // For five players, offset+2 to offset+6 are compared, and offset+4 always
                    // fills slot 2. With lineups ["4","5"] the offset is 4 and the positions are
                    // "6" to "10".
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        if (String.valueOf(positionOffset + 5).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 6).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    // All five slots are toggled at the end of the five-player branch.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    if (null == playerView4.getPlayerInfo()) {
                        playerView4.setVisibility(GONE);
                    } else {
                        playerView4.setVisibility(VISIBLE);
                    }
                    break;
            }
        } else if (3 == homeOrAway) {
            // The third line's positions continue after both earlier lines, so the offset is the
            // sum of the first two counts. Both must parse as ints even though only the third
            // count picks the branch. With lineups ["4","4","2"] the offset is 8, and case "2"
            // compares positions "10" and "11".
            int positionOffset = Integer.parseInt(lineups.get(0)) + Integer.parseInt(lineups.get(1));
            // A third lineups entry must exist, or get(2) throws IndexOutOfBoundsException before
            // any slot is touched.
            switch (lineups.get(2)) {
                case "1":
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        // A one-player third line sends position offset+2 to slot 0 whatever
                        // isHomeAway is.
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }

                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    break;
                case "2":
                    // Two-player third line: offset+2 and offset+3 take slots 0 and 1, swapped
                    // when isHomeAway is false.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    break;
                case "3":
                    // Three-player third line: offset+3 stays in slot 1 while the two ends swap
                    // with isHomeAway. With lineups ["4","3","3"] the positions are "9", "10" and
                    // "11".
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    break;
                case "4":
                    // Four-player third line: offset+2 to offset+5, with slot = rank when
                    // isHomeAway is true and slot = 3 - rank when it is false.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 5).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    break;
                case "5":
                    // Five-player third line: offset+4 is the fixed centre in slot 2. The other
                    // four positions mirror between slots 0/4 and 1/3.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        if (String.valueOf(positionOffset + 5).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 6).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    // As in the other five-player branches, every slot is shown or hidden from its
                    // own getPlayerInfo.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    if (null == playerView4.getPlayerInfo()) {
                        playerView4.setVisibility(GONE);
                    } else {
                        playerView4.setVisibility(VISIBLE);
                    }
                    break;
            }
        } else if (4 == homeOrAway) {
            // The fourth line's offset adds all three earlier counts, and each must parse as an
            // int. With lineups ["4","2","3","1"] the offset is 9, so case "1" binds the player at
            // position "11".
            int positionOffset = Integer.parseInt(lineups.get(0)) + Integer.parseInt(lineups.get(1)) + Integer.parseInt(lineups.get(2));
            // The fourth lineups entry must exist, or get(3) throws before any binding. No line
            // past the fourth is handled, so any larger homeOrAway does nothing.
            switch (lineups.get(3)) {
                case "1":
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        // A single player in the fourth line always goes to slot 0.
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    break;
                case "2":
                    // Two-player fourth line: offset+2 and offset+3 fill slots 0 and 1, or 1 and 0
                    // when isHomeAway is false.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    break;
                case "3":
                    // Three-player fourth line: the middle position offset+3 always takes slot 1.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    break;
                case "4":
                    // Four-player fourth line: the same reversal as the other four-player
                    // branches, so slot 3 gets offset+2 when isHomeAway is false.
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 5).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    break;
                case "5":
                    // Five-player fourth line: offset+2 to offset+6 fill all five slots, with
                    // offset+4 fixed in slot 2. With an offset of 5 these are "7" to "11".
                    for (SoccerPlayerInfo soccerPlayerInfo : playerInfoList) {
                        if (String.valueOf(positionOffset + 2).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 3).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 4).equals(soccerPlayerInfo.getPosition())) {
                            playerView2.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                        }
                        if (String.valueOf(positionOffset + 5).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView3.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView1.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                        if (String.valueOf(positionOffset + 6).equals(soccerPlayerInfo.getPosition())) {
                            if (isHomeAway) {
                                playerView4.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            } else {
                                playerView0.setName(soccerPlayerInfo, isHomeAway, lineupCallback);
                            }
                        }
                    }
                    // The final visibility pass covers every slot, so after this branch a slot is
                    // visible exactly when its getPlayerInfo is non-null.
                    if (null == playerView0.getPlayerInfo()) {
                        playerView0.setVisibility(GONE);
                    } else {
                        playerView0.setVisibility(VISIBLE);
                    }
                    if (null == playerView1.getPlayerInfo()) {
                        playerView1.setVisibility(GONE);
                    } else {
                        playerView1.setVisibility(VISIBLE);
                    }
                    if (null == playerView2.getPlayerInfo()) {
                        playerView2.setVisibility(GONE);
                    } else {
                        playerView2.setVisibility(VISIBLE);
                    }
                    if (null == playerView3.getPlayerInfo()) {
                        playerView3.setVisibility(GONE);
                    } else {
                        playerView3.setVisibility(VISIBLE);
                    }
                    if (null == playerView4.getPlayerInfo()) {
                        playerView4.setVisibility(GONE);
                    } else {
                        playerView4.setVisibility(VISIBLE);
                    }
                    break;
            }
        }
    }

}
