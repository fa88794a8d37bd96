/*
 * Shows whether the user's Google and Facebook accounts are linked, and lets the user link or
 * unlink either one. Taps and the sign-in callbacks from BaseSocialNetworkFragment become
 * ConnectedServicesAction values sent to the view model. The view model answers in two ways. It
 * sends a ConnectedServicesState, which renderState redraws in full. It also sends one-off
 * ConnectedServicesNews, which renderNews turns into navigation, a sign-in screen, a dialog or a
 * message.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elredex.databinding.FragmentConnectedServicesBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseSocialNetworkFragment
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesNews
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesState
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.justmarkets.BuildConfig
import com.justmarkets.R
import listeners.setOnSingleVibrateClickListener
import extensions.showError
import extensions.showInfo
import extensions.toggleSkeleton
import listeners.SingleClickListener
import com.facebook.login.LoginResult as FacebookLoginResult
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectedServicesFragment :
    BaseSocialNetworkFragment<ConnectedServicesViewModel, FragmentConnectedServicesBinding,
            ConnectedServicesState, ConnectedServicesNews>(
    { inflater ->
        FragmentConnectedServicesBinding.inflate(inflater)
    }
) {

    // Koin's viewModel delegate creates this on first access and keeps it across configuration
    // changes.
    override val viewModel: ConnectedServicesViewModel by viewModel()

    private fun renderToolbar(toolbarTitleLabel: String) {
        // Every render helper goes through the nullable binding, so a call made while no view
        // exists changes nothing.
        binding?.apply {
            toolbar.title.text = toolbarTitleLabel
        }
    }

    private fun renderDescription(descriptionLabel: String) {
        binding?.tvScreenDescriptions?.text = descriptionLabel
    }

    private fun renderGoogleService(
        googleLabel: String,
        googleAlpha: Float,
        googleBackgroundId: Int?,
        googleLinkOrUnlinkLabel: String
    ) {
        binding?.apply {
            // A null id keeps the current background; only a non-null resource id replaces it.
            googleBackgroundId?.let {
                clGoogleContainer.background = ContextCompat.getDrawable(clGoogleContainer.context, it)
            }

            tvGoogleTitle.text = googleLabel
            // The alpha is applied exactly as the state gives it, so the view model alone decides
            // how dimmed the title looks.
            tvGoogleTitle.alpha = googleAlpha
            tvGoogleLink.text = googleLinkOrUnlinkLabel
        }
    }

    private fun renderFacebookService(
        facebookLabel: String,
        facebookAlpha: Float,
        facebookBackgroundId: Int?,
        facebookLinkOrUnlinkLabel: String
    ) {
        binding?.apply {
            // As with Google, a null id leaves the existing background in place.
            facebookBackgroundId?.let {
                clFacebookContainer.background = ContextCompat.getDrawable(clFacebookContainer.context, it)
            }

            tvFacebookTitle.text = facebookLabel
            tvFacebookTitle.alpha = facebookAlpha
            tvFacebookLink.text = facebookLinkOrUnlinkLabel
        }
    }

    private fun renderSkeleton(isSkeletonVisible: Boolean) {
        binding?.apply {
            // The marketing flavors show no Facebook service
            if (BuildConfig.FLAVOR == "marketing" ||
                BuildConfig.FLAVOR == "marketingSecond") {
                // Only the Google skeleton is toggled in these flavors, so the Facebook skeleton
                // and container keep whatever the layout gives them.
                skeletonGoogle.toggleSkeleton(clGoogleContainer, isSkeletonVisible)
            } else {
                skeletonGoogle.toggleSkeleton(clGoogleContainer, isSkeletonVisible)
                skeletonFacebook.toggleSkeleton(clFacebookContainer, isSkeletonVisible)
            }
        }
    }

    // Wires the back arrow and both containers to actions; the fragment only reports each tap and
    // never decides about linking or unlinking itself.
    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.toolbar.setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ConnectedServicesAction.OnBackPressed)
                }
            })
            clGoogleContainer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ConnectedServicesAction.OnGoogleClicked)
            }
            clFacebookContainer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ConnectedServicesAction.OnFacebookClicked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the view model is bound and before the first action is
        // sent.
        setupUi()
        // The view lifecycle scope is cancelled when the view is destroyed, so collection stops
        // with the view and starts again for a new one.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // Sent after bind, so the state and news this action produces are collected by this
        // fragment.
        viewModel.obtainAction(ConnectedServicesAction.OnScreenOpened)
    }

    // A new dialog is built for each ShowUnlinkDialog news. The positive button captures
    // socialNetworkType, so the confirmation reports which service to unlink.
    private fun showUnlinkDialog(
        title: String,
        description: String,
        socialNetworkType: SocialNetworkType,
        positiveButtonText: String,
        negativeButtonText: String
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(title)
        builder.setMessage(description)

        builder.setPositiveButton(positiveButtonText) { dialog, _ ->
            viewModel.obtainAction(ConnectedServicesAction.OnDialogUnlinkClicked(socialNetworkType))
            dialog.dismiss()
        }

        // Cancelling sends no action, so state stays as it was.
        builder.setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()

        // Buttons exist only once the dialog is shown, and getButton returns null before that, so
        // the all-caps style is turned off after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    // The request code and data are passed on unchanged; the view model interprets the Google
    // result.
    override fun googleActivityResult(requestCode: Int, data: Intent?) {
        viewModel.obtainAction(ConnectedServicesAction.GoogleActivityResultReceived(requestCode, data))
    }

    // The three Facebook callbacks map one to one onto success, cancel and failure actions.
    override fun successFacebookLogin(facebookResult: FacebookLoginResult) {
        viewModel.obtainAction(ConnectedServicesAction.OnFacebookCallbackSuccess(facebookResult))
    }

    override fun cancelFacebookLogin() {
        viewModel.obtainAction(ConnectedServicesAction.OnFacebookCallbackCancel)
    }

    override fun failureFacebookLogin(facebookError: String) {
        viewModel.obtainAction(ConnectedServicesAction.OnFacebookCallbackFailure(facebookError))
    }

    // Any news type not matched below falls to the else branch and is ignored.
    override fun renderNews(news: ConnectedServicesNews) {
        when (news) {
            is ConnectedServicesNews.ComeBack -> navigateUp()

            is ConnectedServicesNews.OpenFacebookLinking -> openFacebookSignInScreen()
            is ConnectedServicesNews.OpenGoogleLinking -> openGoogleSignInScreen()

            is ConnectedServicesNews.ShowUnlinkDialog -> showUnlinkDialog(
                news.title,
                news.description,
                news.socialNetworkType,
                news.positiveText,
                news.negativeText
            )

            is ConnectedServicesNews.ShowInfo -> showInfo(news.icon, this, news.infoMessage)
            is ConnectedServicesNews.ShowError -> showError(news.errorMessage)

            else -> {}
        }
    }

    // Redraws every part of the screen from each state, so the views reflect only the latest
    // state; renderLoader comes from the base class.
    override fun renderState(state: ConnectedServicesState) {
        renderToolbar(state.toolbarTitle)
        renderDescription(state.descriptionLabel)

        renderGoogleService(
            state.googleLabel,
            state.googleAlpha,
            state.googleBackgroundId,
            state.googleLinkOrUnlinkLabel
        )

        renderFacebookService(
            state.facebookLabel,
            state.facebookAlpha,
            state.facebookBackgroundId,
            state.facebookLinkOrUnlinkLabel
        )

        renderSkeleton(state.isLoadingSkeleton)
        renderLoader(state.isLoadingLoader)
    }
}
