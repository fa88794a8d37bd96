/*
 * Shows a password screen for linking a social network account and connects its widgets to an MVI
 * view model. Clicks, password edits and the keyboard Done key are sent to the view model as
 * actions. The view model sends back a full state, which redraws the labels, password field and
 * loader, and one-off news, which navigates, shows messages or hides the keyboard. In
 * onViewCreated, listeners are set up first, then the view model is bound, then OnScreenOpened is
 * sent with the provider from the navigation arguments.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentLinkSocialNetworkPageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageState
import com.justmarkets.R
import extensions.hideKeyboard
import navigation.navigateSafely
import navigation.navigateUp
import listeners.SingleClickListener
import extensions.showErrorMessage
import extensions.showInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkSocialNetworkPageFragment :
    BaseFragment<LinkSocialNetworkPageViewModel, FragmentLinkSocialNetworkPageBinding, LinkSocialNetworkPageState, LinkSocialNetworkPageNews>(
        FragmentLinkSocialNetworkPageBinding::inflate
    ) {

    /**
     * The Koin delegate supplies the view model.
     */
    override val viewModel by viewModel<LinkSocialNetworkPageViewModel>()
    /**
     * The provider is read from these arguments when the screen opens, and the whole arguments
     * object goes with each link action.
     */
    private val args: LinkSocialNetworkPageFragmentArgs by navArgs()

    /**
     * Does nothing if binding is null. Runs before bind, so every listener is in place before the
     * first state is rendered.
     */
    private fun setupUi() = binding?.run {
        toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.toolbar.setNavigationOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The back arrow does not navigate here; it waits for ComeBack news from the view
                // model.
                viewModel.obtainAction(LinkSocialNetworkPageAction.OnBackPressed)
            }
        })

        tvLink.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The password is read from the field at click time, and null text is sent as an
                // empty string.
                viewModel.obtainAction(
                    LinkSocialNetworkPageAction.OnLinkAccountClicked(
                        args = args.linkSocialNetworkPageArguments,
                        password = etPassword.text?.toString().orEmpty()
                    )
                )
            }
        })

        tvForgotPassword.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(LinkSocialNetworkPageAction.OnForgotPasswordClicked)
            }
        })

        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit sends the whole current text, not just the change; a null Editable is
            // skipped.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    viewModel.obtainAction(LinkSocialNetworkPageAction.OnPasswordChanged(s.toString()))
                }
            }
        })

        // The Done key acts like tapping the link button: focus moves from the field to the button
        // and the same action is sent.
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etPassword.clearFocus()
                tvLink.requestFocus()

                viewModel.obtainAction(
                    LinkSocialNetworkPageAction.OnLinkAccountClicked(
                        args = args.linkSocialNetworkPageArguments,
                        password = etPassword.text?.toString().orEmpty()
                    )
                )
                // Returning true consumes Done; other IME actions return false and keep their
                // default handling.
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // The view lifecycle scope ties the view model's delivery of state and news to this
        // fragment's view.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(
            LinkSocialNetworkPageAction.OnScreenOpened(
                socialNetworkType = args.linkSocialNetworkPageArguments.provider
            )
        )
    }

    override fun renderNews(news: LinkSocialNetworkPageNews) {
        when (news) {
            is LinkSocialNetworkPageNews.ComeBack -> navigateUp()
            is LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError -> {
                // The error message is always shown first; navigation follows only when
                // navDirections is non-null, so this news can either show an error and stay or
                // show it and move on.
                showErrorMessage(news.errorMessage)
                news.navDirections?.let(::navigateSafely)
            }
            is LinkSocialNetworkPageNews.ShowInfo -> showInfo(news.icon, news.infoMessage)
            is LinkSocialNetworkPageNews.ShowError -> showErrorMessage(news.errorMessage)
            is LinkSocialNetworkPageNews.HideKeyboard -> hideKeyboard()
        }
    }

    /**
     * Each state redraws every field and the loader, so the order in which states arrive does not
     * matter.
     */
    override fun renderState(state: LinkSocialNetworkPageState) {
        renderToolbar(state.toolbarTitle)
        renderHeaderLabels(state.headerTitle, state.headerSubtitle)
        renderPassword(
            passwordTitle = state.passwordTitle,
            passwordHint = state.passwordHint,
            passwordErrorText = state.passwordErrorText,
            passwordDescriptionText = state.passwordDescriptionText
        )
        renderButtons(state.buttonLinkLabel, state.buttonForgotPasswordLabel)

        renderLoader(state.isLoading)
    }

    private fun renderToolbar(title: String) = binding?.run {
        // The title is set on the included toolbar layout, not on the Toolbar widget.
        toolbar.title.text = title
    }

    private fun renderHeaderLabels(title: String, subtitle: String) = binding?.run {
        tvHeaderTitle.text = title
        tvHeaderSubtitle.text = subtitle
    }

    private fun renderPassword(
        passwordTitle: String,
        passwordHint: String,
        passwordErrorText: String,
        passwordDescriptionText: String
    ) = binding?.run {
        tvPasswordTitle.text = passwordTitle
        etPassword.hint = passwordHint
        tvPasswordDescription.text = passwordDescriptionText

        // An empty error string turns the error display off. For example, "" makes isErrorEnabled
        // false, while "Wrong password" turns it on and shows that text.
        tilPasswordLayout.isErrorEnabled = passwordErrorText.isNotEmpty()
        tilPasswordLayout.error = passwordErrorText
    }

    private fun renderButtons(buttonLinkLabel: String, buttonForgotPasswordLabel: String) = binding?.run {
        // Button labels come from state rather than from layout text, so the view model controls
        // them.
        tvLink.text = buttonLinkLabel
        tvForgotPassword.text = buttonForgotPasswordLabel
    }
}
