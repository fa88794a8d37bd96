/*
 * Holds seven account details passed to the final create-account screen and makes them Parcelable
 * by hand. writeToParcel and Creator.createFromParcel must handle the fields in the same order and
 * with the same types. Booleans travel as ints, and CREATOR exposes the Creator under the static
 * name Android looks up.
 */
package com.elredex.presentation.screens.createaccount.final_.ui.model

import android.os.Parcel
import android.os.Parcelable

data class CreateAccountFinalArgument(
  val platform: String,
  val accountType: String,
  val isWelcomeAccount: Boolean,
  val accountNumber: String,
  val serverName: String,
  val isWallet: Boolean,
  val accountId: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(platform)
    parcel.writeString(accountType)
    // compareTo(false) yields 1 for true and 0 for false, matching the != 0 test on read.
    parcel.writeInt(isWelcomeAccount.compareTo(false))
    parcel.writeString(accountNumber)
    parcel.writeString(serverName)
    parcel.writeInt(isWallet.compareTo(false))
    parcel.writeString(accountId)
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<CreateAccountFinalArgument> {
    /**
     * Reads in exactly the write order; the !! throws if a null string arrives, since every field
     * is non-null.
     */
    override fun createFromParcel(parcel: Parcel): CreateAccountFinalArgument = CreateAccountFinalArgument(
        platform = parcel.readString()!!,
        accountType = parcel.readString()!!,
        isWelcomeAccount = parcel.readInt() != 0,
        accountNumber = parcel.readString()!!,
        serverName = parcel.readString()!!,
        isWallet = parcel.readInt() != 0,
        accountId = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<CreateAccountFinalArgument?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CreateAccountFinalArgument> = Creator()
  }
}
