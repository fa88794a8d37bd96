/*
 * Drives a biometric setup screen. User taps and authentication outcomes go to
 * BiometricRequestViewModel as BiometricRequestAction values. The view model answers with state,
 * drawn as label text, and with news, handled as one-off commands. The request type from the
 * navigation arguments is sent once, when the view is created. News tells the fragment when to set
 * up and show the biometric prompt. BaseBiometricFragment reports the prompt's outcome through the
 * two authentication callbacks, and a cipher arriving in EncryptData news is used to encrypt the
 * secret, with the result sent back to the view model.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import extensions.showError
import extensions.showInfo
import navigation.navigateSafely
import navigation.navigateUp
import com.elredex.databinding.FragmentBiometricRequestBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBiometricFragment
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestState
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener
import javax.crypto.Cipher

class BiometricRequestFragment :
    BaseBiometricFragment<BiometricRequestViewModel, FragmentBiometricRequestBinding, BiometricRequestState, BiometricRequestNews>(
        FragmentBiometricRequestBinding::inflate
    ) {
    override val viewModel by viewModel<BiometricRequestViewModel>()

    private val args by navArgs<BiometricRequestFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds first so this fragment is already registered as the renderer before OnScreenOpened
        // can produce state or news; the view lifecycle scope ties the binding to the view rather
        // than to the fragment.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(BiometricRequestAction.OnScreenOpened(args.biometricRequestType))
        setupUi()
    }

    private fun setupLabels(
        title: String,
        description: String,
        setUpButtonLabel: String,
        skipButtonLabel: String,
    ) {
        // When the binding is null the labels are left as they are; each renderState call tries
        // again with the latest text.
        binding?.apply {
            tvTitle.text = title
            tvDescription.text = description
            tvSetUpButton.text = setUpButtonLabel
            tvSkipButton.text = skipButtonLabel
        }
    }

    private fun setupUi() {
        binding?.apply {
            tvSetUpButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BiometricRequestAction.OnSetUpClicked)
                }
            })
            tvSkipButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BiometricRequestAction.OnSkipClicked)
                }
            })
        }
    }

    override fun renderNews(news: BiometricRequestNews) {
        when (news) {
            is BiometricRequestNews.OpenNextScreen -> {
                // A null navDirections means this news causes no navigation at all.
                news.navDirections?.let { navigateSafely(it) }
            }
            is BiometricRequestNews.ComeBack -> {
                navigateUp()
            }
            is BiometricRequestNews.ShowInfo -> {
                showInfo(
                    icon = news.icon,
                    message = news.infoMessage
                )
            }
            is BiometricRequestNews.ShowError -> {
                showError(news.errorMessage)
            }
            is BiometricRequestNews.InitBiometricPromptInfo -> {
                // Only stores the prompt texts from the news; the prompt itself is shown later, on
                // ShowBiometricForEncrypt news.
                initPromptInfo(
                    titleLabel = news.titleLabel,
                    subtitleLabel = news.subtitleLabel,
                    descriptionLabel = news.descriptionLabel,
                    negativeButtonLabel = news.negativeButtonLabel
                )
            }
            is BiometricRequestNews.ShowBiometricForEncrypt -> {
                showBiometricForEncrypt()
            }
            is BiometricRequestNews.EncryptData -> {
                needEncryptData(news.data, news.cipher)
            }
        }
    }

    override fun renderState(state: BiometricRequestState) {
        // The whole state is re-applied on every render, so all four labels always match the
        // latest state.
        setupLabels(
            title = state.title,
            description = state.description,
            setUpButtonLabel = state.setUpButtonLabel,
            skipButtonLabel = state.skipButtonLabel
        )
    }

    /**
     * Both callbacks only forward the prompt outcome; the view model decides what follows,
     * including whether to retry or leave.
     */
    override fun onAuthenticationFailure(errorMessage: String) {
        viewModel.obtainAction(BiometricRequestAction.OnCreateBiometricAuthFailure(errorMessage))
    }

    override fun onAuthenticationSuccess(cipher: Cipher) {
        viewModel.obtainAction(BiometricRequestAction.OnCreateBiometricAuthSuccess(cipher))
    }

    /**
     * Encrypts the secret with the cipher from the news and reports the plaintext, the ciphertext
     * and the cipher's IV together. The IV is read from the same cipher instance after encryption.
     * It must be stored with the ciphertext, because decrypting later with a javax.crypto Cipher
     * needs it.
     */
    private fun needEncryptData(data: String, cipher: Cipher) {
        val encryptData = encryptData(data, cipher)
        viewModel.obtainAction(
            BiometricRequestAction.OnBiometricSecretEncrypted(
                biometricSecretValue = data,
                encryptionResult = encryptData,
                initializationVector = cipher.iv
            )
        )
    }
}
