/*
 * Serializable model for one index row of a match, with current and initial left, middle and right
 * values kept as strings. parseIndexMap walks a JSON object's keys with org.json and parses each
 * key's array with fastjson, producing a new mutable map from key to model list.
 */
package com.cynoria.modules.match.business.soccer.model

import com.alibaba.fastjson.JSON

import org.json.JSONObject

import java.io.Serializable

class MatchListIndexModel : Serializable {
    var match_id: String? = null

    var type_id: String? = null

    var current_left: String? = null

    var current_middle: String? = null

    var current_right: String? = null

    var initial_left: String? = null

    var initial_middle: String? = null

    var initial_right: String? = null

    var ovalue0: String? = null

    var ovalue: String? = null

    var active: String? = null

    var update_time: String? = null

    companion object {
        // 工具方法：将JSON字符串转为Map<String, List<MatchListIndexModel>>
        fun parseIndexMap(json: String?): MutableMap<String, MutableList<MatchListIndexModel>> {
            val map = HashMap<String, MutableList<MatchListIndexModel>>()
            // Null or empty input returns an empty map, never null.
            if (json == null || json.isEmpty()) return map
            // Malformed JSON makes the JSONObject constructor throw, and the exception leaves this
            // method uncaught.
            val jsonObject = JSONObject(json)
            for (key in jsonObject.keys()) {
                // Each value is written back to text and parsed as an array, so it must be a JSON
                // array; for example, {"7":[{"type_id":"1"}]} maps key "7" to a one-element list.
                val arr: MutableList<MatchListIndexModel> = JSON.parseArray(jsonObject.get(key).toString(), MatchListIndexModel::class.java)
                map.put(key, arr)
            }
            return map
        }
    }
}
