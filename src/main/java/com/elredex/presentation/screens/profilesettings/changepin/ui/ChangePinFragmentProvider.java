/*
 * Returns the same fragment on every invoke. The change-PIN fragment passes itself, so the lazy
 * view model uses it as the ViewModelStore owner and as the owner handed to the factory provider.
 */
package com.elredex.presentation.screens.profilesettings.changepin.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChangePinFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    public final Fragment $this_viewModel;

    public ChangePinFragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override
    public final Fragment invoke() {
        return $this_viewModel;
    }
}
