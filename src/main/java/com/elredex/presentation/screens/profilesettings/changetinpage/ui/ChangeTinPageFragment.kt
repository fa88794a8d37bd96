/*
 * Shows a form for editing a TIN value and turns each user event into an action for the view
 * model, then redraws from the state and one-off news it receives. When the view is created, it
 * sets the listeners, binds the view model to the view's lifecycle scope and sends OnScreenOpened
 * with the navigation argument. Each text edit sends a trimmed OnTinChanged action, and the save
 * button sends the field's text as it stands. renderState writes the labels, hint, error and
 * loading flag into the views, while renderNews handles messages, filling the field and leaving
 * the screen.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentChangeTinPageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageState
import com.justmarkets.R
import listeners.SingleClickListener
import extensions.showError
import extensions.showInfo
import extensions.showSuccess
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeTinPageFragment :
    BaseFragment<ChangeTinPageViewModel, FragmentChangeTinPageBinding, ChangeTinPageState, ChangeTinPageNews>(
        bindingInflater = FragmentChangeTinPageBinding::inflate,
    ) {

    /**
     * Read lazily from the fragment's arguments, and only in onViewCreated, so it is not resolved
     * before the fragment has arguments.
     */
    private val args by navArgs<ChangeTinPageFragmentArgs>()
    override val viewModel by viewModel<ChangeTinPageViewModel>()

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    // The back arrow does not navigate by itself: it only reports OnBackPressed,
                    // and the screen closes when ComeBack or ShowSuccessAndComeBack news arrives.
                    viewModel.obtainAction(ChangeTinPageAction.OnBackPressed)
                }
            }

            etTin.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    // This also fires when InitTinValue fills the field with setText, so the
                    // initial value is sent back as OnTinChanged too; trimming makes "  123 "
                    // arrive as "123".
                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            viewModel.obtainAction(
                                ChangeTinPageAction.OnTinChanged(
                                    s.toString().trim(),
                                ),
                            )
                        }
                    }
                },
            )

            tvSave.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Unlike the change listener, this passes the text untrimmed, and a null
                        // text becomes an empty string.
                        viewModel.obtainAction(
                            ChangeTinPageAction.OnSaveTinClicked(
                                etTin.text?.toString().orEmpty(),
                            ),
                        )
                    }
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before the view model is bound and before the opening action is sent.
        setupUi()
        // Passing the view lifecycle scope means anything bind launches in it is cancelled when
        // the view is destroyed, not when the fragment is.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(
            ChangeTinPageAction.OnScreenOpened(
                args.tinValue,
            ),
        )
    }

    override fun renderNews(news: ChangeTinPageNews) {
        when (news) {
            is ChangeTinPageNews.InitTinValue -> {
                binding?.etTin?.setText(news.tinValue)
            }
            is ChangeTinPageNews.ShowSuccessAndComeBack -> {
                // The success message is shown first and the screen is popped right after.
                showSuccess(
                    message = news.successMessage,
                )
                navigateUp()
            }
            is ChangeTinPageNews.ShowError -> {
                showError(
                    errorMessage = news.errorMessage,
                )
            }
            is ChangeTinPageNews.ShowInfo -> {
                showInfo(
                    icon = news.icon,
                    message = news.infoMessage,
                )
            }
            is ChangeTinPageNews.ComeBack -> {
                navigateUp()
            }
        }
    }

    private fun renderToolbar(toolbarTitle: String) {
        binding?.apply {
            toolbar.title.text = toolbarTitle
        }
    }

    private fun renderTinInput(tinLabel: String, tinHint: String, tinError: String) {
        binding?.apply {
            tvTinTitle.text = tinLabel
            etTin.hint = tinHint
            // An empty error string turns the error display off, so clearing tinErrorText in state
            // removes a shown error.
            tilTinLayout.isErrorEnabled = tinError.isNotEmpty()
            tilTinLayout.error = tinError
        }
    }

    private fun renderButton(buttonTitle: String) {
        binding?.tvSave?.text = buttonTitle
    }

    /**
     * Every state redraws every part of the screen, so the views always match the latest state
     * rather than a mix of old and new values.
     */
    override fun renderState(state: ChangeTinPageState) {
        renderToolbar(
            toolbarTitle = state.toolbarTitle,
        )

        renderTinInput(
            tinLabel = state.tinTitleLabel,
            tinHint = state.tinHintLabel,
            tinError = state.tinErrorText,
        )

        renderButton(
            buttonTitle = state.saveButtonLabel,
        )

        renderLoader(
            isLoading = state.isLoading,
        )
    }
}
