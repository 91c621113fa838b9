/*
 * Process-wide singleton that maps string keys to KeyedReporter objects and routes a named error
 * report to the reporter stored under a key. The reporter map is a synchronized map, while the
 * reported-error set is a plain HashSet. uninstall restores a saved default uncaught-exception
 * handler only once no reporters remain.
 */
package com.alivc.conan.crash;

import android.text.TextUtils;

import com.alivc.conan.BaseComponent;
import com.alivc.conan.DoNotProguard;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@DoNotProguard
public class CrashManager extends BaseComponent {

    private Thread.UncaughtExceptionHandler defaultHandler;

    private Set<Throwable> reportedErrors = new HashSet<Throwable>();

    private Map<String, KeyedReporter> handlers = Collections.synchronizedMap(new HashMap<String, KeyedReporter>());

    private CrashManager(){}

    /**
     * Lazy holder idiom: the instance is built when getInstance first touches this class, and
     * class initialization makes that creation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static CrashManager instance = new CrashManager();
    }

    @DoNotProguard
    public static CrashManager getInstance() {
        return CrashManager.SingletonHolder.instance;
    }

    @DoNotProguard
    public void removeHandler(String key) {
        handlers.remove(key);
    }

    @DoNotProguard
    public void uninstall() {
        // While any reporter is still registered, uninstall returns without restoring the handler
        // or clearing state.
        if (!handlers.isEmpty()) {
            return;
        }
        // If defaultHandler is null, the process-wide default handler is left as it is.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }

        handlers.clear();
        reportedErrors.clear();
    }

    @DoNotProguard
    public void report(String key, String errorName) {
        // A null or empty name is ignored, and so is a key with no reporter, so report never fails
        // on unknown input.
        if (!TextUtils.isEmpty(errorName)) {
            KeyedReporter handler = handlers.get(key);
            if (null != handler) {
                handler.triggerCrash(errorName);
            }
        }
    }

}
