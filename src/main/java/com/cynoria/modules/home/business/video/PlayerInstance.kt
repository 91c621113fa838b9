/*
 * Minimal player contract; the play manager calls stop on it.
 */
package com.cynoria.modules.home.business.video

interface PlayerInstance {
    fun stop()
}
