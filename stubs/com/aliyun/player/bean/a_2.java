// Stand-in for the Aliyun player SDK: InfoBean under its obfuscated name (bean.a_2), as the app's
// info listener reads it: a() = getCode, c() = getExtraValue.
package com.aliyun.player.bean;

public interface a_2 {

    InfoCode a();

    long c();
}
