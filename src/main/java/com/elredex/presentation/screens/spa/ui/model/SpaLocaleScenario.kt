package com.elredex.presentation.screens.spa.ui.model

import android.os.Parcelable
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import kotlinx.parcelize.Parcelize

sealed class SpaLocaleScenario : Parcelable {
    @Parcelize
    object General : SpaLocaleScenario()

    @Parcelize
    object MainPage : SpaLocaleScenario()

    @Parcelize
    object PersonalData : SpaLocaleScenario()

    @Parcelize
    data class CreateAccount(val createAccountMainArgument: CreateAccountMainArgument) : SpaLocaleScenario()

    @Parcelize
    data class AccountSettingsLeverage(val accountId: String) : SpaLocaleScenario()
}
