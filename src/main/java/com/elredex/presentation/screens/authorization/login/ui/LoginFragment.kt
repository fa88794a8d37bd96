/*
 * Runs the PIN login screen: it turns digit-pad taps, biometric results and lifecycle events into
 * LoginAction messages for LoginViewModel, and draws whatever comes back. Lasting values such as
 * labels, the loader, the filled pin count and fingerprint visibility arrive through renderState.
 * One-off events arrive through renderNews: messages, navigation, the biometric prompt setup, a
 * dialog and a decryption request. In onViewCreated, the view model is bound before the first
 * action is sent and before setupUi fills pinImageList and wires the listeners. Biometric
 * decryption goes from the view model, to the base class prompt, to a cipher, to decryptData, and
 * back as another action.
 */
package com.elredex.presentation.screens.authorization.login.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elredex.databinding.FragmentLoginBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBiometricFragment
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginNews
import com.elredex.presentation.screens.authorization.login.mvi.LoginState
import com.justmarkets.R
import extensions.hideKeyboard
import extensions.showError
import extensions.showInfo
import javax.crypto.Cipher
import listeners.OnSingleClickListener
import navigation.safeNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseBiometricFragment<LoginViewModel, FragmentLoginBinding, LoginState, LoginNews>(
    FragmentLoginBinding::inflate
) {

    override val viewModel: LoginViewModel by viewModel()

    /**
     * Null until setupUi runs, so renderPinImage draws nothing before then. Its order, ivPin1 to
     * ivPin4, decides which image each pin position maps to.
     */
    private var pinImageList: List<AppCompatImageView>? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is bound with the view lifecycle scope, not the fragment's own, and
        // OnScreenOpened is sent only after binding.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(LoginAction.OnScreenOpened)
        setupUi()
    }

    override fun onStop() {
        super.onStop()
        // This is sent on every stop, so the view model hears each time the screen leaves view,
        // not just when it is destroyed.
        viewModel.obtainAction(LoginAction.OnHideScreen)
    }

    /**
     * These three overrides are callbacks from BaseBiometricFragment; each one only forwards its
     * result to the view model as an action.
     */
    override fun onAuthenticationFailure(errorMessage: String) {
        viewModel.obtainAction(LoginAction.OnLoginBiometricFailure(errorMessage))
    }

    override fun onAuthenticationSuccess(cipher: Cipher) {
        viewModel.obtainAction(LoginAction.OnLoginBiometricSuccess(cipher))
    }

    override fun onUserCredentialsChangedOrDeleted() {
        viewModel.obtainAction(LoginAction.OnUserCredentialsChangedOrDeleted)
    }

    /**
     * News items are one-time events. State is rendered as a whole on each change, but each news
     * item is acted on once.
     */
    override fun renderNews(new: LoginNews) {
        when (new) {
            is LoginNews.ShowError -> showError(new.errorMessage)
            is LoginNews.ShowInfo -> showInfo(new.icon, this, new.text)
            is LoginNews.OpenScreenWithPossibleError -> {
                // The error is shown in both cases; navigation only follows when the event carries
                // directions.
                showError(new.errorMessage)
                new.navDirections?.let { safeNavigation(it) }
            }
            is LoginNews.InitBiometricPromptInfo -> {
                initPromptInfo(
                    titleLabel = new.titleLabel,
                    subtitleLabel = new.subtitleLabel,
                    descriptionLabel = new.descriptionLabel,
                    negativeButtonLabel = new.negativeButtonLabel
                )
            }
            is LoginNews.ShowBiometricForDecrypt -> showBiometricForDecrypt(new.initializationVector)
            is LoginNews.ShowChangedOrDeletedCredentialDialog -> {
                showDisableBiometricDialog(
                    titleLabel = new.titleLabel,
                    descriptionsLabel = new.descriptionsLabel,
                    positiveButtonLabel = new.positiveButtonLabel,
                )
            }
            is LoginNews.DecryptData -> needDecryptData(new.encryptedText, new.cipher)
        }
    }

    override fun renderState(state: LoginState) {
        renderLabels(state.headerTitle, state.forgotPinTitle)
        renderLoader(state.isLoading)
        renderPinImage(state.countFilledPins)
        renderButtonFingerprint(state.isFingerprintVisible)
    }

    /**
     * The cipher here is the one the biometric prompt unlocked, and the plain result goes straight
     * back to the view model as an action.
     */
    private fun needDecryptData(encryptedText: ByteArray, cipher: Cipher) {
        val decryptedText = decryptData(encryptedText, cipher)
        viewModel.obtainAction(LoginAction.OnBiometricSecretDecrypted(decryptedText))
    }

    private fun showDisableBiometricDialog(
        titleLabel: String,
        descriptionsLabel: String,
        positiveButtonLabel: String,
    ) {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(titleLabel)
            setMessage(descriptionsLabel)
            setPositiveButton(positiveButtonLabel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }.create()
        // AlertDialog creates its buttons only in show(), so getButton must come after this call.
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false)
    }

    private fun renderButtonFingerprint(boolean: Boolean) {
        // binding can be null when the view is gone; every render helper then returns without
        // doing anything.
        with(binding ?: return) {
            // INVISIBLE, not GONE, keeps the button's space, so the keypad layout stays the same
            // when the fingerprint is hidden.
            keyboard.btnFingerprint.visibility = if (boolean) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun renderLabels(headerTitle: String, forgotPinTitle: String) {
        with(binding ?: return) {
            tvHeader.text = headerTitle
            tvForgotPin.text = forgotPinTitle
        }
    }

    private fun renderPinImage(count: Int) {
        // The filled or empty image is picked by comparing each pin's list index with count.
        pinImageList?.forEachIndexed { index, iv ->
            if (index <= count) {
                iv.setImageResource(R.drawable.ic_pin_fill)
            } else {
                iv.setImageResource(R.drawable.ic_pin_empty)
            }
        }
    }

    /**
     * With no binding, the whole setup is skipped, pinImageList stays null and no listeners are
     * set.
     */
    private fun setupUi() { with(binding ?: return) {
        pinImageList = listOf(
            ivPin1,
            ivPin2,
            ivPin3,
            ivPin4
        )

        // The remove button uses a plain listener, while forgot-PIN and fingerprint use
        // OnSingleClickListener.
        keyboard.btnRemove.setOnClickListener {
            viewModel.obtainAction(LoginAction.OnRemoveButtonClicked)
        }

        tvForgotPin.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(LoginAction.OnForgotPinClicked)
            }
        })

        keyboard.btnFingerprint.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(LoginAction.OnButtonFingerprintClicked)
            }
        })

        // The digit text sent for each key comes from string resources, so OnPinClicked carries
        // whatever each keyboard_btn string holds.
        mapOf(
            resources.getString(R.string.keyboard_btn_0) to keyboard.btn0,
            resources.getString(R.string.keyboard_btn_1) to keyboard.btn1,
            resources.getString(R.string.keyboard_btn_2) to keyboard.btn2,
            resources.getString(R.string.keyboard_btn_3) to keyboard.btn3,
            resources.getString(R.string.keyboard_btn_4) to keyboard.btn4,
            resources.getString(R.string.keyboard_btn_5) to keyboard.btn5,
            resources.getString(R.string.keyboard_btn_6) to keyboard.btn6,
            resources.getString(R.string.keyboard_btn_7) to keyboard.btn7,
            resources.getString(R.string.keyboard_btn_8) to keyboard.btn8,
            resources.getString(R.string.keyboard_btn_9) to keyboard.btn9,
        ).forEach { (pin, view) ->
            setupPinClickListeners(pin, view)
        }
    } }

    private fun setupPinClickListeners(pin: String, view: View) {
        view.setOnClickListener {
            // The soft keyboard is hidden before each digit is forwarded.
            requireContext().hideKeyboard()
            viewModel.obtainAction(LoginAction.OnPinClicked(pin))
        }
    }
}
