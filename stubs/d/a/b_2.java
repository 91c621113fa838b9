// Stands in for RxJava 2's Flowable as the app calls it by its obfuscated name d.a.b_2: a real io.reactivex.Flowable
// whose short-named members hand on to RxJava's own operators.
package d.a;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class b_2<T> extends Flowable<T> {
    private final Publisher<T> source;

    protected b_2(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    static <T> b_2<T> of(Flowable<T> f) {
        return f instanceof b_2 ? (b_2<T>) f : new b_2<>(f);
    }

    /** just */
    public static <T> b_2<T> f(T item) {
        return of(Flowable.just(item));
    }

    /** interval with an initial delay */
    public static b_2<Long> c(long initialDelay, long period, TimeUnit unit) {
        return of(Flowable.interval(initialDelay, period, unit));
    }

    /** map */
    public final <R> b_2<R> g(Function<? super T, ? extends R> mapper) {
        return of(map(mapper));
    }

    /** onBackpressureDrop: a slow consumer skips ticks instead of failing */
    public final b_2<T> j() {
        return of(onBackpressureDrop());
    }

    /** subscribeOn */
    public final b_2<T> p(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }

    /** observeOn */
    public final b_2<T> h(Scheduler scheduler) {
        return of(observeOn(scheduler));
    }

    /** subscribe(onNext) */
    public final io.reactivex.disposables.b_2 k(Consumer<? super T> onNext) {
        return io.reactivex.disposables.b_2.Of.wrap(subscribe(onNext));
    }

    /** subscribe(onNext, onError) */
    public final io.reactivex.disposables.b_2 l(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return io.reactivex.disposables.b_2.Of.wrap(subscribe(onNext, onError));
    }
}
