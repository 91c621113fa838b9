// Stands in for AndroidUtilCode's ToastUtils under its obfuscated name l: hands on to utilcodex's ToastUtils.
package com.blankj.utilcode.util;

public final class l {
    private l() {
    }

    /** showShort */
    public static void m(CharSequence text) {
        ToastUtils.showShort(text);
    }
}
