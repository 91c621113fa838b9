// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerifyUIClickCallback): a tap on a
// view the app added to the one-key login page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
