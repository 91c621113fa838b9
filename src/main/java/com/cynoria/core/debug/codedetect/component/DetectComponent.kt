package com.cynoria.core.debug.codedetect.component

import android.graphics.Rect

/**
 * One part of the screen that the code-detect overlay can name and outline; mRefer is the object
 * it stands for (e.g. a RecyclerView holder). detect() looks for smaller parts inside it.
 */
abstract class DetectComponent<T> {

    var mRefer: T? = null

    abstract fun detect(): DetectResultModel?

    abstract fun getPartName(): String?

    abstract fun getShowRect(): Rect?
}
