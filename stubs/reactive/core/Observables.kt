// Stands in for reactive.core, a readable-named façade over RxJava 2 (Observable, Observable2, RxStream): each name
// is RxJava's io.reactivex.Observable itself, so just/zip/interval/map/subscribe are RxJava's own.
package reactive.core

typealias Observable<T> = io.reactivex.Observable<T>

typealias Observable2<T> = io.reactivex.Observable<T>

typealias RxStream<T> = io.reactivex.Observable<T>
