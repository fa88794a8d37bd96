/*
 * Turns personal data screen actions into follow-up actions by running the user use cases. effect
 * is the entry point: opening the screen loads the user, and a swipe refresh first updates the
 * user data and then reloads it. Each path returns exactly one result action, so getUserData is
 * shared by both paths.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.middleware

import android.content.Context
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import app.userdata.GetUserUseCase
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.ErrorNetworkConnection
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnGettingUserFailure
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnGettingUserSuccess
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnScreenOpened
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnSwipeRefreshUsed
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnUpdateUserDataFailure
import userupdate.UpdateUserDataUseCase

class PersonalDataMiddleware(
    private val context: Context,
    private val getUserDataUseCase: GetUserUseCase,
    private val updateUserDataUseCase: UpdateUserDataUseCase
) : Middleware<PersonalDataAction>() {

    /**
     * Maps the use case's Result to one action; a failure keeps none of its details.
     */
    private suspend fun getUserData(): PersonalDataAction = when (val result = getUserDataUseCase.getUser()) {
        is Result.Failure -> OnGettingUserFailure
        is Result.Success -> OnGettingUserSuccess(user = result.value)
    }

    private suspend fun updateUserData(): PersonalDataAction {
        // Checked first, so an offline refresh returns ErrorNetworkConnection without touching the
        // repository.
        if (!NetworkUtils.isConnected(context))
            return ErrorNetworkConnection
        return try {
            // The reload on success runs inside this try, so an exception from getUserData is also
            // reported as OnUpdateUserDataFailure.
            when (val result = updateUserDataUseCase.repository.updateUserData()) {
                is Result.Failure -> OnUpdateUserDataFailure(errorMessage = result.errors.joinAllValues())
                // Reload the user after a successful update
                is Result.Success -> getUserData()
            }
        } catch (e: Exception) {
            // A null exception message becomes an empty error string.
            OnUpdateUserDataFailure(errorMessage = e.message ?: "")
        }
    }

    /**
     * Every action other than these two returns null.
     */
    override suspend fun effect(action: PersonalDataAction): PersonalDataAction? = when (action) {
        is OnScreenOpened -> getUserData()
        is OnSwipeRefreshUsed -> updateUserData()
        else -> null
    }
}
