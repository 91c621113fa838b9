/*
 * Lets header and item presenters alike report which match part they belong to, as an Int.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.textevent

interface MatchPartProvider {

    fun getMatchPart(): Int
}
