package com.elredex.domain.model.account

import android.os.Parcel
import android.os.Parcelable

data class BonusSettingModel(
    val id: String,
    val amount: Int?,
    val name: String?,
    val bonusRulesLink: String?,
    val kind: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BonusSettingModel> {
        override fun createFromParcel(parcel: Parcel): BonusSettingModel {
            return BonusSettingModel(
                parcel.readString().orEmpty(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BonusSettingModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeValue(amount)
        parcel.writeString(name)
        parcel.writeString(bonusRulesLink)
        parcel.writeString(kind)
    }
}
