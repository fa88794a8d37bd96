/*
 * Produces the ViewModelProvider.Factory for UploadPhotoPageViewModel. When invoked, it resolves
 * the store owner, then passes it with the optional qualifier, the optional parameters and the
 * fragment's scope to SdkUtils.createLazyViewModel.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import a6.AppUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.util.SdkUtils

class UploadPhotoPageFragmentSpecialInlinedViewModelDefaultClosure2(private val owner: () -> ViewModelStoreOwner,
                               private val qualifier: Qualifier?,
                               private val parameters: (() -> ParametersHolder)?,
                               private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner lambda runs at each invocation, not at construction.
        val storeOwner = owner()
        return SdkUtils.createLazyViewModel(
            storeOwner,
            UploadPhotoPageViewModel::class,
            qualifier,
            parameters,
            AppUtils.getScope(fragment)
        )
    }
}
