/*
 * Carries a latitude, longitude and province as strings, so it can be passed between Android
 * components through Parcel or Java serialization.
 */
package com.ralneno.driver.base.data.protocol

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LocationEntity(
    val latitude: String = "",
    val longitude: String = "",
    val startProvince: String = "",
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * The order of these writes must match the reading order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(startProvince)
    }

    class Creator : Parcelable.Creator<LocationEntity> {
        override fun createFromParcel(source: Parcel) = LocationEntity(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<LocationEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationEntity> = Creator()
    }
}
