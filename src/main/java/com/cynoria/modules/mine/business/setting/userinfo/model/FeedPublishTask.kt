/*
 * Holder for one feedback submission; a null picList makes the upload report failure.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

class FeedPublishTask(val type: String?, val content: String?, val contact: String?, val picList: List<String>?) {
}
