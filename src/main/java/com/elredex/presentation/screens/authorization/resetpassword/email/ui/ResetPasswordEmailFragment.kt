/*
 * Runs the screen where the user enters an email to reset a password, in an MVI style. On view
 * creation it binds the view model to the view's lifecycle scope, sends OnScreenOpened, and then
 * wires up the listeners. Back taps, every email edit and send taps become actions passed to
 * obtainAction. The view model answers through renderState, which redraws the labels, the email
 * error and the loader, and through renderNews, which handles one-off events such as messages and
 * navigation.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import extensions.showError
import extensions.showInfo
import extensions.hideKeyboard
import navigation.navigateSafely
import navigation.navigateUp
import com.elredex.databinding.FragmentResetPasswordEmailBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailNews
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailState
import com.justmarkets.R
import listeners.SingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordEmailFragment :
    BaseFragment<ResetPasswordEmailViewModel, FragmentResetPasswordEmailBinding, ResetPasswordEmailState, ResetPasswordEmailNews>(
        FragmentResetPasswordEmailBinding::inflate
    ) {

    /**
     * Koin supplies the view model lazily, so it is created on first access.
     */
    override val viewModel: ResetPasswordEmailViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the view lifecycle scope rather than the fragment's ties whatever bind launches
        // to this view's lifetime.
        viewModel.bind(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            mviView = this
        )
        viewModel.obtainAction(ResetPasswordEmailAction.OnScreenOpened)
        setupUi()
    }

    override fun renderState(state: ResetPasswordEmailState) {
        renderLabels(
            title = state.title,
            emailTitle = state.emailHint,
            sendText = state.sendText,

            )
        renderErrorEmail(state.emailErrorText)
        renderLoader(state.isLoading)
    }

    override fun renderNews(news: ResetPasswordEmailNews) {
        when (news) {
            is ResetPasswordEmailNews.ShowError -> {
                showError(news.errorMessage)
            }

            is ResetPasswordEmailNews.OpenScreenAndError -> {
                // The keyboard is hidden before the error shows. navDirections is nullable, so the
                // error can appear without leaving the screen.
                hideKeyboard()
                showError(news.errorMessage)
                news.navDirections?.let(this::navigateSafely)
            }

            is ResetPasswordEmailNews.ShowInfo -> {
                showInfo(news.icon, news.text)
            }

            is ResetPasswordEmailNews.ComeBack -> {
                navigateUp()
            }
        }
    }

    private fun renderErrorEmail(error: String) = binding?.run {
        tilEmailLayout.apply {
            // Only a non-empty string turns the error on. For example, "" sets isErrorEnabled to
            // false, which clears any earlier error.
            isErrorEnabled = error.length > 0
            tilEmailLayout.error = error
        }
    }

    private fun renderLabels(
        title: String,
        emailTitle: String,
        sendText: String,

        ) = binding?.run {
        // apply only changes the receiver here. The views set inside are binding fields reached
        // through the outer run.
        toolbar.apply {
            tvTitle.text = title
            tvEmailTitle.text = emailTitle
            etEmail.hint = emailTitle
            tvSend.text = sendText
        }
    }

    private fun setupUi() = binding?.run {
        toolbar.apply {
            toolbar.run {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(ResetPasswordEmailAction.OnBackPressed)
                    }
                })
            }
        }
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not used
            }

            // The whole current text is sent on every edit, not just the change, and a null
            // Editable is ignored.
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                viewModel.obtainAction(ResetPasswordEmailAction.OnEmailChanged(s.toString()))
            }
        })
        tvSend.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The email is read from the field when the user taps, not taken from the state.
                // If the binding or text is missing, orEmpty turns it into an empty string.
                val email = binding?.etEmail?.text?.toString().orEmpty()
                viewModel.obtainAction(ResetPasswordEmailAction.OnSendClicked(email))
            }
        })
    }

}
