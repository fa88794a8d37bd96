/*
 * Carries one instrument's display data for the trade screen and makes it Parcelable by hand.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must always change together. Nullable numbers travel as an int
 * flag followed by the value, and booleans travel as 0 or 1 ints.
 */
package com.elredex.presentation.screens.trade.main.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TradeInstrumentUiModel(
    val instrumentDisplayName: String,

    val instrumentIconUrl: String = "",
    val instrumentIconDefaultUrl: String = "",

    val instrumentSystemName: String,
    val instrumentDescription: String,
    val instrumentBidValue: String,
    val instrumentBidNumber: Double?,
    val instrumentDigits: Int?,
    val favoriteButtonLabel: String,
    val isFavoriteInstrument: Boolean,
    val needShowDailyChange: Boolean,
    val instrumentDailyChangePercent: String,
    val instrumentDailyChangeArrowIcon: Int,
    val needShowDailyChangeArrow: Boolean,
    val instrumentDailyChangeColor: Int
) : Parcelable {
    /**
     * Because the companion object is named CREATOR, it is exposed as the static CREATOR field
     * that the Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<TradeInstrumentUiModel> {
        /**
         * Every readString() result is force-unwrapped, so a null string where a field is non-null
         * throws NullPointerException. The reads must follow writeToParcel's order exactly.
         */
        override fun createFromParcel(parcel: Parcel): TradeInstrumentUiModel {
            return TradeInstrumentUiModel(
                instrumentDisplayName = parcel.readString()!!,
                instrumentIconUrl = parcel.readString()!!,
                instrumentIconDefaultUrl = parcel.readString()!!,
                instrumentSystemName = parcel.readString()!!,
                instrumentDescription = parcel.readString()!!,
                instrumentBidValue = parcel.readString()!!,
                instrumentBidNumber = parcel.run { if (readInt() == 0) null else readDouble() },
                instrumentDigits = parcel.run { if (readInt() == 0) null else readInt() },
                favoriteButtonLabel = parcel.readString()!!,
                isFavoriteInstrument = parcel.readInt() != 0,
                needShowDailyChange = parcel.readInt() != 0,
                instrumentDailyChangePercent = parcel.readString()!!,
                instrumentDailyChangeArrowIcon = parcel.readInt(),
                needShowDailyChangeArrow = parcel.readInt() != 0,
                instrumentDailyChangeColor = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TradeInstrumentUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentDisplayName)
        parcel.writeString(instrumentIconUrl)
        parcel.writeString(instrumentIconDefaultUrl)
        parcel.writeString(instrumentSystemName)
        parcel.writeString(instrumentDescription)
        parcel.writeString(instrumentBidValue)

        // A flag comes before the value. Null writes only 0, while 1.2345 writes 1 and then
        // 1.2345. createFromParcel reads the flag before it decides whether to read a double.
        if (instrumentBidNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(instrumentBidNumber)
        }

        // The digit count uses the same flag scheme: null writes only 0, while 5 writes 1 and then
        // 5.
        if (instrumentDigits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instrumentDigits)
        }

        parcel.writeString(favoriteButtonLabel)

        // Booleans are written as 1 or 0 and read back with readInt() != 0, so any nonzero int
        // decodes to true.
        parcel.writeInt(if (isFavoriteInstrument) 1 else 0)
        parcel.writeInt(if (needShowDailyChange) 1 else 0)
        parcel.writeString(instrumentDailyChangePercent)
        parcel.writeInt(instrumentDailyChangeArrowIcon)
        parcel.writeInt(if (needShowDailyChangeArrow) 1 else 0)
        parcel.writeInt(instrumentDailyChangeColor)
    }
}
