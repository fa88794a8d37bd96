/*
 * Runs the profile settings screen as an MVI view: every tap becomes a ProfileSettingsAction
 * passed to the view model through obtainAction, and the view model answers with state and one-off
 * news. renderState copies the labels, the biometric switch and its visibility, and the loading
 * flag onto the binding. renderNews handles navigation, messages and the disable-biometric dialog.
 * The dialog's three outcomes (confirm button, cancel button, or cancel by back or outside touch)
 * each turn into an action, and both cancel paths send DisableBiometricCanceled.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsAction
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsNews
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsState
import com.justmarkets.R
import com.elredex.databinding.FragmentProfileSettingsBinding
import listeners.SingleClickListener
import listeners.setOnSingleVibrateClickListener
import extensions.showErrorMessage
import extensions.showInfoMessage
import navigation.navigateSafely
import navigation.navigateUp

class ProfileSettingsFragment :
    BaseFragment<ProfileSettingsViewModel, FragmentProfileSettingsBinding, ProfileSettingsState, ProfileSettingsNews>
        (FragmentProfileSettingsBinding::inflate) {

    // The fragment itself acts as the view model store owner
    override val viewModel: ProfileSettingsViewModel by run {
        // The owner producer is passed to both the factory producer and the store producer, so the
        // store and the factory come from the same owner.
        val ownerProducer = ProfileSettingsFragmentSpecialInlinedViewModelDefaultClosure(this)
        val factoryProducer =
            ProfileSettingsFragmentSpecialInlinedViewModelDefaultClosure2(ownerProducer, null, null, this)
        createViewModelLazy(
            ProfileSettingsViewModel::class,
            storeProducer = ProfileSettingsFragmentSpecialInlinedViewModelDefaultClosure3(ownerProducer),
            factoryProducer = factoryProducer
        )
    }

    private fun setupUi() {
        // The binding is nullable. When it is null, the method returns without wiring any
        // listener.
        with(binding ?: return) {
            toolbar.toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
            // The back arrow does not navigate by itself. It only sends OnBackPressed, and leaving
            // the screen happens when the view model emits ComeBack, which renderNews turns into
            // navigateUp.
            toolbar.toolbarMain.setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(ProfileSettingsAction.OnBackPressed)
                }
            })

            tvPersonalData.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnPersonalDataClicked)
            }

            tvProfilePhoto.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnProfilePhotoClicked)
            }

            tvSecuritySettings.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnSecuritySettingsClicked)
            }

            tvChangePasscode.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnChangePasscodeClicked)
            }

            tvConnectedServices.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnConnectedServicesClicked)
            }

            // Unlike the rows around it, change password and verification get listener objects of
            // ProfileSettingsFragmentClosure8 and ProfileSettingsFragmentClosure9. Each is built
            // from the row view and this fragment, not from setOnSingleVibrateClickListener.
            tvChangePassword.setOnClickListener(
                ProfileSettingsFragmentClosure8(tvChangePassword, this@ProfileSettingsFragment)
            )

            tvVerification.setOnClickListener(
                ProfileSettingsFragmentClosure9(tvVerification, this@ProfileSettingsFragment)
            )

            tvLanguage.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnChangeLanguageClicked)
            }

            // The click only sends OnBiometricSwitchClicked and never reads isChecked. The checked
            // state on screen is whatever state.isBiometricChecked sets in renderState.
            sBiometricLoginSwitch.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(ProfileSettingsAction.OnBiometricSwitchClicked)
                }
            })

            tvLogOut.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnLogOutClicked)
            }

            // A plain click listener given as a function reference, so these taps skip the
            // single-click and vibrate helpers.
            tvAppVersion.setOnClickListener(::onAppVersionClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound to viewLifecycleOwner's scope, not the fragment's, so its link
        // to this view follows the view's lifetime. Binding happens before OnScreenOpened is sent
        // and before any listener exists.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(ProfileSettingsAction.OnScreenOpened)
        setupUi()
    }

    override fun renderNews(news: ProfileSettingsNews) {
        when (news) {
            is ProfileSettingsNews.OpenScreenWithPossibleError -> {
                showErrorMessage(news.errorMessage)
                news.navDirections?.let {
                    navigateSafely(it)
                }
            }
            is ProfileSettingsNews.OpenScreen -> {
                // With null navDirections this news does nothing.
                news.navDirections?.let {
                    navigateSafely(it)
                }
            }
            is ProfileSettingsNews.ComeBack -> {
                navigateUp()
            }
            is ProfileSettingsNews.ShowError -> {
                showErrorMessage(news.errorMessage)
            }
            is ProfileSettingsNews.ShowInfo -> {
                showInfoMessage(
                    news.icon,
                    news.infoMessage
                )
            }
            is ProfileSettingsNews.ShowDisableBiometricDialog -> {
                showDisableBiometricDialog(
                    dialogTitle = news.dialogTitle,
                    dialogText = news.dialogText,
                    positiveText = news.positiveText,
                    negativeText = news.negativeText
                )
            }
        }
    }

    override fun renderState(state: ProfileSettingsState) {
        // A null binding returns from the whole method, so renderLoader below is skipped as well,
        // not only the text updates.
        with(binding ?: return) {
            toolbar.tvToolbarTitle.text = state.toolbarTitle
            tvProfileHeader.text = state.sectionProfileLabel
            tvSecurityHeader.text = state.sectionSecurityLabel
            tvPersonalData.text = state.personalDataTitle
            tvProfilePhoto.text = state.profilePhotoTitle
            tvSecuritySettings.text = state.securitySettingsTitle
            tvChangePasscode.text = state.changePasscodeTitle
            tvChangePassword.text = state.changePasswordTitle
            tvVerification.text = state.verificationTitle
            tvConnectedServices.text = state.connectedServiceTitle
            tvBiometricLogin.text = state.biometricTitle
            // Setting isChecked here does not send an action, because the switch reports taps
            // through its click listener rather than a checked-change listener.
            sBiometricLoginSwitch.isChecked = state.isBiometricChecked
            clBiometricLoginContainer.isVisible = state.isBiometricVisible
            tvLanguage.text = state.languageTitle
            tvLogOut.text = state.logOutTitle
            tvAppVersion.text = state.appVersionTitle
        }

        renderLoader(state.isLoading)
    }

    private fun onAppVersionClick(view: View) {
        viewModel.obtainAction(ProfileSettingsAction.OnAppVersionClicked)
    }

    private fun showDisableBiometricDialog(
        dialogTitle: String,
        dialogText: String,
        positiveText: String,
        negativeText: String
    ) {
        // show() builds and displays the dialog and returns it. The buttons can only be fetched
        // after that, which is why the getButton calls come next.
        val alertDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(dialogTitle)
                .setMessage(dialogText)
                .setPositiveButton(positiveText, ::onDisableBiometricConfirmClick)
                .setNegativeButton(negativeText, ::onDisableBiometricCancelClick)
                .setOnCancelListener(::onDisableBiometricDialogDismissed)
                .show()
        // Turns off all-caps so both button labels appear exactly as the strings passed in.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * The confirmation goes to the view model before the dialog is closed. A dismiss() does not
     * fire the cancel listener, so confirming never also sends DisableBiometricCanceled.
     */
    private fun onDisableBiometricConfirmClick(dialog: DialogInterface, which: Int) {
        viewModel.obtainAction(ProfileSettingsAction.DisableBiometricConfirmed)
        dialog.dismiss()
    }

    /**
     * Sends DisableBiometricCanceled, the same action as the cancel listener. Because dismiss()
     * does not trigger that listener, one tap on this button sends the action once.
     */
    private fun onDisableBiometricCancelClick(dialog: DialogInterface, which: Int) {
        viewModel.obtainAction(ProfileSettingsAction.DisableBiometricCanceled)
        dialog.dismiss()
    }

    /**
     * Runs when the dialog is cancelled by back press or an outside touch, not on the button
     * dismissals, so every way of closing without confirming still reports a cancel.
     */
    private fun onDisableBiometricDialogDismissed(dialog: DialogInterface) {
        viewModel.obtainAction(ProfileSettingsAction.DisableBiometricCanceled)
    }
}
