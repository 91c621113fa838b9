// Stands in for RxJava 2's Schedulers in the obfuscated package d.a.n: hands on to io.reactivex.schedulers.Schedulers.
package d.a.n;

import io.reactivex.Scheduler;

public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
