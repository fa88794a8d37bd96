/*
 * A Parcelable leverage option with a Long threshold. The parcel layout is id, then a flag, then
 * the threshold if the flag is 1, then value.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class LeverageWithThresholdModel(
    val id: String?,
    val threshold: Long?,
    val value: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeverageWithThresholdModel> {
        override fun createFromParcel(parcel: Parcel): LeverageWithThresholdModel {
            return LeverageWithThresholdModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LeverageWithThresholdModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        // Writing a flag before the Long lets null survive the round trip, since writeLong can't
        // carry null.
        if (threshold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(threshold)
        }
        parcel.writeString(value)
    }
}
