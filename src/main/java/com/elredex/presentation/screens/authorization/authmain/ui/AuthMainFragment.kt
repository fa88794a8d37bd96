/*
 * Shows the authorization entry screen, which offers email, Google and Facebook sign-in. Every
 * button tap and every social sign-in callback is passed to the view model as an AuthMainAction.
 * The view model answers in two ways: AuthMainState, which renderState draws as label texts and a
 * loader, and one-off AuthMainNews, which renderNews turns into messages, navigation or the start
 * of a sign-in flow. The view model is bound before any action is sent, and the opening action
 * carries the screen type from the navigation arguments.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentAuthMainBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseSocialNetworkFragment
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainNews
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainState
import com.justmarkets.R
import com.facebook.login.LoginResult as FacebookLoginResult
import listeners.SingleClickListener
import listeners.setOnSingleVibrateClickListener
import extensions.showError
import extensions.showInfo
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AuthMainFragment :
    BaseSocialNetworkFragment<AuthMainViewModel, FragmentAuthMainBinding, AuthMainState, AuthMainNews>(
        FragmentAuthMainBinding::inflate
    ) {
    override val viewModel: AuthMainViewModel by viewModel()
    /**
     * Only authMainType is read from these arguments, and only once, when the view is created.
     */
    private val args: AuthMainFragmentArgs by navArgs()

    /**
     * Because binding is nullable, this does nothing once the view is destroyed, and the function
     * then returns null.
     */
    private fun renderLabels(
        toolbarTitle: String,
        emailLabel: String,
        googleLabel: String,
        facebookLabel: String,
        questionLabel: String,
        questionButtonLabel: String,
    ) = binding?.apply {
        toolbar.title.text = toolbarTitle
        tvContinueEmailText.text = emailLabel
        tvContinueGoogleText.text = googleLabel
        tvContinueFacebookText.text = facebookLabel
        tvQuestionTextLabel.text = questionLabel
        tvQuestionButtonLabel.text = questionButtonLabel
    }

    private fun setupUi() = binding?.apply {
        toolbar.toolbarMain.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The back arrow does not navigate by itself; the screen is only left when the view
            // model replies with ComeBack news.
            setNavigationOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(AuthMainAction.OnBackPressed)
                    }
                }
            )
        }
        clContinueEmail.setOnSingleVibrateClickListener {
            viewModel.obtainAction(AuthMainAction.OnEmailClicked)
        }
        clContinueGoogle.setOnSingleVibrateClickListener {
            viewModel.obtainAction(AuthMainAction.OnGoogleClicked)
        }
        clContinueFacebook.setOnSingleVibrateClickListener {
            viewModel.obtainAction(AuthMainAction.OnFacebookClicked)
        }
        tvQuestionButtonLabel.setOnSingleVibrateClickListener {
            viewModel.obtainAction(AuthMainAction.OnQuestionButtonClicked)
        }
    }

    /**
     * The three Facebook overrides only wrap the base class callback into an action, so the view
     * model decides what cancel, failure or success leads to.
     */
    override fun cancelFacebookLogin() {
        viewModel.obtainAction(AuthMainAction.OnFacebookCallbackCancel)
    }

    override fun failureFacebookLogin(facebookError: String) {
        viewModel.obtainAction(AuthMainAction.OnFacebookCallbackFailure(facebookError))
    }

    /**
     * The request code and intent are passed on unchanged, and a null intent is passed on as null.
     */
    override fun googleActivityResult(requestCode: Int, data: Intent?) {
        viewModel.obtainAction(AuthMainAction.GoogleActivityResultReceived(requestCode, data))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound to the view lifecycle scope before the opening action, so this
        // fragment is already its receiver when OnScreenOpened is handled.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(AuthMainAction.OnScreenOpened(args.authMainType))
        // The click listeners are attached after the opening action has been sent.
        setupUi()
    }

    override fun successFacebookLogin(facebookResult: FacebookLoginResult) {
        viewModel.obtainAction(AuthMainAction.OnFacebookCallbackSuccess(facebookResult))
    }

    override fun renderNews(new: AuthMainNews) { when (new) {
        is AuthMainNews.ShowError -> showError(errorMessage = new.errorMessage)
        is AuthMainNews.ShowInfo -> showInfo(new.icon, new.text)
        is AuthMainNews.ComeBack -> navigateUp()
        is AuthMainNews.OpenScreen -> {
            // News with null navDirections is dropped without navigating.
            new.navDirections?.let { navigateSafely(it) }
        }
        is AuthMainNews.OpenGoogleSignIn -> openGoogleSignInScreen()
        is AuthMainNews.OpenFacebookSignIn -> openFacebookSignInScreen()
    } }

    /**
     * The whole screen is redrawn from each state, so label texts always follow the latest state.
     */
    override fun renderState(state: AuthMainState) {
        with(state) {
            renderLabels(
                toolbarTitle = toolbarTitle,
                emailLabel = emailButtonLabel,
                googleLabel = googleButtonLabel,
                facebookLabel = facebookButtonLabel,
                questionLabel = questionLabel,
                questionButtonLabel = questionButtonLabel,
            )
            // The loader is shown or hidden on every state, based on isLoading.
            renderLoader(isLoading)
        }
    }
}
