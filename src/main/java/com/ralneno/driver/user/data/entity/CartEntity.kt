/*
 * Carries one vehicle record of 28 properties between Android components, either as a Parcel or
 * through Java serialization. writeToParcel writes every property in a fixed order, and the nested
 * Creator rebuilds the object by reading them back in that same order through the constructor.
 * CREATOR exposes that Creator to the Parcelable framework. A Parcel stores no field names, so the
 * write order and the constructor argument order must stay identical.
 */
package com.ralneno.driver.user.data.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Every property is a mutable var, so a copy unparcelled elsewhere can diverge from the sender's
 * instance; isSelected defaults to false when omitted.
 */
data class CartEntity(
    var id: Int,
    var pUid: Int,
    var uid: Int,
    var numberPlates: String?,
    var mountNumber: String?,
    var loads: Double,
    var vehicleType: Int,
    var type: Int,
    var remarks: String?,
    var ractorLicencePositive: String?,
    var ractorLicenceBack: String?,
    var trailerLicencePositive: String?,
    var trailerLicenceBack: String?,
    var status: Int,
    var taskStatus: Int,
    var createTime: String?,
    var updateTime: String?,
    var reason: String?,
    var vehicleTypeStr: String?,
    var gTreportimgs: String?,
    var createTimeStr: String?,
    var updateTimeStr: String?,
    var isReport: String?,
    var businessScopeStr: String?,
    var lastDispatchDate: String?,
    var lastDispatchDateStr: String?,
    var typeStr: String?,
    var isSelected: Boolean = false
) : Parcelable, Serializable {

    /**
     * Returning 0 declares that no special objects such as file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each numbered write pairs with the read of the same number in createFromParcel, so a new
     * field must be added at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)//1
        parcel.writeInt(this.pUid)//2
        parcel.writeInt(this.uid)//3
        parcel.writeString(this.numberPlates)//4
        parcel.writeString(this.mountNumber)//5
        // loads is the only Double, and a mismatched read type here would shift every later read.
        parcel.writeDouble(this.loads)//6
        parcel.writeInt(this.vehicleType)//7
        parcel.writeInt(this.type)//8
        parcel.writeString(this.remarks)//9
        parcel.writeString(this.ractorLicencePositive)//10
        parcel.writeString(this.ractorLicenceBack)//11
        parcel.writeString(this.trailerLicencePositive)//12
        parcel.writeString(this.trailerLicenceBack)//13
        parcel.writeInt(this.status)//14
        parcel.writeInt(this.taskStatus)//15
        parcel.writeString(this.createTime)//16
        parcel.writeString(this.updateTime)//17
        parcel.writeString(this.reason)//18
        parcel.writeString(this.vehicleTypeStr)//19
        parcel.writeString(this.gTreportimgs)//20
        parcel.writeString(this.createTimeStr)//21
        parcel.writeString(this.updateTimeStr)//22
        parcel.writeString(this.isReport)//23
        parcel.writeString(this.businessScopeStr)//24
        parcel.writeString(this.lastDispatchDate)//25
        parcel.writeString(this.lastDispatchDateStr)//26
        parcel.writeString(this.typeStr)//27
        // isSelected goes out as an int; the reader treats any nonzero value as true, so true
        // becomes 1 and then true again.
        parcel.writeInt(if (isSelected) 1 else 0)//28
    }

    class Creator : Parcelable.Creator<CartEntity> {
        override fun createFromParcel(parcel: Parcel): CartEntity {
            // Kotlin evaluates arguments left to right, so the reads run in parameter order 1
            // through 28.
            return CartEntity(
                parcel.readInt(),//1
                parcel.readInt(),//2
                parcel.readInt(),//3
                parcel.readString(),//4
                parcel.readString(),//5
                parcel.readDouble(),//6
                parcel.readInt(),//7
                parcel.readInt(),//8
                parcel.readString(),//9
                parcel.readString(),//10
                parcel.readString(),//11
                parcel.readString(),//12
                parcel.readString(),//13
                parcel.readInt(),//14
                parcel.readInt(),//15
                parcel.readString(),//16
                parcel.readString(),//17
                parcel.readString(),//18
                parcel.readString(),//19
                parcel.readString(),//20
                parcel.readString(),//21
                parcel.readString(),//22
                parcel.readString(),//23
                parcel.readString(),//24
                parcel.readString(),//25
                parcel.readString(),//26
                parcel.readString(),//27
                parcel.readInt() != 0//28
            )
        }

        /**
         * For example, size 3 yields [null, null, null], which the framework fills in.
         */
        override fun newArray(size: Int): Array<CartEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartEntity> = Creator()
    }
}
