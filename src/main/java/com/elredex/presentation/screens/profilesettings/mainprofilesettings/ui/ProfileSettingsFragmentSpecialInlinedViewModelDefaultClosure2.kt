/*
 * Produces the ViewModelProvider.Factory that creates ProfileSettingsViewModel through Koin. The
 * view model's dependencies are resolved from the fragment's Koin scope, using the optional
 * qualifier and parameters passed in.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import org.koin.android.ext.android.getKoinScope

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.core.qualifier.Qualifier

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

/**
 * KoinViewModelFactory is marked as internal Koin API, so this opt-in is required to construct it.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ProfileSettingsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * A new factory is built on every call. A null qualifier or null parameters are passed to Koin
     * unchanged.
     */
    override fun invoke(): ViewModelProvider.Factory =
        KoinViewModelFactory(
            ProfileSettingsViewModel::class,
            fragment.getKoinScope(),
            qualifier,
            parameters
        )
}
