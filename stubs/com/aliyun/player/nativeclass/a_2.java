// Stand-in for the Aliyun player SDK: the native player under its obfuscated name
// (nativeclass.a_2), as the app reads it: a() = getDuration in milliseconds.
package com.aliyun.player.nativeclass;

public interface a_2 {

    long a();
}
