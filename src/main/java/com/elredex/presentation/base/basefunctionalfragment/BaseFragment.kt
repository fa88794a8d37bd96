package com.elredex.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State

/**
 * Abstract base fragment extendable by all screen fragments
 */
abstract class BaseFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : Fragment(),
    MviView<S, N> {

    private var _binding: Binding? = null
    @get:JvmName("bindingOrNull")
    val binding get() = _binding
    fun getBinding(): Binding? = _binding
    fun withBinding(block: Binding.() -> Unit) { binding?.block() }
    fun withViewBinding(block: Binding.() -> Unit) = withBinding(block)

    abstract val viewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = bindingInflater(inflater)
        return binding?.root
    }

    // A modal progress over the screen while it loads.
    fun setShowModalProgress(show: Boolean) {
        val shown = childFragmentManager.findFragmentByTag(PROGRESS_TAG) as? DialogFragment
        if (show && shown == null) ModalProgressDialog().showNow(childFragmentManager, PROGRESS_TAG)
        if (!show) shown?.dismissAllowingStateLoss()
    }

    fun renderLoader(isLoading: Boolean) = setShowModalProgress(isLoading)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

private const val PROGRESS_TAG = "progress_dialog"

class ModalProgressDialog : DialogFragment() {
    init {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(requireContext())
}
