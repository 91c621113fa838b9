/*
 * Unregisters a listener from the manager's global observer list when the observed lifecycle is
 * destroyed.
 */
package com.cynoria.modules.match.business.matchcommon.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CollectLifecycleObserver : LifecycleObserver {
    /**
     * Both fields must be set before ON_DESTROY, or unBind throws.
     */
    lateinit var manager: MatchCollectManager
    lateinit var listener: CollectListener

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unBind() {
        manager.observers.remove(listener)
    }
}
