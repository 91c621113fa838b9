package com.cynoria.modules.disposal

import io.reactivex.disposables.Disposable

/**
 * Disposable 辅助类
 * 统一处理 Disposable 的样板代码
 */
object DisposableHelper {

    /** The helper itself (callers reach it as `DisposableHelper.instance` too). */
    @JvmStatic
    val instance: DisposableHelper
        get() = this

    /**
     * Null-tolerant, and skips disposables that are already disposed.
     */
    fun dispose(disposable: Disposable?) {
        disposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
