package com.elredex.presentation.screens.profilesettings.changepin.ui;

import a0.ViewModelExt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import rh.Scope;

import ph.Qualifier;

import uf.Function0;

import vf.Lambda;
import vf.Reflection;

public final class ChangePinViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public final Function0 $owner;
    public final Fragment $this_viewModel;

    public final Function0 $parameters;
    public final Qualifier $qualifier;

    public ChangePinViewModelFactoryProvider(Function0 owner, Qualifier qualifier, Function0 function0, Fragment fragment) {
        super(0);
        this.$owner = owner;
        this.$qualifier = qualifier;
        this.$parameters = function0;
        this.$this_viewModel = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner ownerDefinition = (ViewModelStoreOwner) this.$owner.invoke();
        Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        Scope fragmentScope = ViewModelExt.getFragmentScope(this.$this_viewModel);
        return ViewModelExt.resolveViewModel(ownerDefinition, Reflection.getOrCreateKotlinClass(ChangePinViewModel.class), qualifier, parameters, fragmentScope);
    }
}
