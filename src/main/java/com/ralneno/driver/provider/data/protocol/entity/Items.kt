/*
 * Passes a company registration record between Android components as a Parcelable. writeToParcel
 * writes the twelve strings in declaration order, and Creator.createFromParcel reads them back in
 * that same order into the constructor.
 */
package com.ralneno.driver.provider.data.protocol.entity

import android.os.Parcel
import android.os.Parcelable

open class Items(
    var regNumber: String,
    var regStatus: String,
    var creditCode: String,
    var estiblishTime: String,
    var regCapital: String,
    var companyType: String,
    var name: String,
    var id: String,
    var orgNumber: String,
    var type: String,
    var base: String,
    var legalPersonName: String
) : Parcelable {

    class Creator : Parcelable.Creator<Items> {
        override fun createFromParcel(`in`: Parcel): Items {
            // The read order must match writeToParcel exactly; each !! throws if a null string
            // comes back from the parcel.
            return Items(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Creator()
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    /**
     * This order is the parcel layout, so adding or moving a field means changing createFromParcel
     * the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regNumber)
        dest.writeString(regStatus)
        dest.writeString(creditCode)
        dest.writeString(estiblishTime)
        dest.writeString(regCapital)
        dest.writeString(companyType)
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(orgNumber)
        dest.writeString(type)
        dest.writeString(base)
        dest.writeString(legalPersonName)
    }
}
