/*
 * Runs the sign-in screen by sending user input to the view model as actions, and by drawing the
 * states and one-off news that come back. onViewCreated attaches the listeners first, then binds
 * the view model to the view lifecycle scope, then reports the screen opening with the e-mail from
 * the navigation arguments. renderState, an override from the base fragment, redraws every field
 * from a full state. renderNews handles navigation, messages, the keyboard and pre-filling the
 * e-mail field.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.mvi.SignInNews
import com.elredex.presentation.screens.authorization.signin.mvi.SignInState
import com.justmarkets.R
import com.elredex.databinding.FragmentSignInBinding
import listeners.SingleClickListener
import extensions.showError
import extensions.showInfo
import extensions.hideKeyboard
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DimensionUtils.dpToPx

/**
 * The type arguments tie the base fragment to this screen's view model, view binding, state and
 * news types, and the binding is inflated through FragmentSignInBinding::inflate.
 */
internal class SignInFragment : BaseFragment<SignInViewModel, FragmentSignInBinding, SignInState, SignInNews>(
    FragmentSignInBinding::inflate,
) {
    override val viewModel: SignInViewModel by viewModel()
    /**
     * Read lazily from the fragment arguments, and the e-mail is empty when the caller passed
     * none.
     */
    private val args: SignInFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // Runs after bind and passes the navigation e-mail to the view model, which may be an
        // empty string.
        viewModel.obtainAction(SignInAction.OnScreenOpened(args.email))
    }

    /**
     * Отрисовать тайтл хэдера экрана
     * @param screenTitle строка с тайтлом
     */
    private fun renderToolbar(screenTitle: String) {
        binding?.toolbar?.title?.text = screenTitle
    }

    /**
     * The error text controls both the error line of the e-mail layout and the top spacing of the
     * password title. An empty string turns the error line off.
     */
    private fun renderEmail(title: String, hint: String, error: String) {
        val binding = binding ?: return
        binding?.tvEmailTitle?.text = title
        binding?.etEmail?.hint = hint

        binding?.tilEmailLayout?.isErrorEnabled = error.isNotEmpty()
        binding?.tilEmailLayout?.error = error

        // Top margin of the password title depends on the e-mail error text
        val layoutParams = binding?.tvPasswordTitle?.layoutParams as ViewGroup.MarginLayoutParams
        // Example: an error of exactly " " is non-empty, so the error line stays enabled, but the
        // margin is 0 dp. An empty error or any other text gives 34 - 15 = 19 dp.
        val newTopMargin = when {
            error == " " -> dpToPx(requireContext(), 0)
            error.isEmpty() -> dpToPx(requireContext(), 34 - 15)
            error.isNotEmpty() && error.isNotBlank() -> dpToPx(requireContext(), 34 - 15)
            else -> dpToPx(requireContext(), 34 - 15)
        }

        // Only the top margin changes, and the other three margins are copied from the current
        // params.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            newTopMargin.toInt(),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        // Assigning the params back makes the view request a new layout, so the new margin takes
        // effect.
        binding?.tvPasswordTitle?.layoutParams = layoutParams
    }

    /**
     * Uses the same error rule as the e-mail field, but the spacing of nothing else is changed
     * here.
     */
    private fun renderPassword(title: String, hint: String, error: String) {
        binding?.tvPasswordTitle?.text = title
        binding?.etPassword?.hint = hint
        binding?.tilPasswordLayout?.isErrorEnabled = error.isNotEmpty()
        binding?.tilPasswordLayout?.error = error
    }

    private fun renderButtons(
        buttonSignInTitle: String,
        buttonForgotPasswordTitle: String
    ) {
        binding?.tvSignIn?.text = buttonSignInTitle
        binding?.tvForgotPassword?.text = buttonForgotPasswordTitle
    }

    private fun setupUi() {
        // If the binding is null, no listener is attached.
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(SignInAction.OnBackPressed)
                    }
                })
            }
            // Each edit reports only that the field changed, without its text. The field values
            // reach the view model only on a sign-in click.
            etEmail.addTextChangedListener(
                afterTextChanged = { text ->
                    text?.let { viewModel.obtainAction(SignInAction.OnEmailChanged) }
                },
            )
            etPassword.addTextChangedListener(
                afterTextChanged = { text ->
                    text?.let { viewModel.obtainAction(SignInAction.OnPasswordChanged) }
                },
            )

            tvSignIn.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The e-mail is trimmed of surrounding whitespace but the password is sent
                    // exactly as typed. Missing views or text become empty strings.
                    viewModel.obtainAction(
                        SignInAction.OnSignInClicked(
                            email = binding?.etEmail?.text?.toString()?.trim() ?: "",
                            password = binding?.etPassword?.text?.toString() ?: "",
                        )
                    )
                }
            })
            tvForgotPassword.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(SignInAction.OnForgotPasswordClicked)
                }
            })
        }
    }

    override fun renderState(state: SignInState) {
        renderToolbar(state.toolbarTitle)
        renderEmail(state.emailTitle, state.emailHint, state.emailErrorText)
        renderPassword(state.passwordTitle, state.passwordHint, state.passwordErrorText)
        renderButtons(state.buttonSignInLabel, state.buttonForgotPassLabel)
        renderLoader(state.isLoading)
    }

    override fun renderNews(news: SignInNews) {
        when (news) {
            is SignInNews.ComeBack -> {
                navigateUp()
            }

            is SignInNews.OpenNextScreen -> {
                navigateSafely(news.navDirections)
            }

            is SignInNews.OpenNextScreenAndError -> {
                showError(news.errorMessage)
                navigateSafely(news.navDirections)
            }

            is SignInNews.ShowError -> {
                showError(news.errorMessage)
            }

            is SignInNews.ShowInfo -> {
                showInfo(
                    icon = news.icon,
                    message = news.infoMessage,
                )
            }

            is SignInNews.HideKeyboard -> {
                hideKeyboard()
            }

            is SignInNews.SetEmail -> {
                // setText triggers the afterTextChanged listener above, so pre-filling also sends
                // OnEmailChanged.
                binding?.etEmail?.setText(news.email)
            }
        }
    }

}
