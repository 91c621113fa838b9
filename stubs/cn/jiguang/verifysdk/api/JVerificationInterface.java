// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerificationInterface). One-key
// login asks the mobile operator for this SIM's number; there is no operator here, so it is never
// available (checkVerifyEnable is false) and the app falls back to its own login and bind pages.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** The SDK's code for "no login page to close". */
    public static final int CODE_NO_AUTH_PAGE = 6003;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** No login page is ever open, so there is nothing to close. */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_NO_AUTH_PAGE, "no auth page");
        }
    }
}
