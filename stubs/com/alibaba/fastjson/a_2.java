// Stands in for fastjson's JSON under its obfuscated name a_2: hands on to com.alibaba.fastjson.JSON.
package com.alibaba.fastjson;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
