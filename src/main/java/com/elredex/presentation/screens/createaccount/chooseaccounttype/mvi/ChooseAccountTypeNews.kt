/*
 * Sealed set of one-off News events that the choose-account-type MVI layer sends to its view,
 * covering navigation and display updates.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import androidx.navigation.NavDirections

sealed class ChooseAccountTypeNews : News {

    /**
     * Both fields have defaults, so the event can be built with just navigation directions, just
     * an error text, or both.
     */
    data class OpenNextScreenWithError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : ChooseAccountTypeNews()

    object ComeBack : ChooseAccountTypeNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : ChooseAccountTypeNews()

    /**
     * Carries the MT5 and MT4 account-type lists together with an error message in a single event.
     */
    data class SetupDataAndError(
        val listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val errorMessage: String,
    ) : ChooseAccountTypeNews()

}
