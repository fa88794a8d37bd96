/*
 * Forwards a guarded click on the upload-photo screen to its view model: SingleClickListener calls
 * onSingleClick, which checks the captured view and then sends OnDeletePictureClicked through
 * obtainAction.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import android.view.View
import kotlin.jvm.internal.Intrinsics
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageAction
import listeners.SingleClickListener

class UploadPhotoPageFragmentClosure5(private val view: View,
                                      private val fragment: UploadPhotoPageFragment) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // Click feedback helper, run with the view the listener is attached to
        Intrinsics.checkNotNullExpressionValue(view, "context")
        fragment.viewModel.obtainAction(UploadPhotoPageAction.OnDeletePictureClicked)
    }
}
