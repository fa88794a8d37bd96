/*
 * Bottom sheet base that inflates its view binding with the constructor-supplied inflater and
 * holds it only while the view exists: it is set in onCreateView and cleared in onDestroyView.
 * Subclasses supply the view model and the MVI view contract. The sheet dismisses itself on every
 * pause.
 */
package com.elredex.presentation.base.basefunctionalfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State

/**
 * Abstract base fragment extendable by all Bottom Sheet Dialog fragments
 */
abstract class BaseBottomSheetDialogFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : BottomSheetDialogFragment(),
    MviView<S, N> {

    /**
     * using ViewBinding
     */
    private var _binding: Binding? = null
    val binding get() = _binding

    abstract val viewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = bindingInflater(inflater)
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be freed while the fragment object lives
        // on, so binding reads null from here until the next onCreateView.
        _binding = null
    }

    override fun onPause() {
        dismiss()
        super.onPause()
    }
}
