/*
 * Wraps a list of trade instrument UI models so the list can be passed as a Parcelable argument.
 * writeToParcel writes the item count and then each item in its own parcel form.
 */
package com.elredex.presentation.screens.trade.search.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

data class TradeInstrumentsArgument(
  val allTradeInstrumentsByAccount: List<TradeInstrumentUiModel>
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeInt(allTradeInstrumentsByAccount.size)
      allTradeInstrumentsByAccount.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<TradeInstrumentsArgument> {
    override fun createFromParcel(parcel: Parcel): TradeInstrumentsArgument {
      val allAccountInstruments = mutableListOf<TradeInstrumentUiModel>()
      // The reads must mirror the writes: first the count, then the same number of items in the
      // same order. An empty list writes 0, so this produces an empty list.
      repeat(parcel.readInt()) {
        allAccountInstruments.add(TradeInstrumentUiModel.CREATOR.createFromParcel(parcel))
      }
      return TradeInstrumentsArgument(
          allTradeInstrumentsByAccount = allAccountInstruments
      )
    }

    override fun newArray(size: Int): Array<TradeInstrumentsArgument?> {
      return arrayOfNulls(size)
    }
  }
}
