package com.cynoria.modules.common.rx.util

/** Disposes a subscription once: the disposal helper under the name its callers import. */
typealias RxDisposeUtil = com.cynoria.modules.disposal.DisposableHelper
