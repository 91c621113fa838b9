/*
 * One emoji entry: its rank, drawable id and key in brackets, e.g. "[666]".
 */
package com.cynoria.modules.businesscommon.input

class EmojiItem(
    val rank : Int,
    private val key: String,
    val resId: Int,
) {
    val bracketedKey = "[$key]"

}
