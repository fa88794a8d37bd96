package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import utils.AppUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import qualifier.Qualifier

import extras.CreationExtras

import app.util.SdkUtils

// FUNC: Function0
class ProfileMenuFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<Any?>,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = SdkUtils.createLazyViewModel(
        owner(),
        ProfileMenuViewModel::class,
        qualifier,
        parameters,
        AppUtils.creationExtras(fragment),
    )
}
