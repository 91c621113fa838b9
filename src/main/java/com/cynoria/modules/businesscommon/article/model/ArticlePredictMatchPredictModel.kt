/*
 * Gson-mapped prediction detail for one match, with helpers that turn the raw play type, hit flag
 * and real result into a result type and an icon. getHitIcon depends on hitResultType, which reads
 * playType, isHit and realResult. hasPredictResult and isNormalType each read a single field.
 */
package com.cynoria.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class ArticlePredictMatchPredictModel {
    companion object{
        const val PREDICT_HOST_EQUAL = 3//预测结果主队与客队打平
        const val PREDICT_HOST_WIN = 1//预测结果主队赢
        const val PREDICT_HOST_LOSS = 2//预测结果主队输

        const val TYPE_NORMAL = 1// 结果是主队胜/客队胜
        const val TYPE_RANG = 2//结果是让分主胜/让分主负
        const val TYPE_BIG = 3//结果  是大分 /小分
    }

    @SerializedName("play_type")
    var playType: Int? = null  //1：正常（主胜、客胜、小分、客队、主队） 2：让分 3：大小分


    @SerializedName("current_left")
    var currentLeft: String? = null
    @SerializedName("current_middle")
    var currentMiddle: String? = null
    @SerializedName("current_right")
    var currentRight: String? = null
    @SerializedName("hit_img")
    var hitImg: CommonImageModel? = null
    @SerializedName("hit_status")
    val hitStatus: Int? = null //是否命中 0  未命中   1  命中
    /**
     * The helpers below read this field, not hitStatus.
     */
    @SerializedName("is_hit")
    var isHit: Int? = null //是否命中 0 未出结果 1 命中 2未命中
    @SerializedName("real_result")
    var realResult: Int? = null
    @SerializedName("ovalue")
    var ovalue: String? = null
    @SerializedName("ovalue_text")
    val ovalueText: String? = null

    @SerializedName("ext")
    var ext: ArticlePredictMatchPredictExt? = null

    @SerializedName("predict_result")
    var predictResult: Int? = null //预测结果 1 主队胜利 2 主队失败 3 主队打平（默认是0）

    @SerializedName("second_predict_result")
    var secondPredictResult: Int? = null  // 第二预测结果


    //获取是否命中的icon
    fun getHitIcon(): Int?{

        // Maps the result type to a mipmap id. A null type gives null, e.g. isHit 0 yields no
        // icon.
        return when(this.hitResultType()){
            PREDICT_HOST_EQUAL->  R.mipmap.match_icon_predict_equal
            PREDICT_HOST_WIN->  R.mipmap.match_icon_predict_hit
            PREDICT_HOST_LOSS->  R.mipmap.match_icon_predict_not_hit
            else-> null
        }
    }

    //获取命中结果的类型
     fun hitResultType(): Int? {
         // This case is checked before the plain loss case. With playType 2, isHit 2 and
         // realResult 3 the result is the equal type, while playType 1 with isHit 2 gives the loss
         // type.
         return if (playType == TYPE_RANG && isHit == 2 && realResult == 3) {
            PREDICT_HOST_EQUAL
        } else if (isHit == 1) {
            PREDICT_HOST_WIN
        }else if (isHit == 2) {
            PREDICT_HOST_LOSS
        }else null

    }

    fun isNormalType():Boolean{
        return playType == TYPE_NORMAL
    }


    //是否有预测结果
    fun hasPredictResult():Boolean{
         // Only isHit 1 or 2 counts as a result; 0, null or any other code gives false.
         return when(isHit){
             1,2->{
                 true
             }
            else->{
                 false
            }
         }
    }
}
