/*
 * Callback receiving an event name, an item type, a web flag and an integer type.
 */
package com.cynoria.modules.businesscommon.article.action

interface ShareEventCallback {
    fun onEvent(eventName: String?, itemType: String?, isWeb: Boolean, type: Int)
}
