/*
 * Holds one published vehicle offer, with its route, vehicle, contact and status details, and
 * makes it Parcelable so it can be passed through a Parcel. writeToParcel writes every constructor
 * field in declaration order, and CREATOR.createFromParcel reads them back in that same order,
 * calling the constructor positionally. The two lists must stay aligned in both order and type.
 * Adding, removing or reordering a field means changing both of them together.
 */
package com.ralneno.driver.user.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected has a default of false but comes before userCar, which has none. A positional call
 * therefore still has to pass every argument, which is how createFromParcel calls it.
 */
data class PublishCartEntity(
                var id: Int,
                var uid: Int,
                var replaceName: String?,
                var startProvince: String?,
                var startCity: String?,
                var startCounty: String?,
                var endProvince: String?,
                var endCity: String?,
                var endCounty: String?,
                var vehicleType: Int,
                var vehicleTypeId: Int,
                var vehicleNumber: Double,
                var contacts: String?,
                var contactsTel: String?,
                var effectiveTime: String?,
                var updateTimeStr: String?,
                var status: Int,
                var createTime: String?,
                var dispatchIds: String?,
                var effectiveTimeStr: String?,
                var vehicleTypeStr: String?,
                var distance: Double,
                var vehicleTypeName: String?,
                var statusStr: String?,
                var validDay: String?,
                var qqNumber: String?,
                var userCarId: String?,
                var isHighQuality: String?,
                var expectedFee: String?,
                var remark: String?,
                var isTop: String?,
                var isUrgent: Double,

                var isSelected: Boolean = false,
                var userCar: UserCarInfo?
): Parcelable {
    /**
     * Kotlin exposes a companion named CREATOR as a static CREATOR field, which is where the
     * Android Parcelable machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<PublishCartEntity> {
        override fun createFromParcel(parcel: Parcel): PublishCartEntity {
            // Each read must match the write at the same position. If one read is missing or has
            // the wrong type, every later value is shifted or misread.
            return PublishCartEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as UserCarInfo?
            )
        }

        /**
         * This gives the framework an empty typed array to fill when it unparcels an array of
         * these objects.
         */
        override fun newArray(size: Int): Array<PublishCartEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored, so every call writes the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(uid)
        parcel.writeString(replaceName)
        parcel.writeString(startProvince)
        parcel.writeString(startCity)
        parcel.writeString(startCounty)
        parcel.writeString(endProvince)
        parcel.writeString(endCity)
        parcel.writeString(endCounty)
        parcel.writeInt(vehicleType)
        parcel.writeInt(vehicleTypeId)
        // vehicleNumber and distance are Doubles and use writeDouble, which pairs with the
        // readDouble calls at the same positions.
        parcel.writeDouble(vehicleNumber)
        parcel.writeString(contacts)
        parcel.writeString(contactsTel)
        parcel.writeString(effectiveTime)
        parcel.writeString(updateTimeStr)
        parcel.writeInt(status)
        parcel.writeString(createTime)
        parcel.writeString(dispatchIds)
        parcel.writeString(effectiveTimeStr)
        parcel.writeString(vehicleTypeStr)
        parcel.writeDouble(distance)
        parcel.writeString(vehicleTypeName)
        parcel.writeString(statusStr)
        parcel.writeString(validDay)
        parcel.writeString(qqNumber)
        parcel.writeString(userCarId)
        parcel.writeString(isHighQuality)
        parcel.writeString(expectedFee)
        parcel.writeString(remark)
        parcel.writeString(isTop)
        parcel.writeDouble(isUrgent)
        // The Boolean is stored as an int, for example true is written as 1 and read back as 1 !=
        // 0, which gives true.
        parcel.writeInt(if (isSelected)1 else 0)
        // writeSerializable requires UserCarInfo to be Serializable. A null userCar is written as
        // null and cast back to null when read.
        parcel.writeSerializable(userCar)
    }
}
