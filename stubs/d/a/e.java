// Stands in for RxJava 2's Observable under its other obfuscated spelling d.a.e (see d.a.e_2, which does the work).
package d.a;

import io.reactivex.ObservableSource;
import java.util.concurrent.TimeUnit;

public class e<T> extends e_2<T> {
    protected e(ObservableSource<T> source) {
        super(source);
    }

    /** just */
    public static <T> e<T> k(T item) {
        return new e<>(e_2.k(item));
    }

    /** timer */
    public static e<Long> w(long delay, TimeUnit unit) {
        return new e<>(e_2.w(delay, unit));
    }
}
