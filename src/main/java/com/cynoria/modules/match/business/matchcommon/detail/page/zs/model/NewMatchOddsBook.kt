/*
 * Holds one bookmaker's odds row as strings: initial and current left, middle and right values
 * with their return rates, two ovalue fields, and an optional jump URL read from the JSON key
 * "jump_url". It implements Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel move the thirteen constructor fields in one shared order.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewMatchOddsBook(
    var book_id: String,
    var book_name: String,
    var current_left: String,
    var current_middle: String,
    var current_return_rate: String,
    var current_right: String,
    var initial_left: String,
    var initial_middle: String,
    var initial_return_rate: String,
    var initial_right: String,
    var ovalue: String,
    var ovalue0: String,
    @SerializedName("jump_url")
    var jumpUrl: String? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Calling toString() on a null
     * read gives the text "null" for the first twelve fields, while jumpUrl stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_id)
        parcel.writeString(book_name)
        parcel.writeString(current_left)
        parcel.writeString(current_middle)
        parcel.writeString(current_return_rate)
        parcel.writeString(current_right)
        parcel.writeString(initial_left)
        parcel.writeString(initial_middle)
        parcel.writeString(initial_return_rate)
        parcel.writeString(initial_right)
        parcel.writeString(ovalue)
        parcel.writeString(ovalue0)
        parcel.writeString(jumpUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because it is declared in the class body, it is not written to the parcel and is not part of
     * equals, hashCode or copy. It is true again on every unparceled instance.
     */
    var isCheck: Boolean = true

    companion object CREATOR : Parcelable.Creator<NewMatchOddsBook> {
        override fun createFromParcel(parcel: Parcel): NewMatchOddsBook {
            return NewMatchOddsBook(parcel)
        }

        override fun newArray(size: Int): Array<NewMatchOddsBook?> {
            return arrayOfNulls(size)
        }
    }
}
