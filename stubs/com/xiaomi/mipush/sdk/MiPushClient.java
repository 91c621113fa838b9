// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.MiPushClient). There is no Xiaomi push
// service here, so this install is never registered with it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /** The MiPush registration id: null, since this install never registers. */
    public static String getRegId(Context context) {
        return null;
    }
}
