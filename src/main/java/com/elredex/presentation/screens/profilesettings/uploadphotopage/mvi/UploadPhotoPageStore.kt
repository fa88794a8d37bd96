/*
 * Assembles the upload-photo screen's store from one middleware, which receives the context and
 * the user, upload and delete use cases, and a reducer that receives the label helper.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.uploadphotopage.middleware.UploadPhotoPageMiddleware

import labels.LabelHelper

import app.userdata.GetUserUseCase

import we.DeleteUserProfilePhotoUseCase
import we.UploadPhotoToProfileUseCase

open class UploadPhotoPageStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserUseCase,
    uploadPhotoToProfileUseCase: UploadPhotoToProfileUseCase,
    deleteUserProfilePhotoUseCase: DeleteUserProfilePhotoUseCase
) : Store<UploadPhotoPageState, UploadPhotoPageAction, UploadPhotoPageNews>() {

    init {
        // Constructor parameters are not stored as properties; they reach only these two objects.
        setMiddlewares(listOf(UploadPhotoPageMiddleware(context, getUserDataUseCase, uploadPhotoToProfileUseCase, deleteUserProfilePhotoUseCase)))
        setReducer(UploadPhotoPageReducer(labelHelper))
    }
}
