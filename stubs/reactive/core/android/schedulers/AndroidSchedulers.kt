// Stands in for reactive.core.android.schedulers (AndroidSchedulers, MainThreadSchedulers, MainSchedulers): the main
// thread scheduler, handed on to RxAndroid 2's io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
package reactive.core.android.schedulers

import io.reactivex.Scheduler

object AndroidSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}

object MainThreadSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}

object MainSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}
