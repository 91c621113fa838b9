/*
 * Common getters for an ad's id, image URL and jump URL.
 */
package com.cynoria.modules.businesscommon.ads

import androidx.annotation.Keep

@Keep
interface ICommonAdsModel {

    fun obitanId(): String?

    fun obitanImgUrl(): String?

    fun obitanJumpUrl(): String?
}
