// Stands in for RxAndroid 2's AndroidSchedulers in the obfuscated package d.a.j.b: hands on to
// io.reactivex.android.schedulers.AndroidSchedulers.
package d.a.j.b;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
