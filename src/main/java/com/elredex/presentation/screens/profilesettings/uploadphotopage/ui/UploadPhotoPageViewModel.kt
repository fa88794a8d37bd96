/*
 * Connects the store to BaseViewModel's state, news and action flows. State starts as a default
 * UploadPhotoPageState, while news and actions travel through shared flows.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageAction
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageState
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class UploadPhotoPageViewModel constructor(uploadPhotoPageStore: UploadPhotoPageStore) : BaseViewModel<UploadPhotoPageState, UploadPhotoPageAction, UploadPhotoPageNews>() {

    override val stateFlow = MutableStateFlow(UploadPhotoPageState())

    /**
     * With no replay, news emitted while nothing collects is lost, and a late collector never sees
     * it.
     */
    override val newsFlow = MutableSharedFlow<UploadPhotoPageNews>()

    /**
     * Uses the same settings as newsFlow, so actions sent with no collector are not kept.
     */
    override val actionFlow = MutableSharedFlow<UploadPhotoPageAction>()

    override val store: UploadPhotoPageStore = uploadPhotoPageStore
}
