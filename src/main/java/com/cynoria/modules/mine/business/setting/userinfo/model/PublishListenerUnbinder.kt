/*
 * Removes listener from manager's listener list on ON_DESTROY; both fields must be set before that
 * event, or reading them throws.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PublishListenerUnbinder : LifecycleObserver {
    lateinit var listener: PublishListener
    lateinit var manager: FeedPublishManager

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unBind() {
        manager.listeners.remove(listener)
    }
}
