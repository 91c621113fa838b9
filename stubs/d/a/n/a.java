// Stands in for RxJava 2's Schedulers under the obfuscated name d.a.n.a: hands on to io.reactivex.schedulers.Schedulers.
package d.a.n;

import io.reactivex.Scheduler;

public final class a {
    private a() {
    }

    /** io() */
    public static Scheduler b() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    /** newThread(): a fresh background thread */
    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.newThread();
    }
}
