/*
 * Dialog base that inflates its view binding with the constructor-supplied inflater and holds it
 * only between onCreateView and onDestroyView. It also dismisses itself on every pause. Subclasses
 * supply the view model and the MVI view contract.
 */
package com.elredex.presentation.base.basefunctionalfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import com.justmarkets.R

/**
 * Abstract base fragment extendable by all dialog fragments
 */
abstract class BaseDialogFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : DialogFragment(),
    MviView<S, N> {

    /**
     * using ViewBinding
     */
    private var _binding: Binding? = null
    val binding get() = _binding

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is already set when the dialog is built, giving it a
        // normal frame with the DialogWithRoundBgTheme theme.
        setStyle(STYLE_NORMAL, R.style.DialogWithRoundBgTheme)
    }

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
        _binding = null
    }

    override fun onPause() {
        // Dismissing before the superclass pause call closes the dialog whenever the fragment
        // leaves the foreground, rather than leaving it open on return.
        dismiss()
        super.onPause()
    }
}
