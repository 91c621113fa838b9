/*
 * Callback contract that delivers a score string, which may be null, to an implementer.
 */
package com.cynoria.modules.match.business.soccer.view

interface ScoreTextListener {

    fun onScoreText(score: String?)

}
