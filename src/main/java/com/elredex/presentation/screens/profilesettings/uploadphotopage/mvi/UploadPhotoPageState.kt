/*
 * Immutable upload-photo screen state; every field has a default, so a no-argument construction
 * yields blank labels, the delete option hidden and nothing loading.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import com.elredex.presentation.base.mvi.State

data class UploadPhotoPageState(
    val toolbarTitle: String = "",
    val guidelineHeaderLabel: String = "",
    val guidelineItemsLabel: String = "",
    val buttonTakePictureLabel: String = "",
    val buttonOpenGalleryLabel: String = "",
    val isVisibleDelete: Boolean = false,
    val isLoadingPhotoSkeleton: Boolean = false,
    val isLoading: Boolean = false
) : State
