// Stand-in for the Aliyun player SDK: AliPlayerFactory. The analytics
// configuration is local and sends nothing.
package com.aliyun.player;

import android.content.Context;

import player.analytics.report.PlayerAnalytics;

public class AliPlayerFactory {

    private static final PlayerAnalytics.Config analyticsConfig = new PlayerAnalytics.Config();

    public static AliPlayer createAliPlayer(Context context) {
        return new AliSaasPlayer(context, null);
    }

    public static PlayerAnalytics.Config getAnalyticsConfig() {
        return analyticsConfig;
    }
}
