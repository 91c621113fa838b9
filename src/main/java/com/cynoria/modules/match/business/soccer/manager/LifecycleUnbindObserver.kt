/*
 * On ON_DESTROY, removes listener from the manager's listeners; both lateinit fields must be
 * assigned before then, or the access throws.
 */
package com.cynoria.modules.match.business.soccer.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleUnbindObserver : LifecycleObserver {

    lateinit var manager : EleSoccerLiveStateManager

    lateinit var listener : SoccerListCallback

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unBind(){
        manager.listeners.remove(listener)
    }

}
