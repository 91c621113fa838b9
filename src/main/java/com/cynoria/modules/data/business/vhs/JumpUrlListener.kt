/*
 * A single callback through which list items hand a selected jump URL to their owner.
 */
package com.cynoria.modules.data.business.vhs

interface JumpUrlListener {

    fun onJumpUrlSelected(url:String)
}
