/*
 * Gson-mapped comment entry with author, text, id and creation time, marked Serializable so
 * instances can be written as Java serialized data.
 */
package com.cynoria.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonUserModel
import java.io.Serializable

///评论列表接口
@Keep
class ArticleCommentsModel:Serializable{

   companion object

   @SerializedName("author")
   var author:CommonUserModel? = null

   @SerializedName("comment")
   var comment:String? = null

   @SerializedName("comment_id")
   var commentId:String? = null

   /**
    * The getter multiplies the stored value by 1000 on every read, e.g. 1600 is returned as
    * 1600000; null stays null.
    */
   @SerializedName("create_time")
   var createTime:Long? = null
     get() = field?.let { it * 1000L }
}
