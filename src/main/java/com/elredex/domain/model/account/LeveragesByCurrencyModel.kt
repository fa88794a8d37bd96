/*
 * Carries one set of per-currency options (account groups, a currency, three optional on/off
 * switches and two leverage lists) and moves it through an Android Parcel. writeToParcel emits the
 * seven fields in declaration order, handing each nested element to its own writeToParcel.
 * Creator.createFromParcel reads them back in exactly that order, rebuilding elements through each
 * element type's CREATOR. The companion CREATOR is how Android finds the reader. Writes and reads
 * must stay in lockstep, or every later field is misread.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

/**
 * All seven properties are nullable, and both parceling directions keep null apart from an empty
 * list and from false.
 */
data class LeveragesByCurrencyModel(

    val accountGroups: List<AccountGroupModel>?,
    val currency: CurrencyModel?,
    val investorPasswordAutoGenerationEnabled: Boolean?,
    val leverageSelectionEnabled: Boolean?,
    val mainPasswordAutoGenerationEnabled: Boolean?,
    val leverages: List<LeverageModel>?,
    val leveragesWithThreshold: List<LeverageWithThresholdModel>?

): Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two groups write 1, 2, then each group's own data. A null list writes a lone 0
        // and nothing else.
        if (accountGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accountGroups.size)
            for (_item in accountGroups) {
                // Elements write themselves with the same flags, and their layout must match what
                // AccountGroupModel.CREATOR reads back in createFromParcel.
                _item.writeToParcel(parcel, flags)
            }
        }
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
        if (investorPasswordAutoGenerationEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans go out as 1 or 0 after the presence flag, so a non-null false takes two
            // ints (1, 0) while null takes one (0).
            parcel.writeInt(if (investorPasswordAutoGenerationEnabled) 1 else 0)
        }
        if (leverageSelectionEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (leverageSelectionEnabled) 1 else 0)
        }
        if (mainPasswordAutoGenerationEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mainPasswordAutoGenerationEnabled) 1 else 0)
        }
        // The field order here is the wire format. Adding, removing or reordering a block needs
        // the same change in Creator.createFromParcel, or every later read shifts.
        if (leverages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leverages.size)
            for (_item in leverages) {
                _item.writeToParcel(parcel, flags)
            }
        }
        if (leveragesWithThreshold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leveragesWithThreshold.size)
            for (_item in leveragesWithThreshold) {
                _item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the written data holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an instance by reading exactly the sequence that writeToParcel produced, one field
     * block after another.
     */
    class Creator : Parcelable.Creator<LeveragesByCurrencyModel> {
        override fun createFromParcel(parcel: Parcel): LeveragesByCurrencyModel {
            val accounts: List<AccountGroupModel>?
            if (parcel.readInt() == 0) {
                accounts = null
            } else {
                // The size becomes the initial capacity, so a negative value from a malformed
                // parcel makes the ArrayList constructor throw. A size of 0 yields an empty list,
                // not null.
                val listSize = parcel.readInt()
                accounts = ArrayList<AccountGroupModel>(listSize)
                for (_item in 0 until listSize) {
                    accounts.add(AccountGroupModel.CREATOR.createFromParcel(parcel))
                }
            }
            val currency: CurrencyModel?
            if (parcel.readInt() == 0) {
                currency = null
            } else {
                currency = CurrencyModel.CREATOR.createFromParcel(parcel)
            }
            val investorPasswordAutoGenerationEnabled: Boolean?
            if (parcel.readInt() == 0) {
                investorPasswordAutoGenerationEnabled = null
            } else {
                // Any nonzero int reads as true, matching the 1 written for true.
                investorPasswordAutoGenerationEnabled = parcel.readInt() != 0
            }
            val leverageSelectionEnabled: Boolean?
            if (parcel.readInt() == 0) {
                leverageSelectionEnabled = null
            } else {
                leverageSelectionEnabled = parcel.readInt() != 0
            }
            val mainPasswordAutoGenerationEnabled: Boolean?
            if (parcel.readInt() == 0) {
                mainPasswordAutoGenerationEnabled = null
            } else {
                mainPasswordAutoGenerationEnabled = parcel.readInt() != 0
            }
            val leverages: List<LeverageModel>?
            if (parcel.readInt() == 0) {
                leverages = null
            } else {
                val listSize3 = parcel.readInt()
                leverages = ArrayList<LeverageModel>(listSize3)
                for (_item in 0 until listSize3) {
                    leverages.add(LeverageModel.CREATOR.createFromParcel(parcel))
                }
            }
            val leveragesWithThreshold: List<LeverageWithThresholdModel>?
            if (parcel.readInt() == 0) {
                leveragesWithThreshold = null
            } else {
                val listSize4 = parcel.readInt()
                leveragesWithThreshold = ArrayList<LeverageWithThresholdModel>(listSize4)
                for (_item in 0 until listSize4) {
                    leveragesWithThreshold.add(LeverageWithThresholdModel.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are passed in constructor order, which here is also the read order.
            return LeveragesByCurrencyModel(accounts, currency, investorPasswordAutoGenerationEnabled, leverageSelectionEnabled, mainPasswordAutoGenerationEnabled, leverages, leveragesWithThreshold)
        }

        /**
         * Returns an array of the requested length holding only nulls, for the platform to fill.
         */
        override fun newArray(size: Int): Array<LeveragesByCurrencyModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeveragesByCurrencyModel> = Creator()
    }
}
