/*
 * Account details are kept as strings, with `status` as an int, and can travel between Android
 * components through a `Parcel`. `writeToParcel` writes the fields in constructor order, and
 * `Creator` reads them back in that same order. The two sequences must stay aligned field for
 * field, or values land in the wrong properties.
 */
package com.ralneno.driver.user.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 *    Description:    账户详情实体
 */
data class SourceEntity(
        val uid: String,
        val pointValue: String,
        val experienceValue: String,
        val levelId: String,
        val identityId: String,
        val consumePoint: String,
        val totalPoint: String,
        val point: String,
        val status: Int,
        val mobile: String,
        val createTime: String,
        val updateTime: String?,
        val createTimeStr: String,
        val updateTimeStr: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes `status` with `writeInt` and every other field with `writeString`, so the nullable
     * `updateTime` and `updateTimeStr` can be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(pointValue)
        parcel.writeString(experienceValue)
        parcel.writeString(levelId)
        parcel.writeString(identityId)
        parcel.writeString(consumePoint)
        parcel.writeString(totalPoint)
        parcel.writeString(point)
        parcel.writeInt(status)
        parcel.writeString(mobile)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(createTimeStr)
        parcel.writeString(updateTimeStr)
    }

    class Creator : Parcelable.Creator<SourceEntity> {
        override fun createFromParcel(source: Parcel): SourceEntity {
            // Reads follow the write order exactly. The `!!` throws if a required string comes
            // back null; only `updateTime` and `updateTimeStr` accept null.
            return SourceEntity(source.readString()!!
                    , source.readString()!!
                    , source.readString()!!
                    , source.readString()!!
                    , source.readString()!!
                    , source.readString()!!
                    , source.readString()!!
                    , source.readString()!!
                    , source.readInt()
                    , source.readString()!!
                    , source.readString()!!
                    , source.readString()
                    , source.readString()!!
                    , source.readString())
        }

        override fun newArray(size: Int): Array<SourceEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceEntity> = Creator()
    }
}
