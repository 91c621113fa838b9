/*
 * Shows one player in a match lineup, using an inflated layout filled in by setName. setName
 * stores the player and listener, then writes the shirt number, name and rating. It shows a home
 * or away default avatar and turns on event icons based on each event's type id. Clicking the view
 * forwards the player id to the listener, but only when the player has a positive rating.
 * findCachedView keeps a map of id lookups, so repeated setName calls don't search the view tree
 * again.
 */
package com.cynoria.modules.match.business.soccer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynoria.modules.R;
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel;
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerInfo;
import com.cynoria.modules.match.business.soccer.detail.view.PlayerRatingView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PlayerView extends FrameLayout {
    private SoccerPlayerInfo playerInfo = null;
    private ScoreTextListener clickListener = null;

    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.score_view_live_lineup_player, this);

        // 解析 xml 属性
        parseAttributes(context, attrs);

        // The click target is the whole view, not a single child.
        setOnClickListener(v -> onPlayerClicked(v));
    }

    @SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted", "SameParameterValue"})
    private void parseAttributes(Context context, AttributeSet attrs) {
        // only do this if attrs are set
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerView);

            boolean host = typedArray.getBoolean(R.styleable.PlayerView_player_host, true);

            typedArray.recycle();
        }
    }

    @SuppressWarnings("unused")
    private void onPlayerClicked(View view) {
        // getRating returns a boxed value, so the null check must come before the comparison with
        // 0, or unboxing would throw.
        if (playerInfo != null && playerInfo.getRating() != null && playerInfo.getRating() > 0 && clickListener != null) {
            clickListener.onScoreText(playerInfo.getPlayerId());
        }
    }

    private HashMap viewCache;

    /**
     * Lookups are cached by view id. A null result is stored too, but get then returns null again,
     * so a missing view is searched for on every call.
     */
    public View findCachedView(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(key);
        if (view == null) {
            view = this.findViewById(key);
            viewCache.put(key, view);
        }
        return view;
    }

    public SoccerPlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public void setName(SoccerPlayerInfo playerInfo, Boolean isHome, ScoreTextListener onclickListener) {
        this.playerInfo = playerInfo;
        this.clickListener = onclickListener;
        TextView midNameTV = (TextView) this.findCachedView(R.id.tvHomeName);
        PlayerRatingView ratingTV = (PlayerRatingView) this.findCachedView(R.id.tvHomeRating);
        TextView tvShitNum = (TextView) this.findCachedView(R.id.tvShitNum);
        ImageView mImageAvater = (ImageView) this.findCachedView(R.id.mImageAvater);
        ImageView imgv04 = (ImageView) this.findCachedView(R.id.imgv04);
        ImageView imgv00 = (ImageView) this.findCachedView(R.id.imgv00);
        ImageView imgv01 = (ImageView) this.findCachedView(R.id.imgv01);
        ImageView imgv02 = (ImageView) this.findCachedView(R.id.imgv02);
        ImageView imgv10 = (ImageView) this.findCachedView(R.id.imgv10);
        ImageView imgv11 = (ImageView) this.findCachedView(R.id.imgv11);
        ImageView imagv12 = (ImageView) this.findCachedView(R.id.imagv12);
        // Icons are only set to visible here, never hidden. A player with no events leaves every
        // icon as it was before this call.
        if (playerInfo.getEventList() != null && playerInfo.getEventList().size() > 0) {
            List eventList = playerInfo.getEventList();
            Iterator iterator = eventList.iterator();
            // 按事件类型显示对应的图标
            while(iterator.hasNext()) {
                EventSpecialModel item = (EventSpecialModel) iterator.next();
                String typeId = item.getTypeId();
                String goalType = item.getGoalType();
                // Events with an empty or null type id are skipped. The case labels below pick
                // which icon each type id turns on.
                if (TextUtils.isEmpty(typeId) != true) {
                    switch (typeId) {
                        case "18":
                            imgv00.setVisibility(View.VISIBLE);
                            break;
                        case "21":
                            imgv02.setVisibility(View.VISIBLE);
                            break;
                        case "22":
                            imgv01.setVisibility(View.VISIBLE);
                            break;
                        case "23":
                            imgv04.setVisibility(View.VISIBLE);
                            break;
                        case "9":
                            // Goal icons appear only for events credited to this player. goalType
                            // "2" and "4" choose their own icons, and any other value, including
                            // null, falls to imgv10.
                            if (playerInfo.getPlayerId().equals(item.getPlayerId())){
                                if ("2".equals(goalType)){
                                    imgv11.setVisibility(VISIBLE);
                                }else if ("4".equals(goalType)){
                                    imagv12.setVisibility(VISIBLE);
                                }else {
                                    imgv10.setVisibility(VISIBLE);
                                }

                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        tvShitNum.setText(playerInfo.getShirtNumber());
        // isHome is unboxed here, so callers must pass a non-null value.
        if (isHome){
            mImageAvater.setImageResource(R.mipmap.default_home_team_avatar);
        } else {
            mImageAvater.setImageResource(R.mipmap.default_away_team_avatar);
        }
        midNameTV.setText(playerInfo.getPlayerName());
        // The rating is passed through as-is, including null, along with a fixed true flag.
        ratingTV.setPlayerRating(playerInfo.getRating(), true);
    }
}
