/*
 * Shows the closing screen of the biometric flow. When its view is created it binds the view model
 * to the view lifecycle's coroutine scope and sends OnScreenOpened with the request type from the
 * navigation arguments. Each state it receives sets the title, description and button text. A
 * continue click is sent as OnContinueClicked, and the news that comes back either navigates
 * forward or pops back.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentBiometricFinishBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishAction
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishNews
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishState
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricFinishFragment : BaseFragment<BiometricFinishViewModel, FragmentBiometricFinishBinding,
        BiometricFinishState, BiometricFinishNews>(FragmentBiometricFinishBinding::inflate) {

    override val viewModel: BiometricFinishViewModel by viewModel()

    /**
     * Read lazily from the fragment's arguments bundle through
     * BiometricFinishFragmentArgs.fromBundle, so a missing or null request type throws on first
     * access.
     */
    private val args: BiometricFinishFragmentArgs by navArgs()

    override fun renderNews(news: BiometricFinishNews) {
        // OpenNextScreen whose navDirections is null is ignored, so the screen stays put; ComeBack
        // pops the back stack.
        when (news) {
            is BiometricFinishNews.OpenNextScreen -> news.navDirections?.let { navigateSafely(it) }
            is BiometricFinishNews.ComeBack -> navigateUp()
        }
    }

    override fun renderState(state: BiometricFinishState) {
        setupLabels(
            title = state.titleLabel,
            description = state.descriptionLabel,
            continueLabel = state.continueButtonLabel
        )
    }

    private fun setupLabels(
        title: String?,
        description: String?,
        continueLabel: String?
    ) {
        // Runs only while the view binding exists, so a state that arrives while there is no view
        // leaves the labels unchanged.
        binding?.run {
            tvTitle.text = title
            tvDescription.text = description
            tvContinueButton.text = continueLabel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            // Uses viewLifecycleOwner's scope, not the fragment's own, so the binding is tied to
            // this view instance. It comes before OnScreenOpened, so that action is sent to an
            // already bound view model.
            bind(viewLifecycleOwner.lifecycleScope, this@BiometricFinishFragment)
            obtainAction(BiometricFinishAction.OnScreenOpened(args.biometricRequestType))
        }
        setupUi()
    }

    private fun setupUi() {
        binding?.run {
            // Clicks go through SingleClickListener rather than a plain listener, and the fragment
            // only forwards the action; the view model decides where to navigate.
            tvContinueButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BiometricFinishAction.OnContinueClicked)
                }
            })
        }
    }
}
