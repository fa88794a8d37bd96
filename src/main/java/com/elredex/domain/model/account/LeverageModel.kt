/*
 * A Parcelable pair of leverage ID and value. Both are written and read as strings in the same
 * order, so the two methods must change together.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class LeverageModel(
    val leverageId: String?,
    val leverageValue: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeverageModel> {
        override fun createFromParcel(parcel: Parcel): LeverageModel {
            return LeverageModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LeverageModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * writeString accepts null, so these nullable fields need no presence flag, unlike Int or Long
     * ones.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(leverageId)
        parcel.writeString(leverageValue)
    }
}
