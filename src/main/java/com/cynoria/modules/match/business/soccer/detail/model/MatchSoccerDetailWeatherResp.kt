/*
 * Weather data parsed by Gson: two plain strings plus a nested description object, each null when
 * its key is absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/***
 * 获取天气预报
 */
@Keep
class MatchSoccerDetailWeatherResp {

    /**
     * 天气
     */
    @SerializedName("weather")
    var weather: String? = null

    // 文本
    @SerializedName("weather_text")
    var weatherText: String? = null

    @SerializedName("weather_desc")
    var weather_desc: WeatherDescModel? = null
}
