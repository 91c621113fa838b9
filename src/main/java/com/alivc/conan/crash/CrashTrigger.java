package com.alivc.conan.crash;

import com.alivc.conan.DoNotProguard;

@DoNotProguard
public class CrashTrigger {

    // Deliberately throws to crash the calling thread.
    @DoNotProguard
    public void crash(String name) {
        throw null;
    }

}
