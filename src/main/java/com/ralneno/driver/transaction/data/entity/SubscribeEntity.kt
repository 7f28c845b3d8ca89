/*
 * Holds one subscription record (start and end province, city and county, plus counts, a distance
 * and a name) and lets Android pass it between components as a Parcelable. writeToParcel writes
 * the thirteen fields in constructor order, and CREATOR reads them back in that same order. The
 * two sequences must stay aligned whenever a field is added or moved.
 */
package com.ralneno.driver.transaction.data.entity

import android.os.Parcel
import android.os.Parcelable

data class SubscribeEntity(
    var id: Int, var uid: Int, var startProvince: String?, var startCity: String?,
    var startCounty: String?, var endProvince: String?, var endCity: String?, var endCounty: String?,
    var subCount: Int, var nameCh: String?, var distance: Double, var addNum: String?, var renewNum: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribeEntity> = object : Parcelable.Creator<SubscribeEntity> {
            // Values are read by position, so a mismatch with writeToParcel shifts every later
            // field, such as readDouble consuming bytes written for a string.
            override fun createFromParcel(parcel: Parcel): SubscribeEntity {
                return SubscribeEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubscribeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(uid)
        // Null strings are written as null and come back as null from readString.
        parcel.writeString(startProvince)
        parcel.writeString(startCity)
        parcel.writeString(startCounty)
        parcel.writeString(endProvince)
        parcel.writeString(endCity)
        parcel.writeString(endCounty)
        parcel.writeInt(subCount)
        parcel.writeString(nameCh)
        parcel.writeDouble(distance)
        parcel.writeString(addNum)
        parcel.writeInt(renewNum)
    }
}
