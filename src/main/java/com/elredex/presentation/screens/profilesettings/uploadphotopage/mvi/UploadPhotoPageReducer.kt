package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.elredex.presentation.base.mvi.Reducer
import com.justmarkets.R
import labels.LabelHelper

class UploadPhotoPageReducer(private val labelHelper: LabelHelper) :
    Reducer<UploadPhotoPageState, UploadPhotoPageAction, UploadPhotoPageNews> {

    override suspend fun reduce(
        state: UploadPhotoPageState,
        action: UploadPhotoPageAction
    ): Pair<UploadPhotoPageState?, UploadPhotoPageNews?> {
        return when (action) {
            is UploadPhotoPageAction.OnScreenOpened -> state.copy(
                toolbarTitle = labelHelper.getLabel("mobile.upload_photo_page.title"),
                guidelineHeaderLabel = labelHelper.getLabel("mobile.upload_photo_page.guideline_header"),
                guidelineItemsLabel = labelHelper.getLabel("mobile.upload_photo_page.guideline_items"),
                buttonTakePictureLabel = labelHelper.getLabel("mobile.upload_photo_page.take_picture"),
                buttonOpenGalleryLabel = labelHelper.getLabel("mobile.upload_photo_page.select_from_gallery"),
                isLoadingPhotoSkeleton = true
            ) to null

            is UploadPhotoPageAction.OnTakePictureClicked ->
                null to UploadPhotoPageNews.CheckAndRequestPermissions(Manifest.permission.CAMERA)

            is UploadPhotoPageAction.OnSelectFromGalleryClicked -> null to UploadPhotoPageNews.OpenGallery

            is UploadPhotoPageAction.OnPermissionGranted -> null to UploadPhotoPageNews.OpenCamera

            is UploadPhotoPageAction.OnPermissionNeedRationaleDialog -> null to UploadPhotoPageNews.ShowPermissionRationaleDialog(
                R.drawable.ic_network_error,
                labelHelper.getLabel("mobile.upload_photo_page.permission_header"),
                labelHelper.getLabel("mobile.upload_photo_page.permission_message"),
                labelHelper.getLabel("mobile.upload_photo_page.permission_settings"),
                labelHelper.getLabel("mobile.cancel")
            )

            is UploadPhotoPageAction.OnPermissionSettingClicked -> null to UploadPhotoPageNews.OpenAppPermissionsSettings(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", action.packageName, null))
            )

            is UploadPhotoPageAction.OnDeletePictureClicked -> null to UploadPhotoPageNews.ShowDeleteRequestDialog(
                labelHelper.getLabel("mobile.upload_photo_page.delete_question"),
                labelHelper.getLabel("mobile.upload_photo_page.delete"),
                labelHelper.getLabel("mobile.cancel")
            )

            is UploadPhotoPageAction.DeletePhotoConfirmed, is UploadPhotoPageAction.OnGetPhotoSuccess ->
                state.copy(isLoading = true) to null

            is UploadPhotoPageAction.OnLoadPhotoStateChanged ->
                state.copy(isLoadingPhotoSkeleton = action.isStartLoad) to null

            is UploadPhotoPageAction.OnGettingUserSuccess -> state.copy(
                isVisibleDelete = action.profilePhotoUrl.isNotEmpty(),
                isLoadingPhotoSkeleton = false,
                isLoading = false
            ) to UploadPhotoPageNews.ShowSuccessAndUserAvatar(
                if (state.isLoading) labelHelper.getLabel("mobile.upload_photo_page.success_message") else "",
                action.profilePhotoUrl,
                labelHelper.getLabel("mobile.upload_photo_page.photo_pending"),
                action.profilePhotoIsPending,
                action.userIconLetters
            )

            is UploadPhotoPageAction.OnGettingUserFailure ->
                state.copy(isLoadingPhotoSkeleton = false, isLoading = false) to null

            is UploadPhotoPageAction.OnGetPhotoFailure -> null to UploadPhotoPageNews.ShowError(action.errorMessage)

            is UploadPhotoPageAction.OnUploadPhotoFailure ->
                state.copy(isLoading = false) to UploadPhotoPageNews.ShowError(action.errorMessage)

            is UploadPhotoPageAction.OnDeletePhotoFailure ->
                state.copy(isLoading = false) to UploadPhotoPageNews.ShowError(action.errorMessage)

            is UploadPhotoPageAction.ErrorNetworkConnection -> state.copy(isLoading = false) to UploadPhotoPageNews.ShowInfo(
                R.drawable.ic_network_error,
                labelHelper.getLabel("mobile.error.network")
            )

            is UploadPhotoPageAction.OnBackPressed -> null to UploadPhotoPageNews.ComeBack

            else -> null to null
        }
    }
}
