/*
 * Carries the verification stub screen's inputs through a Parcel: writeToParcel writes the fields
 * in a fixed order, and CREATOR reads them back in that same order, with enums stored as constant
 * names and the nullable nested argument placed behind an int marker.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

data class VerificationStubScreenArgument(
    val verificationStubScreenType: VerificationStubScreenType,
    val createAccountMainArgument: CreateAccountMainArgument?,
    val accountId: String = "",
    val spaRemoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING,
    val spaLocaleScenario: SpaLocaleScenario = SpaLocaleScenario.General,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by name, so valueOf needs the same constant to exist when the parcel is read
        // back.
        dest.writeString(verificationStubScreenType.name)
        // Presence marker followed by the nested argument
        if (createAccountMainArgument == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            createAccountMainArgument.writeToParcel(dest, flags)
        }
        dest.writeString(accountId)
        dest.writeString(spaRemoteScenario.name)
        dest.writeParcelable(spaLocaleScenario, flags)
    }

    companion object CREATOR : Parcelable.Creator<VerificationStubScreenArgument> {
        /**
         * Reads must follow the write order exactly, because a swapped read shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel) = VerificationStubScreenArgument(
            verificationStubScreenType = VerificationStubScreenType.valueOf(parcel.readString()!!),
            createAccountMainArgument = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<CreateAccountMainArgument>().createFromParcel(parcel),
            accountId = parcel.readString()!!,
            spaRemoteScenario = SpaRemoteScenario.valueOf(parcel.readString()!!),
            spaLocaleScenario = parcel.readParcelable(VerificationStubScreenArgument::class.java.classLoader)!!,
        )
        override fun newArray(size: Int): Array<VerificationStubScreenArgument?> = arrayOfNulls(size)
    }
}
