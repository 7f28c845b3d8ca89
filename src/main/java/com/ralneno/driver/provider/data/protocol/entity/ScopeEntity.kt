/*
 * Holds one entry of a tree of business-scope items, where each entry keeps its children in list,
 * and makes the tree Parcelable. writeToParcel and the Parcel constructor must read and write
 * fields in exactly the same order, or later fields shift and read garbage. Children are stored as
 * a count followed by each child written recursively.
 */
package com.ralneno.driver.provider.data.protocol.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 经营范围
 */
data class ScopeEntity(
        var id: Int,
        var nameCh: String,
        var status: Int,
        var isClass: String,
        var remark: String,
        var createTime: String,
        var pid: String,
        var category: Int,
        var item: String,
        var list: MutableList<ScopeEntity>,
        var isChecked: Boolean = false,
        var isOpened: Boolean
) : Parcelable {

    /**
     * The !! on each readString holds because writeToParcel only writes the non-null String
     * fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            mutableListOf<ScopeEntity>().apply {
                // The child count is read first, and then each child is rebuilt recursively. For
                // example, a count of 2 reads two full child records, each including its own
                // subtree.
                repeat(parcel.readInt()) {
                    add(CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nameCh)
        parcel.writeInt(status)
        parcel.writeString(isClass)
        parcel.writeString(remark)
        parcel.writeString(createTime)
        parcel.writeString(pid)
        parcel.writeInt(category)
        parcel.writeString(item)
        // The size must come before the children so the reader knows how many recursive records
        // follow.
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, 0) }
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isOpened) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android Parcelable mechanism looks up the companion object named CREATOR to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ScopeEntity> {
        override fun createFromParcel(parcel: Parcel): ScopeEntity {
            return ScopeEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScopeEntity?> {
            return arrayOfNulls(size)
        }
    }


}
