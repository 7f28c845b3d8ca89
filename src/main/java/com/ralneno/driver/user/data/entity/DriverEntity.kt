/*
 * Holds one driver's record and lets it move between Android components as a Parcel or through
 * Java serialization. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back by position in that same order. Adding, removing or
 * reordering a field therefore means changing the constructor, the writer and the reader together.
 */
package com.ralneno.driver.user.data.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 司机
 */
data class DriverEntity(
    var id: Int = -1,
    var pUid: Int = 0,
    var uid: String? = "",
    var name: String? = "",
    var mobile: String? = "",
    var type: Int = -1,
    var idCardPositive: String? = "",
    var idCardBack: String? = "",
    var driverLicensePositive: String? = "",
    var driverLicenseBack: String? = "",
    var qualification: Int = -1,
    var qualificationOne: String? = "",
    var status: Int = -1,
    var taskStatus: Int = -1,
    var createTime: String? = "",
    var reason: String? = "",
    var createTimeStr: String? = "",
    var typeStr: String? = "",
    var lastDispatchDate: String? = "",
    var lastDispatchDateStr: String? = "",
    var isSelected: Boolean = false
) : Parcelable, Serializable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The order of these writes is the format; createFromParcel must read the same Int and
            // String kinds in the same sequence.
            writeInt(id)
            writeInt(pUid)
            writeString(uid)
            writeString(name)
            writeString(mobile)
            writeInt(type)
            writeString(idCardPositive)
            writeString(idCardBack)
            writeString(driverLicensePositive)
            writeString(driverLicenseBack)
            writeInt(qualification)
            writeString(qualificationOne)
            writeInt(status)
            writeInt(taskStatus)
            writeString(createTime)
            writeString(reason)
            writeString(createTimeStr)
            writeString(typeStr)
            writeString(lastDispatchDate)
            writeString(lastDispatchDateStr)
            // The Boolean is sent as an Int, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    /**
     * Android looks up the static CREATOR by this name to rebuild parcels.
     */
    companion object CREATOR : Parcelable.Creator<DriverEntity> {
        override fun createFromParcel(source: Parcel): DriverEntity {
            source.apply {
                // The 21 reads map by position onto the 21 constructor parameters, and nullable
                // reads suit the nullable String fields.
                return DriverEntity(
                    readInt(), readInt(), readString(), readString(),
                    readString(), readInt(), readString(), readString(),
                    readString(), readString(), readInt(), readString(),
                    readInt(), readInt(), readString(),
                    readString(), readString(), readString(),
                    readString(), readString(), readInt() != 0
                )
            }
        }

        /**
         * Every slot starts as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<DriverEntity?> {
            return arrayOfNulls(size)
        }
    }
}
