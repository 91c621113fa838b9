/*
 * Callback that receives an action string and an integer index.
 */
package com.cynoria.modules.mine.service

interface UpdateCallback {

    fun onUpdate(action: String ,index: Int)
}
