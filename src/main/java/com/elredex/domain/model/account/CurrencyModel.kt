/*
 * A Parcelable currency entry. writeToParcel and createFromParcel must handle the same fields in
 * the same order, and the nullable priority goes after a presence flag.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class CurrencyModel(
    val groupSetId: String?,
    val id: String?,
    val currency: String?,
    val priority: Int?,
    val groupId: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CurrencyModel> {
        override fun createFromParcel(parcel: Parcel): CurrencyModel {
            return CurrencyModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CurrencyModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // A 0 here says the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(groupSetId)
        parcel.writeString(id)
        parcel.writeString(currency)

        // A plain Int can't carry null, so the flag tells the reader whether a value comes next.
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }

        parcel.writeString(groupId)
    }
}
