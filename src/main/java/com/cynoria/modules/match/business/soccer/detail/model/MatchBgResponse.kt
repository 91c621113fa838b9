/*
 * Wraps the single img_url image object of a match background response as read by Gson.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class MatchBgResponse(@SerializedName("img_url") val imgUrl: CommonImageModel)
