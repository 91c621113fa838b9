/*
 * Supplies a list screen's title, per-page request and empty text; Serializable to travel in an
 * Intent.
 */
package com.cynoria.modules.businesscommon.userlist

import com.cynoria.network.request.BaseRequest

import java.io.Serializable

interface CommonUserListFactory : Serializable {

    fun genTitle(): String?

    fun genRequestModel(page: Int): BaseRequest

    fun genEmptyStr(): String

}
