/*
 * Parcelable account group model: writeToParcel writes currency, id and label, then isFixedRate as
 * an int, and CREATOR reads them back in that same order, so both sides must change together.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class AccountGroupModel(
    val currency: String?,
    val id: String?,
    val label: String?,
    val isFixedRate: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(id)
        parcel.writeString(label)
        // Any non-zero int is read back as true.
        parcel.writeInt(if (isFixedRate) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountGroupModel> {
        override fun createFromParcel(parcel: Parcel): AccountGroupModel {
            return AccountGroupModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Slots start null for Parcel to fill.
         */
        override fun newArray(size: Int): Array<AccountGroupModel?> {
            return arrayOfNulls(size)
        }
    }
}
