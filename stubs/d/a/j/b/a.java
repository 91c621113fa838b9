// Stands in for RxAndroid 2's AndroidSchedulers under the obfuscated name d.a.j.b.a: hands on to
// io.reactivex.android.schedulers.AndroidSchedulers.
package d.a.j.b;

import io.reactivex.Scheduler;

public final class a {
    private a() {
    }

    /** mainThread() */
    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
