/*
 * Process-wide holder for one Bitmap, which any code may set or clear.
 */
package com.cynoria.modules.platform.share.model

import android.graphics.Bitmap

object ShareBitmapHolder {
    var bitmap: Bitmap? = null
}
