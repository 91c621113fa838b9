/*
 * Each test uses the manager from getInstance() and a counting fake, Player, whose stop() only
 * increments stops, so every assertion reads how many times the manager stopped a player.
 */
package com.cynoria.modules.home.business.video

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** One player plays at a time: activating another stops the active one; stopping a scene stops its players. */
class VideoPlayManagerTest {
    private class Player : PlayerInstance {
        var stops = 0
        override fun stop() { stops++ }
    }

    @Test
    fun activatingAnotherPlayerStopsTheActiveOne() {
        val manager = VideoPlayManager.getInstance()
        val first = Player(); val second = Player()
        manager.activate(first)
        // Activating the player that is already active is a no-op: first.stops stays 0.
        manager.activate(first)
        assertEquals(0, first.stops)
        manager.activate(second)
        assertEquals(1, first.stops)
        assertTrue(manager.isCurrent(second))
        // Releasing a player that is not current leaves the current one in place, while releasing
        // the current one empties the slot.
        manager.releaseInstance(first)
        assertTrue(manager.isCurrent(second))
        manager.releaseInstance(second)
        assertFalse(manager.isCurrent(second))
    }

    @Test
    fun stoppingASceneStopsItsPlayersAndFreesTheActiveSlot() {
        val manager = VideoPlayManager.getInstance()
        val inScene = Player(); val elsewhere = Player()
        manager.register("feed-test", inScene)
        manager.register("other-test", elsewhere)
        manager.activate(inScene)
        // stopByTag stops only players registered under that tag (inScene 1 stop, elsewhere 0) and
        // clears the active slot.
        manager.stopByTag("feed-test")
        assertEquals(1, inScene.stops)
        assertEquals(0, elsewhere.stops)
        assertFalse(manager.isCurrent(inScene))
    }
}
