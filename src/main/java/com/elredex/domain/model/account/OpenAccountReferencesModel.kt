/*
 * Bundles a nullable list of bonus settings with a nullable list of LeveragesByCurrencyModel
 * entries and moves both through an Android Parcel. writeToParcel emits the two lists in
 * declaration order, and each element writes itself. Creator.createFromParcel reads them back in
 * that same order, rebuilding elements through their types' CREATOR fields. Each
 * LeveragesByCurrencyModel is therefore nested whole inside this object's parcel data.
 */
package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class OpenAccountReferencesModel(

    val bonusSettings: List<BonusSettingModel>?,
    val leveragesByCurrency: List<LeveragesByCurrencyModel>?
):Parcelable {

    // Each nullable list is preceded by a 0/1 presence flag and its size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a list of three settings writes 1, 3, then three element payloads, while an
        // empty list writes 1, 0.
        if (bonusSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bonusSettings.size)
            for (_item in bonusSettings) {
                _item.writeToParcel(parcel, flags)
            }
        }
        // The bonus block must come first because the reader consumes it first. A size mismatch on
        // either side misaligns every following read.
        if (leveragesByCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leveragesByCurrency.size)
            for (_item in leveragesByCurrency) {
                _item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OpenAccountReferencesModel> {
        override fun createFromParcel(parcel: Parcel): OpenAccountReferencesModel {
            val bonusSettings: List<BonusSettingModel>?
            if (parcel.readInt() == 0) {
                bonusSettings = null
            } else {
                // A 0 flag skips the size read entirely, leaving the list null rather than empty.
                val listSize = parcel.readInt()
                bonusSettings = ArrayList<BonusSettingModel>(listSize)
                for (_item in 0 until listSize) {
                    bonusSettings.add(BonusSettingModel.CREATOR.createFromParcel(parcel))
                }
            }
            val leveragesByCurrency: List<LeveragesByCurrencyModel>?
            if (parcel.readInt() == 0) {
                leveragesByCurrency = null
            } else {
                val listSize1 = parcel.readInt()
                leveragesByCurrency = ArrayList<LeveragesByCurrencyModel>(listSize1)
                for (_item in 0 until listSize1) {
                    // Each element consumes its own nested block, as written by
                    // LeveragesByCurrencyModel.writeToParcel.
                    leveragesByCurrency.add(LeveragesByCurrencyModel.CREATOR.createFromParcel(parcel))
                }
            }
            return OpenAccountReferencesModel(bonusSettings, leveragesByCurrency)
        }

        override fun newArray(size: Int): Array<OpenAccountReferencesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android needs this static CREATOR field to rebuild the type, including when it sits
         * inside another parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAccountReferencesModel> = Creator()
    }
}
