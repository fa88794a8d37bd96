/*
 * Builds a Koin ViewModel factory for ChangePinViewModel each time it is invoked. The factory
 * resolves dependencies from the fragment's Koin scope and passes the stored qualifier and
 * parameters through. The change-PIN fragment gives null for both, so Koin uses the default
 * definition with no extra parameters.
 */
package com.elredex.presentation.screens.profilesettings.changepin.ui;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.scope.Scope;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ChangePinViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public final Function0 $owner;
    public final Fragment $this_viewModel;

    public final Function0 $parameters;
    public final Qualifier $qualifier;

    /**
     * The owner producer, qualifier, parameters and fragment are captured here and read only when
     * invoke runs.
     */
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
        // The scope is taken from the fragment, so the view model's dependencies resolve within
        // that fragment's Koin scope.
        Scope fragmentScope = AndroidKoinScopeExtKt.getKoinScope(this.$this_viewModel);
        return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(ChangePinViewModel.class), fragmentScope, qualifier, parameters);
    }
}
