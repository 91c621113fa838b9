/*
 * Declares a click callback that receives a nullable message type string.
 */
package com.cynoria.modules.mine.business.message.vhs

interface MessageTypeClickListener {
    fun onTypeClick(type: String?)
}
