package com.cynoria.modules.disposal

import io.reactivex.disposables.Disposable

/**
 * Disposable 辅助类
 * 统一处理 Disposable 的样板代码
 */
object DisposableHelper {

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
