// Stands in for AndroidUtilCode's ColorUtils under its obfuscated name d_2: hands on to utilcodex's ColorUtils.
package com.blankj.utilcode.util;

import androidx.annotation.ColorRes;

public final class d_2 {
    private d_2() {
    }

    /** getColor */
    public static int a(@ColorRes int id) {
        return ColorUtils.getColor(id);
    }
}
