/*
 * Holds one vehicle record for the driver app: ids, plate and trailer numbers, load tonnage,
 * licence image strings, audit and task status codes, timestamps and two UI selection flags. It
 * can be passed between Android components as a Parcelable, and every property is an Int, Double,
 * Boolean or String, so it also works with Java serialization. writeToParcel and
 * CREATOR.createFromParcel must handle the properties in exactly the same order, because the
 * parcel stores values by position, not by name.
 */
package com.ralneno.driver.provider.data.protocol.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Constructor order is the order used by createFromParcel. As a data class, equals and hashCode
 * cover every property here, including isSelected and checked, so two copies that differ only in
 * selection state are not equal.
 */
data class CarEntity(var id: Int = 0, //车辆ID
                     var pUid: Int = 0,
                     var uid: Int = 0,
                     var numberPlates: String? = "", //车牌号
                     var mountNumber: String? = "",   //挂车号
                     var loads: Double = 0.toDouble(),    //承载吨数
                     var vehicleType: Int = 0,   //车辆类型
                     var type: Int = 0,   //是否是主车，1主车，0副车
                     var remarks: String? = "", //备注
                     var ractorLicencePositive: String? = "", //车头行驶证（正面）
                     var ractorLicenceBack: String? = "", //车头行驶证（反面）
                     var trailerLicencePositive: String? = "", //挂车行驶证（正面）
                     var trailerLicenceBack: String? = "", //挂车行驶证（反面）
                     var status: Int = 0,   //审核状态：0->待审核；1->已审核通过；2->已审核不同过；3->已失效
                     var taskStatus: Int = 0,                   //任务状态 0 未认证或审核中 1 审核通过 2 被任务指定 3忙碌中
                     var createTime: String? = "",    // 创建时间
                     var updateTime: String? = "",    //更新时间
                     var reason: String? = "",
                     var vehicleTypeStr: String? = "", //车辆主型
                     var gTreportimgs: String? = "",
                     var createTimeStr: String? = "", //创建时间
                     var updateTimeStr: String? = "", //更新时间
                     var businessScopeStr: String? = "", //业务范围
                     var businessScope: String? = "",
                     var isReport: String? = "",
                     var lastDispatchDate: String? = "",
                     var lastDispatchDateStr: String? = "",
                     var typeStr: String? = "",
                     var isSelected: Boolean = false,
                     var checked: Boolean = false,
                     var userAuthTip: String? = "") : Parcelable, Serializable {

    // Writes all 31 properties in declaration order, and this order is the wire format. If you add
    // or move a property, make the same change at the same position in createFromParcel, or every
    // later value will be read into the wrong field. The flags argument is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(pUid)
        parcel.writeInt(uid)
        parcel.writeString(numberPlates)
        parcel.writeString(mountNumber)
        // This is the only Double in the sequence, and the reader calls readDouble at the matching
        // sixth position.
        parcel.writeDouble(loads)
        parcel.writeInt(vehicleType)
        parcel.writeInt(type)
        parcel.writeString(remarks)
        parcel.writeString(ractorLicencePositive)
        parcel.writeString(ractorLicenceBack)
        parcel.writeString(trailerLicencePositive)
        parcel.writeString(trailerLicenceBack)
        parcel.writeInt(status)
        parcel.writeInt(taskStatus)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(reason)
        parcel.writeString(vehicleTypeStr)
        parcel.writeString(gTreportimgs)
        parcel.writeString(createTimeStr)
        parcel.writeString(updateTimeStr)
        parcel.writeString(businessScopeStr)
        parcel.writeString(businessScope)
        parcel.writeString(isReport)
        parcel.writeString(lastDispatchDate)
        parcel.writeString(lastDispatchDateStr)
        parcel.writeString(typeStr)
        // Each Boolean is stored as an Int, 1 or 0. On reading, any non-zero value becomes true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeString(userAuthTip)
    }

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion object is named CREATOR so the class exposes the static CREATOR field that the
    // Parcelable framework looks up when it rebuilds objects.
    companion object CREATOR : Parcelable.Creator<CarEntity> {
        override fun createFromParcel(parcel: Parcel): CarEntity {
            // Arguments are positional. For example, a parcel that starts with 5, 2, 9 gives id=5,
            // pUid=2, uid=9. A null from readString is accepted because the String properties are
            // nullable.
            return CarEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString())
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework uses when
         * unparcelling arrays of CarEntity.
         */
        override fun newArray(size: Int): Array<CarEntity?> {
            return arrayOfNulls(size)
        }
    }
}
