/*
 * Holds eleven boolean flags that are read and changed through explicit get and set methods.
 * score, loseScore, corner and halfCorner start true, and the other seven start false.
 */
package com.cynoria.modules.match.business.soccer.detail.model

/**
 * Any flag can be given a different start value through a named constructor argument.
 */
class StatFilterOptions(
    private var score: Boolean = true,
    private var loseScore: Boolean = true,
    private var corner: Boolean = true,
    private var halfCorner: Boolean = true,
    private var ballPossession: Boolean = false,
    private var goalKick: Boolean = false,
    private var oppoGoalKick: Boolean = false,
    private var attack: Boolean = false,
    private var dangerAttack: Boolean = false,
    private var red: Boolean = false,
    private var yellow: Boolean = false
) {
    /**
     * score and loseScore have no setter, so they keep their constructor value for the object's
     * whole life.
     */
    fun getScore(): Boolean {
        return score
    }

    /**
     * The color accessors read and write ballPossession, and no accessor carries that field's own
     * name.
     */
    fun getColor(): Boolean {
        return ballPossession
    }

    fun setColor(color: Boolean) {
        ballPossession = color
    }

    fun getCorner(): Boolean {
        return corner
    }

    fun setCorner(corner: Boolean) {
        this.corner = corner
    }

    fun getDangerAttack(): Boolean {
        return dangerAttack
    }

    fun setDangerAttack(dangerAttack: Boolean) {
        this.dangerAttack = dangerAttack
    }

    fun getGoalKick(): Boolean {
        return goalKick
    }

    fun setGoalKick(goalKick: Boolean) {
        this.goalKick = goalKick
    }

    fun getHalfCorner(): Boolean {
        return halfCorner
    }

    fun setHalfCorner(halfCorner: Boolean) {
        this.halfCorner = halfCorner
    }

    fun getLoseScore(): Boolean {
        return loseScore
    }

    fun getOppoGoalKick(): Boolean {
        return oppoGoalKick
    }

    fun setOppoGoalKick(oppoGoalKick: Boolean) {
        this.oppoGoalKick = oppoGoalKick
    }

    fun getRed(): Boolean {
        return red
    }

    fun setRed(red: Boolean) {
        this.red = red
    }

    fun getAttack(): Boolean {
        return attack
    }

    fun setAttack(attack: Boolean) {
        this.attack = attack
    }

    fun getYellow(): Boolean {
        return yellow
    }

    fun setYellow(yellow: Boolean) {
        this.yellow = yellow
    }


}
