// Stands in for RxAndroid 2's AndroidSchedulers under the obfuscated name d.a.j.b.a_2: hands on to
// io.reactivex.android.schedulers.AndroidSchedulers.
package d.a.j.b;

import io.reactivex.Scheduler;

public final class a_2 {
    private a_2() {
    }

    /** mainThread() */
    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
