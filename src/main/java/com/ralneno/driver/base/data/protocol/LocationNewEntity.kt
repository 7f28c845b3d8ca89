/*
 * Carries coordinates plus province, city and country names as strings, so it can be passed
 * through Parcel or Java serialization.
 */
package com.ralneno.driver.base.data.protocol

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LocationNewEntity(
    val latitude: String = "",
    val longitude: String = "",
    val startProvince: String = "",
    val startCity: String = "",
    val startCountry: String = ""
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * Writes the five fields in declaration order, and createFromParcel must read them in the same
     * order or values shift into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(startProvince)
        dest.writeString(startCity)
        dest.writeString(startCountry)
    }

    class Creator : Parcelable.Creator<LocationNewEntity> {
        /**
         * Reads the values by position; a null string in the parcel throws at the !! assertion.
         */
        override fun createFromParcel(source: Parcel) = LocationNewEntity(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<LocationNewEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationNewEntity> = Creator()
    }
}
