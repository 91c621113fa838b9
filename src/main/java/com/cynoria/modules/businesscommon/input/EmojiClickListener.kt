/*
 * Callback that receives the emoji presenter a user picked, possibly null.
 */
package com.cynoria.modules.businesscommon.input

interface EmojiClickListener {
    fun onEmojiSelected(item: EmojiPresenter?)
}
