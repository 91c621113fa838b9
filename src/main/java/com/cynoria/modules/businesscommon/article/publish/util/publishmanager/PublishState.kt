/*
 * Publish state whose progress PublishProgressView displays when it registers.
 */
package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

class PublishState {
    val progress: Float
        get() {
            throw NullPointerException();
        }
}
