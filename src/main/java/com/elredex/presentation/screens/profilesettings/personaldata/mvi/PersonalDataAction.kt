/*
 * Lists the personal data screen's actions. Some come from the view: open, refresh, the edit
 * clicks and back. Others are results that PersonalDataMiddleware feeds back: user loaded, load or
 * update failed, and no network.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Action

sealed class PersonalDataAction : Action {
    object OnScreenOpened : PersonalDataAction()
    object OnSwipeRefreshUsed : PersonalDataAction()
    object OnEditPlaceOfResidenceClicked : PersonalDataAction()
    object OnEditContactInformationClicked : PersonalDataAction()
    object OnEditIdentificationClicked : PersonalDataAction()
    object OnBackPressed : PersonalDataAction()
    data class OnGettingUserSuccess(val user: UserModel) : PersonalDataAction()
    object OnGettingUserFailure : PersonalDataAction()
    /**
     * errorMessage may be empty when the caught exception had no message.
     */
    data class OnUpdateUserDataFailure(val errorMessage: String) : PersonalDataAction()
    object ErrorNetworkConnection : PersonalDataAction()
}
