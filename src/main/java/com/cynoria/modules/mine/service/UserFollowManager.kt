package com.cynoria.modules.mine.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.mine.service.model.UserFollowRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * Follows and unfollows users and experts (state 1 = follow, 0 = unfollow) through
 * UserFollowRequest, and tells every screen that shows a user about the new state: callbacks are
 * kept per user id, and those kept under "all" hear about every user. Callers reach it under many
 * names (instance, getInstance(), get(), getInstanceHolder(); changeFollowState, updateFollowState,
 * follow, ... ; registerCallback, addUpdateCallback, addListener, ...): they are the same calls.
 */
class UserFollowManager private constructor() {

    private val callbacks = HashMap<String, ArrayList<UpdateCallback>>()

    companion object {
        /** Callbacks kept under this id hear about every user's change. */
        const val ALL = "all"

        @get:JvmName("instanceValue")
        val instance: UserFollowManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserFollowManager() }

        @JvmStatic
        fun getInstance(): UserFollowManager = instance

        @JvmStatic
        fun get(): UserFollowManager = instance

        @JvmStatic
        fun instance(): UserFollowManager = instance

        @JvmStatic
        fun getInstanceHolder(): UserFollowManager = instance
    }

    /**
     * Sends the follow (state 1) or unfollow (state 0) of [uid]. On success every callback of the
     * user (and of "all") gets the new state and [callback] gets (true, state); on failure the
     * server's message is shown and [callback] gets (false, the state before). A missing id or
     * state sends nothing.
     */
    fun changeFollowState(uid: String?, state: Int?, callback: ResultCallback? = null) {
        if (uid.isNullOrBlank() || state == null) return
        val request = UserFollowRequest(state, uid)
        NetworkClient.getInstance().enqueue(request, object : BusinessResponseCallback<Any>() {
            override fun onSuccess(data: Any?) {
                ArenaToast.toast(request.buildResultMessage(true))
                dispatch(uid, state)
                callback?.onResult(true, state)
            }

            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                ArenaToast.toast(businessException?.msg ?: request.buildResultMessage(false))
                callback?.onResult(false, if (state == 1) 0 else 1)
            }
        })
    }

    fun changeFollowState(uid: String?, state: Int?, callback: (Boolean, Int?) -> Unit) {
        changeFollowState(uid, state, object : ResultCallback {
            override fun onResult(p_isLogin: Boolean, p_code: Int?) = callback(p_isLogin, p_code)
        })
    }

    fun updateFollowState(uid: String?, state: Int?, callback: ResultCallback? = null) = changeFollowState(uid, state, callback)
    fun setFollowState(uid: String?, state: Int?, callback: ResultCallback? = null) = changeFollowState(uid, state, callback)
    fun follow(uid: String?, state: Int?, callback: ResultCallback? = null) = changeFollowState(uid, state, callback)
    fun updateFollow(uid: String?, state: Int?, callback: ResultCallback? = null) = changeFollowState(uid, state, callback)
    fun requestFollow(uid: String?, state: Int?, callback: ResultCallback? = null) = changeFollowState(uid, state, callback)
    fun updateFollowStatus(uid: String?, state: Int?, callback: ResultCallback? = null) = changeFollowState(uid, state, callback)
    fun changeFollowStatus(uid: String?, state: Int?, callback: (Boolean, Int?) -> Unit) = changeFollowState(uid, state, callback)

    /** Tells the user's callbacks and the "all" callbacks that [uid] now has [state]. */
    private fun dispatch(uid: String, state: Int) {
        callbacks[uid]?.toList()?.forEach { it.onUpdate(uid, state) }
        if (uid != ALL) callbacks[ALL]?.toList()?.forEach { it.onUpdate(uid, state) }
    }

    fun registerCallback(uid: String?, callback: UpdateCallback?) {
        if (uid.isNullOrBlank() || callback == null) return
        val list = callbacks.getOrPut(uid) { ArrayList() }
        if (!list.contains(callback)) list.add(callback)
    }

    fun unregisterCallback(uid: String?, callback: UpdateCallback?) {
        if (uid.isNullOrBlank() || callback == null) return
        callbacks[uid]?.remove(callback)
    }

    fun addUpdateCallback(uid: String?, callback: UpdateCallback?) = registerCallback(uid, callback)
    fun removeUpdateCallback(uid: String?, callback: UpdateCallback?) = unregisterCallback(uid, callback)
    fun addListener(uid: String?, listener: UpdateCallback?) = registerCallback(uid, listener)
    fun removeListener(uid: String?, listener: UpdateCallback?) = unregisterCallback(uid, listener)
    fun addCallback(uid: String?, callback: UpdateCallback?) = registerCallback(uid, callback)
    fun removeCallback(uid: String?, callback: UpdateCallback?) = unregisterCallback(uid, callback)
    fun addFollowCallback(uid: String?, callback: UpdateCallback?) = registerCallback(uid, callback)
    fun removeFollowCallback(uid: String?, callback: UpdateCallback?) = unregisterCallback(uid, callback)
    fun addControl(uid: String?, callback: UpdateCallback?) = registerCallback(uid, callback)
    fun removeControl(uid: String?, callback: UpdateCallback?) = unregisterCallback(uid, callback)
    fun addObserver(userId: String?, listener: UpdateCallback?) = registerCallback(userId, listener)
    fun removeObserver(userId: String?, listener: UpdateCallback?) = unregisterCallback(userId, listener)

    /** Keeps [callback] for [uid] while [owner] lives: it is dropped when the owner is destroyed. */
    fun bind(owner: LifecycleOwner, uid: String?, callback: UpdateCallback?) {
        if (uid.isNullOrBlank() || callback == null) return
        registerCallback(uid, callback)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unregisterCallback(uid, callback)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun addObserver(owner: LifecycleOwner, uid: String?, callback: UpdateCallback?) = bind(owner, uid, callback)
}
