/*
 * Lists the one-off events the TIN page sends to its UI: go back, fill the field with a value, or
 * show a success, error or info message.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import com.elredex.presentation.base.mvi.News

sealed class ChangeTinPageNews : News {

    object ComeBack : ChangeTinPageNews()

    data class InitTinValue(val tinValue: String) : ChangeTinPageNews()
    data class ShowSuccessAndComeBack(val successMessage: String) : ChangeTinPageNews()
    data class ShowError(val errorMessage: String) : ChangeTinPageNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : ChangeTinPageNews()

}
