package com.hjq.permissions

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The permission checks the app makes (XXPermissions.isGranted, t.e) answer from the platform's granted state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionCheckTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun grantedOnlyWhenThePlatformGrantsEveryPermission() {
        val both = arrayOf(READ_MEDIA_IMAGES, CAMERA)
        assertFalse(XXPermissions.isGranted(app, both))

        shadowOf(app).grantPermissions(CAMERA)
        assertTrue(XXPermissions.isGranted(app, CAMERA))
        assertFalse(t.e(app, both))

        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        assertTrue(t.e(app, both))
        // no permission at all is not "all granted"
        assertFalse(t.e(app, arrayOf<String>()))
    }
}
