/*
 * Wraps a list of fixed-rate items so it can travel as a Parcelable argument. writeToParcel stores
 * the count and then each item in order. createFromParcel reads the count back and rebuilds that
 * many items in the same order.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FixedRateArgument(
    val listOfFixedRate: List<FixedRateUiModel>
) : Parcelable {
    //region OVERRIDE FUNCTIONS

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The count must come first, because createFromParcel reads it to know how many items
            // follow.
            writeInt(listOfFixedRate.size)
            listOfFixedRate.forEach {
                it.writeToParcel(this, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    //endregion

    companion object CREATOR : Parcelable.Creator<FixedRateArgument> {
        override fun createFromParcel(parcel: Parcel): FixedRateArgument  {
            val size = parcel.readInt()
            // Each item is read in the order it was written; a count of 0 rebuilds an empty list.
            val listOfFixedRate = List<FixedRateUiModel>(size) {
                FixedRateUiModel.createFromParcel(parcel)
            }
            return FixedRateArgument(listOfFixedRate)
        }

        override fun newArray(size: Int): Array<FixedRateArgument?> {
            return arrayOfNulls(size)
        }
    }
}
