/*
 * Serves as the base bottom sheet for MVI screens, owning a view binding and an optional blocking
 * progress dialog. The binding comes from the inflater function passed to the constructor and is
 * held only between onCreateView and onDestroyView. setShowModalProgress is the only way in to the
 * private progress methods: it acts only when the flag changes, either showing a non-cancelable
 * child dialog tagged "progress_dialog" or handing that tag to the hide helper.
 */
package com.elredex.presentation.base;

import a0.e_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;
import androidx.lifecycle.l0_2;

import com.google.android.material.bottomsheet.c_2;
import com.elredex.presentation.base.mvi.MviView;
import com.elredex.presentation.base.mvi.News;
import com.elredex.presentation.base.mvi.State;
import com.justmarkets.R;

public abstract class BaseBottomSheetDialogFragment<VM extends l0_2, Binding extends b2.a_2, S extends State, N extends News>
        extends c_2 implements MviView<S, N> {

    private final uf.l_2<LayoutInflater, Binding> bindingInflater;

    /**
     * Null before onCreateView and after onDestroyView, so getBinding returns null whenever no
     * view exists.
     */
    private Binding _binding;
    private boolean showModalProgress;

    public final boolean getShowModalProgress() {
        return this.showModalProgress;
    }

    public BaseBottomSheetDialogFragment(uf.l_2<? super LayoutInflater, ? extends Binding> bindingInflater) {
        super();
        vf.k_2.e("bindingInflater", bindingInflater);
        this.bindingInflater = (uf.l_2<LayoutInflater, Binding>) bindingInflater;
    }

    public final Binding getBinding() {
        return _binding;
    }

    public abstract VM getViewModel();

    public final void setShowModalProgress(boolean showModalProgress) {
        // An unchanged flag returns early, so calling with true twice shows one dialog, not two.
        if (showModalProgress == this.showModalProgress) {
            return;
        }
        this.showModalProgress = showModalProgress;
        if (showModalProgress) {
            showModalProgress();
        } else {
            hideModalProgress();
        }
    }

    private void showModalProgress() {
        // The hide helper runs first with the same tag, before a new dialog is added under it.
        hideModalProgress();

        o_2 progressDialog = new me.a_2();
        // style 1 is the dialog fragment's no-title style
        progressDialog.setStyle(1, R.style.ProgressDialog);
        progressDialog.setCancelable(false);
        // showNow commits the child transaction immediately, so the dialog is in the child
        // fragment manager when this returns.
        progressDialog.showNow(getChildFragmentManager(), "progress_dialog");
    }

    private void hideModalProgress() {
        e_2.o(this, "progress_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vf.k_2.e("inflater", inflater);
        // A fresh binding is inflated for each view creation, and its root becomes the sheet's
        // content.
        _binding = bindingInflater.invoke(inflater);
        Binding binding = getBinding();
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    @Override
    public void onPause() {
        // The sheet is dismissed every time the fragment pauses, before super.onPause runs.
        dismiss();
        super.onPause();
    }
}
