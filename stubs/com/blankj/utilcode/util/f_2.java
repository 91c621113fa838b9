// Stands in for AndroidUtilCode's KeyboardUtils under its obfuscated name f_2: hands on to utilcodex's KeyboardUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class f_2 {
    private f_2() {
    }

    /** hideSoftInput */
    public static void c(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
