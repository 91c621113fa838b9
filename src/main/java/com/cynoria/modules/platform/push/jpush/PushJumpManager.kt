/*
 * Maps push payload JSON to in-app navigation. `handleCustomMessage` reads "type" and "value" from
 * the top level of the JSON. `handleNotificationExtras` reads the same pair from inside
 * "n_extras". Both then call `dispatchJump`, which picks a navigator by type and gives it ids
 * taken from the value object. Parse errors are caught and dispatch still runs with whatever was
 * read before the error. A null or unlisted type opens nothing.
 */
package com.cynoria.modules.platform.push.jpush

import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.ballcircle.BallCircleNavigator
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator
import com.cynoria.modules.match.navigation.MatchNavigator
import org.json.JSONObject

/**
 * 跳转管理器
 */
class PushJumpManager {

    companion object {

        /**
         * Created once, under a lock, on first use. The constructor is public, so other instances
         * can still be made.
         */
        val instance: PushJumpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            PushJumpManager()
        }
    }

    /**
     * 处理透传消息
     * 格式为：
     *{
     *    "type" : "",
     *    "value" : {
     *     ......
     *    }
     *}
     *
     */
    fun handleCustomMessage(message: String?, context: android.content.Context) {
        var type:String? = null
        var value: JSONObject? = null
        try {
            // A null message becomes "{}", which yields a null type and no jump. Malformed JSON
            // throws and is caught below.
            val jo = JSONObject(message ?: "{}")
            type = if (jo.has("type")){
                jo.getString("type")
            }else{
                null
            }
            if (jo.has("value")){
                // `getJSONObject` throws if "value" is not an object. The catch keeps the type
                // already read, so the target still opens, but with null ids.
                value = jo.getJSONObject("value")
            }
        } catch (_: Exception) {
        }

        dispatchJump(type, value, context)
    }

    /**
     * 处理通知消息
     * notificationMessage
     *  {
     *      "n_title": "",
     *      "n_content": "",
     *      "platform": "android",
     *      "n_extras": {
     *          "type": "",
     *          "value": {
     *          }
     *      }
     *  }
     *
     */
    fun handleNotificationExtras(message: String?, context: android.content.Context) {
        var type:String? = null
        var value: JSONObject? = null

        try {

            val jo = JSONObject(message ?: "{}")
            if (jo.has("n_extras")){
                // "n_extras" is read with `getString` and then parsed again. This works both when
                // it is a nested object, because `getString` returns its JSON text, and when it is
                // a JSON-encoded string.
                val extras = JSONObject(jo.getString("n_extras")?: "{}")
                type = if (extras.has("type")){
                    extras.getString("type")
                }else{
                    null
                }
                if (extras.has("value")){
                    value = extras.getJSONObject("value")
                }
            }
        } catch (_: Exception) {
        }

        dispatchJump(type, value, context)
    }

    private fun dispatchJump(type: String?, value: JSONObject?, context: android.content.Context){
        // "match" and "match_basket" share `jumpToMatch`; which sport opens is chosen by
        // "sport_id" inside value, not by the type.
        when (type) {
            "article" -> jumpToArticle(context, value)
            "link" -> jumpToLink(context, value)
            "user" -> jumpToUser(context, value)
            "match" -> jumpToMatch(context, value)
            "dv_article" -> jumpToDvArticle(context, value)
            "match_basket" -> jumpToMatch(context, value)
            "ball_circle" -> jumpToBallCircle(context, value)
        }
    }

    private fun jumpToArticle(context: android.content.Context, value: JSONObject?) {
        // A missing "article_url" gives the navigator a null link.
        val link = if (value != null && value.has("article_url")) {
            value.getString("article_url")
        } else {
            null
        }
        val backUp = if (value != null && value.has("article_id")) {
            value.getString("article_id")
        } else {
            null
        }

        ArticleNavigator.openArticle(context, link)
    }

    private fun jumpToBallCircle(context: android.content.Context, value: JSONObject?) {
        val id = if (value != null && value.has("ball_circle_id")) {
            value.getString("ball_circle_id")
        } else {
            null
        }
        BallCircleNavigator.openDetail(context,id)
    }

    private fun jumpToDvArticle(context: android.content.Context, value: JSONObject?) {
        val id = if (value != null && value.has("article_id")) {
            value.getString("article_id")
        } else {
            null
        }
        ArticleDetailNavigator.open(context, id, "push推送")
    }

    private fun jumpToLink(context: android.content.Context, value: JSONObject?) {
        val url = if (value != null && value.has("url")) {
            value.getString("url")
        } else {
            null
        }
        SchemeRouter.route(context, url)
    }

    private fun jumpToMatch(context: android.content.Context, value: JSONObject?) {
        // `getString` turns a numeric id into text, so `{"match_id":123}` yields "123".
        val matchId = if (value != null && value.has("match_id")) {
            value.getString("match_id")
        } else {
            null
        }
        val matchType = if (value != null && value.has("sport_id")) {
            value.getString("sport_id")
        } else {
            null
        }

        // For example, `{"match_id":"9","sport_id":"2"}` opens `openSportTwoMatch` with "9". A
        // `sport_id` of "3", or none, opens nothing.
        if (matchType == "2") {
            MatchNavigator.openSportTwoMatch(context, matchId)
        } else if (matchType == "1") {
            MatchNavigator.openSportOneMatch(context, matchId)
        }
    }

    private fun jumpToUser(context: android.content.Context, value: JSONObject?) {
        // A missing "uid" still calls the navigator, with a null id.
        val uid = if (value != null && value.has("uid")) {
            value.getString("uid")
        } else {
            null
        }
        UserProfileNavigator.openUserProfile(context, uid)
    }

}
