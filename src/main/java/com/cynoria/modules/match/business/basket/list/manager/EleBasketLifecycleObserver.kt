/*
 * On the owner's ON_DESTROY, removes listener from manager.listeners; both lateinit fields must be
 * set first, or reading them throws.
 */
package com.cynoria.modules.match.business.basket.list.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class EleBasketLifecycleObserver : LifecycleObserver {
    internal lateinit var manager: EleBasketLiveStateManager
    internal lateinit var listener: BasketListCallback
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unBind() {
        manager.listeners.remove(listener)
    }
}
