// Stands in for AndroidUtilCode's GsonUtils under its obfuscated name e_2: hands on to utilcodex's GsonUtils.
package com.blankj.utilcode.util;

public final class e_2 {
    private e_2() {
    }

    /** fromJson */
    public static <T> T c(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    /** toJson */
    public static String f(Object object) {
        return GsonUtils.toJson(object);
    }
}
