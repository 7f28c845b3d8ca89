/*
 * Carries an optional car and up to two drivers between components, by Parcel or by Java
 * serialization. writeToParcel writes a marker of 1 and then the car, main driver and second
 * driver. The nested Creator reads them back in that order and is exposed as CREATOR.
 */
package com.ralneno.driver.user.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import java.io.Serializable

class SelectCart : Parcelable,Serializable{

    var cartEntity : CarEntity? = null

    var mainDriver: DriverEntity? = null

    var secondDriver: DriverEntity? = null



    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Writes a marker followed by the cart and driver fields.
        parcel.writeInt(1)
        parcel.writeValue(cartEntity)
        parcel.writeValue(mainDriver)
        parcel.writeValue(secondDriver)

    }


    class Creator: Parcelable.Creator<SelectCart> {
        /**
         * A zero marker yields null; any other value yields a new SelectCart with the fields read back.
         */
        override fun createFromParcel(`in`: Parcel): SelectCart? {
            return if (`in`.readInt() != 0) {
                SelectCart().apply {
                    // Reads must keep the write order; if the order changes, the as? casts
                    // silently turn mismatched values into null fields.
                    cartEntity = `in`.readValue(CarEntity::class.java.classLoader) as? CarEntity
                    mainDriver = `in`.readValue(DriverEntity::class.java.classLoader) as? DriverEntity
                    secondDriver = `in`.readValue(DriverEntity::class.java.classLoader) as? DriverEntity
                }
            } else null
        }

        /**
         * The new array's slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<SelectCart?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectCart> = Creator()
    }

}
