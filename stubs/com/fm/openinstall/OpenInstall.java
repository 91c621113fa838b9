// Stand-in for the OpenInstall SDK (com.fm.openinstall.OpenInstall): install attribution reports.
// There is no OpenInstall server here, so reports go nowhere.
package com.fm.openinstall;

public class OpenInstall {

    public static void reportRegister() {
    }

    public static void reportEffectPoint(String pointId, long pointValue) {
    }
}
