// Stands in for reactive.core.schedulers (Schedulers, IoSchedulers, RxSchedulers, SchedulerFactory): background
// schedulers that hand on to RxJava 2's io.reactivex.schedulers.Schedulers.io().
package reactive.core.schedulers

import io.reactivex.Scheduler

object Schedulers {
    @JvmStatic
    fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()
}

object IoSchedulers {
    @JvmStatic
    fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()
}

object RxSchedulers {
    @JvmStatic
    fun background(): Scheduler = io.reactivex.schedulers.Schedulers.io()
}

object SchedulerFactory {
    @JvmStatic
    fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()
}
