package com.cynoria.modules.businesscommon.article.publish.page

import android.net.Uri

/** A picture picked for a post: its content uri (null for a camera shot) and its file path. */
class LocalPhoto(val uri: Uri?, val path: String?)
