package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import a6.f_2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import mj.a_2

import app.util.y_2

class ProfileSettingsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        y_2.B(
            owner(),
            ProfileSettingsViewModel::class,
            qualifier,
            parameters,
            f_2.y(fragment)
        )
}
