/*
 * Defines the closed set of events for the upload photo page: a singleton object for each event
 * that carries no data, and a data class for each that reports values such as a photo Uri, an
 * error message or user profile fields.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action

/**
 * Being sealed, every subtype is declared here, so a when over an action can be exhaustive without
 * an else branch.
 */
sealed class UploadPhotoPageAction : Action {

    object OnScreenOpened : UploadPhotoPageAction()

    object OnTakePictureClicked : UploadPhotoPageAction()

    object OnSelectFromGalleryClicked : UploadPhotoPageAction()

    object OnDeletePictureClicked : UploadPhotoPageAction()

    object OnPermissionGranted : UploadPhotoPageAction()

    object OnPermissionNeedRationaleDialog : UploadPhotoPageAction()

    data class OnPermissionSettingClicked(val packageName: String) : UploadPhotoPageAction()

    object DeletePhotoConfirmed : UploadPhotoPageAction()

    data class OnGetPhotoSuccess(val photoUri: Uri) : UploadPhotoPageAction()

    data class OnGetPhotoFailure(val errorMessage: String) : UploadPhotoPageAction()

    object OnGetPhotoCanceled : UploadPhotoPageAction()

    object OnBackPressed : UploadPhotoPageAction()

    /**
     * isStartLoad defaults to false, so constructing this with no argument reports a load that is
     * not starting.
     */
    data class OnLoadPhotoStateChanged(val isStartLoad: Boolean = false) : UploadPhotoPageAction()

    object ReturnedFromSelectingPicture : UploadPhotoPageAction()

    data class OnGettingUserSuccess(
        val profilePhotoUrl: String,
        val profilePhotoIsPending: Boolean,
        val userIconLetters: String
    ) : UploadPhotoPageAction()

    object OnGettingUserFailure : UploadPhotoPageAction()

    data class OnUploadPhotoFailure(val errorMessage: String) : UploadPhotoPageAction()

    data class OnDeletePhotoFailure(val errorMessage: String) : UploadPhotoPageAction()

    object ErrorNetworkConnection : UploadPhotoPageAction()
}
