/*
 * Turns profile-photo page actions into follow-up actions by calling the user, upload and delete
 * use cases. Opening the screen loads the user, a confirmed delete removes the photo, and a picked
 * photo URI is uploaded. Upload and delete first check connectivity and return
 * ErrorNetworkConnection when offline. After success, both reload the user so the page gets the
 * current photo URL, pending flag and initials. Failures become failure actions that carry the
 * joined error texts or the exception message.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.middleware

import android.content.Context
import android.net.Uri

import app.extensions.NetworkUtils
import app.extensions.joinAllValues

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageAction

import app.userdata.GetUserUseCase

import app.text.AppTextUtils

import we.DeleteUserProfilePhotoUseCase
import we.UploadPhotoToProfileUseCase

internal class UploadPhotoPageMiddleware(
    private val context: Context,
    private val getUserDataUseCase: GetUserUseCase,
    private val uploadPhotoToProfileUseCase: UploadPhotoToProfileUseCase,
    private val deleteUserProfilePhotoUseCase: DeleteUserProfilePhotoUseCase
) : Middleware<UploadPhotoPageAction>() {

    /**
     * Returns the action to dispatch next, or null when this middleware has no side effect for the
     * action.
     */
    override suspend fun effect(action: UploadPhotoPageAction): UploadPhotoPageAction? {
        return when (action) {
            is UploadPhotoPageAction.OnScreenOpened -> getUserData()
            is UploadPhotoPageAction.DeletePhotoConfirmed -> deleteUserProfilePhoto()
            is UploadPhotoPageAction.OnGetPhotoSuccess -> sendPhotoToUploading(action.photoUri)
            else -> null
        }
    }

    private suspend fun deleteUserProfilePhoto(): UploadPhotoPageAction {
        return if (NetworkUtils.isConnected(context)) {
            try {
                // The success value is not used; the user is reloaded so the page reflects the
                // deletion.
                when (val result = deleteUserProfilePhotoUseCase.invoke()) {
                    is Result.Success -> getUserData()
                    is Result.Failure -> {
                        UploadPhotoPageAction.OnDeletePhotoFailure(result.errors.joinAllValues())
                    }
                }
            } catch (e: Exception) {
                // A null exception message gives an empty error string.
                UploadPhotoPageAction.OnDeletePhotoFailure(e.message.orEmpty())
            }
        } else {
            UploadPhotoPageAction.ErrorNetworkConnection
        }
    }

    /**
     * Unlike upload and delete, this has no connectivity check and no try/catch, so only
     * Result.Failure maps to OnGettingUserFailure.
     */
    private suspend fun getUserData(): UploadPhotoPageAction {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val profile = result.value
                // timeZone holds the initials built from the first and last name, which become
                // userIconLetters.
                val timeZone = AppTextUtils.initials(
                    Pair(
                        profile.firstName,
                        profile.lastName
                    )
                )
                UploadPhotoPageAction.OnGettingUserSuccess(
                    profilePhotoUrl = profile.avatarUrl,
                    profilePhotoIsPending = profile.avatarStatus == UserAvatarStatus.PENDING && profile.avatarUrl.isNotEmpty(),
                    userIconLetters = timeZone
                )
            }

            is Result.Failure -> {
                UploadPhotoPageAction.OnGettingUserFailure
            }
        }
    }

    private suspend fun sendPhotoToUploading(uri: Uri): UploadPhotoPageAction {
        return if (NetworkUtils.isConnected(context)) {
            try {
                when (val result = uploadPhotoToProfileUseCase.invoke(uri)) {
                    is Result.Success -> {
                        getUserData()
                    }

                    is Result.Failure -> {
                        UploadPhotoPageAction.OnUploadPhotoFailure(result.errors.joinAllValues())
                    }
                }
            } catch (e: Exception) {
                UploadPhotoPageAction.OnUploadPhotoFailure(e.message.orEmpty())
            }
        } else {
            UploadPhotoPageAction.ErrorNetworkConnection
        }
    }
}
