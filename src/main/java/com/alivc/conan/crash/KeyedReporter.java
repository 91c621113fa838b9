/*
 * Wraps an optional CrashTrigger and passes a non-empty error name to it; it does nothing when the
 * name is empty or no trigger is set.
 */
package com.alivc.conan.crash;

import android.text.TextUtils;

import com.alivc.conan.BaseComponent;
import com.alivc.conan.DoNotProguard;

@DoNotProguard
final class KeyedReporter extends BaseComponent {

    private CrashTrigger trigger;

    @DoNotProguard
    public void triggerCrash(String errorName) {
        if (!TextUtils.isEmpty(errorName) && trigger != null) {
            trigger.crash(errorName);
        }
    }

}
