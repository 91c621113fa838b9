// Stands in for AndroidUtilCode's ScreenUtils under its obfuscated name j: hands on to utilcodex's ScreenUtils.
package com.blankj.utilcode.util;

public final class j {
    private j() {
    }

    /** getScreenHeight */
    public static int a() {
        return ScreenUtils.getScreenHeight();
    }

    /** getScreenWidth */
    public static int b() {
        return ScreenUtils.getScreenWidth();
    }
}
