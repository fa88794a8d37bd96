/*
 * Defines the closed set of one-shot events that the upload-photo page's MVI layer emits as News:
 * navigation, info, error and success messages, the permission check and rationale flow, delete
 * confirmation, and requests to open settings, the camera or the gallery. Because the class is
 * sealed, a when over it can be exhaustive.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.content.Intent
import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class UploadPhotoPageNews : News {
    /**
     * The default null lets OpenNextScreen() be created without any directions.
     */
    data class OpenNextScreen(val navDirections: NavDirections? = null) : UploadPhotoPageNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : UploadPhotoPageNews()
    data class ShowError(val errorMessage: String) : UploadPhotoPageNews()
    /**
     * Bundles the success message with the avatar state, including the pending-photo label and
     * flag.
     */
    data class ShowSuccessAndUserAvatar(
        val successMessage: String,
        val profilePhotoUrl: String,
        val profilePhotoPendingLabel: String,
        val profilePhotoIsPending: Boolean,
        val userIconLetters: String
    ) : UploadPhotoPageNews()

    data class CheckAndRequestPermissions(val permission: String) : UploadPhotoPageNews()
    data class ShowPermissionRationaleDialog(
        val icon: Int,
        val dialogHeader: String,
        val dialogMessage: String,
        val positiveText: String,
        val negativeText: String
    ) : UploadPhotoPageNews()

    data class ShowDeleteRequestDialog(
        val dialogText: String,
        val positiveText: String,
        val negativeText: String
    ) : UploadPhotoPageNews()

    /**
     * Carries a ready-made Intent rather than building one from a permission name.
     */
    data class OpenAppPermissionsSettings(val intent: Intent) : UploadPhotoPageNews()
    /**
     * These payload-free events are singleton objects, so equality checks compare identity.
     */
    object ComeBack : UploadPhotoPageNews()
    object OpenCamera : UploadPhotoPageNews()
    object OpenGallery : UploadPhotoPageNews()
}
