package com.elredex.presentation.screens.profilesettings.changepassword.ui

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentChangePasswordBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordAction
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordNews
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordState
import extensions.renderPasswordConditions
import extensions.showErrorMessage
import extensions.showInfoMessage
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

// The current and the new password; continuing sends a confirmation code and opens its page.
class ChangePasswordFragment :
    BaseFragment<ChangePasswordViewModel, FragmentChangePasswordBinding, ChangePasswordState, ChangePasswordNews>(
        FragmentChangePasswordBinding::inflate
    ) {

    override val viewModel: ChangePasswordViewModel by viewModel()
    private val args: ChangePasswordFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(ChangePasswordAction.OnScreenOpened(args.changePasswordType))
        with(binding ?: return) {
            etCurrentPassword.doAfterTextChanged { viewModel.obtainAction(ChangePasswordAction.OnCurrentPasswordChanged(it.toString())) }
            etNewPassword.doAfterTextChanged { viewModel.obtainAction(ChangePasswordAction.OnNewPasswordChanged(it.toString())) }
            tvContinue.setOnClickListener {
                viewModel.obtainAction(
                    ChangePasswordAction.OnContinueClicked(
                        args.changePasswordType, etCurrentPassword.text.toString(), etNewPassword.text.toString()
                    )
                )
            }
        }
    }

    override fun renderState(state: ChangePasswordState) {
        with(binding ?: return) {
            tvToolbarTitle.text = state.toolbarTitle
            tvCurrentPasswordTitle.text = state.currentPasswordTitle
            tvCurrentPasswordError.text = state.currentPasswordErrorText
            tvNewPasswordTitle.text = state.newPasswordTitle
            tvNewPasswordError.text = state.newPasswordErrorText
            renderPasswordConditions(passwordConditions, state.newPasswordConditionUiModel, state.newPasswordErrorText)
            tvContinue.text = state.buttonContinueLabel
            tvContinue.isEnabled = !state.isLoading
        }
    }

    override fun renderNews(news: ChangePasswordNews) {
        when (news) {
            is ChangePasswordNews.OpenNextScreenAndHidePasswords -> {
                binding?.etCurrentPassword?.text?.clear()
                binding?.etNewPassword?.text?.clear()
                news.navDirections?.let { navigateSafely(it) }
            }
            is ChangePasswordNews.OpenNextScreenAndError -> {
                showErrorMessage(news.errorMessage)
                news.navDirections?.let { navigateSafely(it) }
            }
            is ChangePasswordNews.ComeBack -> navigateUp()
            is ChangePasswordNews.ShowInfo -> showInfoMessage(news.icon, news.infoMessage)
            is ChangePasswordNews.ShowError -> showErrorMessage(news.errorMessage)
        }
    }
}
