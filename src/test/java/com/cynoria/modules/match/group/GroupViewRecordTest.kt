/*
 * Checks how GroupViewRecordHelper.instance decides whether the view-record bubble shows. The
 * check combines the answer to view-record-list with the closed flag. The helper is one shared
 * instance, so each test resets setPopClosed(false) before probing; otherwise the true left by the
 * first test would carry over.
 */
package com.cynoria.modules.match.group

import android.app.Application
import com.cynoria.modules.match.business.group.model.GroupViewRecordResponse
import com.cynoria.modules.match.business.group.view.GroupViewRecordHelper
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main tab's group view-record bubble shows while the viewed-rooms list has rooms, until closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupViewRecordTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Replaces the helper's listener, starts a probe, and waits until the listener has been
     * called. It returns what the listener received, which is null when the request fails, as the
     * second test shows.
     */
    private fun probe(): GroupViewRecordResponse? {
        var answered = false
        var got: GroupViewRecordResponse? = null
        GroupViewRecordHelper.instance.setViewRecordListener { answered = true; got = it }
        GroupViewRecordHelper.instance.probeShowRecord()
        idleUntil { answered }
        // Repeats the wait's outcome as its own assertion, so an unanswered probe fails here
        // instead of returning null.
        assertTrue(answered)
        return got
    }

    @Test
    fun viewedRoomsShowTheBubbleUntilItIsClosed() {
        backend.answer("api/group/detail/view-record-list", """{"content":"最近浏览","group_count":"1","list":[{"nick_name":"老王","group_id":"g1","desc":"英超群","voice_state":"1"}]}""")
        GroupViewRecordHelper.instance.setPopClosed(false)
        val response = probe()
        assertEquals("老王", response?.list?.single()?.nick_name)
        assertTrue(GroupViewRecordHelper.instance.isHasShowRecord())
        // single() also proves the probe sends exactly one request.
        assertTrue(backend.server.requests().single().contains("api /group/detail/view-record-list"))
        GroupViewRecordHelper.instance.setPopClosed(true)
        // The list still holds a room, yet closing the bubble alone turns isHasShowRecord to
        // false.
        assertFalse(GroupViewRecordHelper.instance.isHasShowRecord())
    }

    @Test
    fun aFailedListShowsNoBubble() {
        // no data file: the stand-in answers 404
        GroupViewRecordHelper.instance.setPopClosed(false)
        assertEquals(null, probe())
        assertFalse(GroupViewRecordHelper.instance.isHasShowRecord())
    }
}
