package com.cynoria.build

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ids that the first commit numbers by hand (com/cynoria/shemen/R$id.java) keep their numbers in the built app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceNumbersTest {

    @Test
    fun idsKeepTheNumbersOfTheHandWrittenTable() {
        assertEquals(2131297570, com.cynoria.modules.R.id.group_divider)
        assertEquals(0x7f090839, com.cynoria.shemen.R.id.matchLineupTitleText4)
        assertEquals(2131300026, com.cynoria.core.R.id.userSetInfoName)
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals("group_divider", resources.getResourceEntryName(2131297570))
    }
}
