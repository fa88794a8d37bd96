/*
 * Holds one fixed-rate option, made of an id, display text and a selection flag, and makes it
 * Parcelable. writeToParcel and the private parcel constructor must keep the same field order.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FixedRateUiModel(
    val fixedRateId: String,
    val fixedRateValue: String,
    var isFixedRateSelected: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fixedRateId)
        parcel.writeString(fixedRateValue)
        // The flag is stored as 1 or 0; reading treats any non-zero value as true.
        parcel.writeInt(if (isFixedRateSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FixedRateUiModel> {
        override fun createFromParcel(parcel: Parcel): FixedRateUiModel {
            return FixedRateUiModel(parcel)
        }

        override fun newArray(size: Int): Array<FixedRateUiModel?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        fixedRateId = parcel.readString()!!,
        fixedRateValue = parcel.readString()!!,
        isFixedRateSelected = parcel.readInt() != 0
    )
}
