// Stands in for RxJava 2's Observable as the app calls it by its obfuscated name d.a.e_2 (d.a.e is the other
// spelling): a real io.reactivex.Observable whose short-named members hand on to RxJava's own operators.
package d.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.b_2;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function6;
import io.reactivex.functions.Function9;
import java.util.concurrent.TimeUnit;

public class e_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    protected e_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    static <T> e_2<T> of(Observable<T> o) {
        return o instanceof e_2 ? (e_2<T>) o : new e_2<>(o);
    }

    /** just */
    public static <T> e_2<T> k(T item) {
        return of(Observable.just(item));
    }

    /** timer */
    public static e_2<Long> w(long delay, TimeUnit unit) {
        return of(Observable.timer(delay, unit));
    }

    /** interval */
    public static e_2<Long> j(long period, TimeUnit unit) {
        return of(Observable.interval(period, unit));
    }

    /** interval with an initial delay */
    public static e_2<Long> h(long initialDelay, long period, TimeUnit unit) {
        return of(Observable.interval(initialDelay, period, unit));
    }

    /** zip of two */
    public static <T1, T2, R> e_2<R> D(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                       BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return of(Observable.zip(s1, s2, zipper));
    }

    /** zip of three */
    public static <T1, T2, T3, R> e_2<R> C(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                           ObservableSource<? extends T3> s3,
                                           Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return of(Observable.zip(s1, s2, s3, zipper));
    }

    /** zip of four */
    public static <T1, T2, T3, T4, R> e_2<R> B(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                               ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4,
                                               Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return of(Observable.zip(s1, s2, s3, s4, zipper));
    }

    /** zip of five */
    public static <T1, T2, T3, T4, T5, R> e_2<R> A(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                                   ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4,
                                                   ObservableSource<? extends T5> s5,
                                                   Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? extends R> zipper) {
        return of(Observable.zip(s1, s2, s3, s4, s5, zipper));
    }

    /** zip of six */
    public static <T1, T2, T3, T4, T5, T6, R> e_2<R> z(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                                       ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4,
                                                       ObservableSource<? extends T5> s5, ObservableSource<? extends T6> s6,
                                                       Function6<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? extends R> zipper) {
        return of(Observable.zip(s1, s2, s3, s4, s5, s6, zipper));
    }

    /** zip of nine */
    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, R> e_2<R> y(
            ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2, ObservableSource<? extends T3> s3,
            ObservableSource<? extends T4> s4, ObservableSource<? extends T5> s5, ObservableSource<? extends T6> s6,
            ObservableSource<? extends T7> s7, ObservableSource<? extends T8> s8, ObservableSource<? extends T9> s9,
            Function9<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? super T7, ? super T8, ? super T9, ? extends R> zipper) {
        return of(Observable.zip(s1, s2, s3, s4, s5, s6, s7, s8, s9, zipper));
    }

    /** map */
    public final <R> e_2<R> l(Function<? super T, ? extends R> mapper) {
        return of(map(mapper));
    }

    /** flatMap */
    public final <R> e_2<R> d(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return of(flatMap(mapper));
    }

    /** subscribeOn */
    public final e_2<T> u(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }

    /** observeOn */
    public final e_2<T> m(Scheduler scheduler) {
        return of(observeOn(scheduler));
    }

    /** take */
    public final e_2<T> v(long count) {
        return of(take(count));
    }

    /** subscribe() */
    public final b_2 o() {
        return b_2.Of.wrap(subscribe());
    }

    /** subscribe(onNext) */
    public final b_2 p(Consumer<? super T> onNext) {
        return b_2.Of.wrap(subscribe(onNext));
    }

    /** subscribe(onNext, onError) */
    public final b_2 p(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return b_2.Of.wrap(subscribe(onNext, onError));
    }

    /** subscribe(onNext, onError) */
    public final b_2 q(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return b_2.Of.wrap(subscribe(onNext, onError));
    }

    /** subscribe(onNext, onError, onComplete) */
    public final b_2 r(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return b_2.Of.wrap(subscribe(onNext, onError, onComplete));
    }
}
