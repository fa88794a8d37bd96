package com.elredex.presentation.screens.confirmationcode.ui

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentConfirmCodeBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeNews
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeState
import extensions.showErrorMessage
import extensions.showInfoMessage
import extensions.showSuccess
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

// The four digits of the code sent to the user; confirming sends them with the change they confirm.
class ConfirmCodeFragment :
    BaseFragment<ConfirmCodeViewModel, FragmentConfirmCodeBinding, ConfirmCodeState, ConfirmCodeNews>(
        FragmentConfirmCodeBinding::inflate
    ) {

    override val viewModel: ConfirmCodeViewModel by viewModel()
    private val args: ConfirmCodeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(ConfirmCodeAction.OnScreenOpened(args.confirmCodeArguments))
        with(binding ?: return) {
            listOf(etCodeOne, etCodeTwo, etCodeThree, etCodeFour).forEach { field ->
                field.doAfterTextChanged { viewModel.obtainAction(ConfirmCodeAction.OnCodeChanged) }
            }
            tvConfirm.setOnClickListener { viewModel.obtainAction(ConfirmCodeAction.OnConfirmClicked(code())) }
            tvResendCode.setOnClickListener { viewModel.obtainAction(ConfirmCodeAction.OnResendCodeClicked) }
        }
    }

    private fun code(): String = binding?.run {
        listOf(etCodeOne, etCodeTwo, etCodeThree, etCodeFour).joinToString("") { it.text.toString() }
    }.orEmpty()

    override fun renderState(state: ConfirmCodeState) {
        with(binding ?: return) {
            tvToolbarTitle.text = state.toolbarTitle
            tvHeader.text = state.headerLabel
            tvDescription.text = state.description
            tvDescription.visibility = if (state.isDescriptionVisible) View.VISIBLE else View.GONE
            tvResendCode.text = state.resendCodeButtonLabel
            tvResendCode.isEnabled = !state.isDescriptionVisible && !state.isLoading
            tvConfirm.text = state.confirmButtonLabel
            tvConfirm.isEnabled = !state.isLoading
            listOf(etCodeOne, etCodeTwo, etCodeThree, etCodeFour).forEach { it.isActivated = state.isCodeHasError }
        }
    }

    override fun renderNews(news: ConfirmCodeNews) {
        when (news) {
            is ConfirmCodeNews.OpenScreen -> news.navDirections?.let { navigateSafely(it) }
            is ConfirmCodeNews.OpenScreenAndSuccess -> {
                showSuccess(news.successMessage)
                news.navDirections?.let { navigateSafely(it) }
            }
            is ConfirmCodeNews.OpenScreenAndError -> {
                showErrorMessage(news.errorMessage)
                news.navDirections?.let { navigateSafely(it) }
            }
            is ConfirmCodeNews.ComeBack -> navigateUp()
            is ConfirmCodeNews.ShowInfo -> showInfoMessage(news.icon, news.infoMessage)
            is ConfirmCodeNews.ShowError -> showErrorMessage(news.errorMessage)
            is ConfirmCodeNews.UpdateCode -> setCode(news.codeOne, news.codeTwo, news.codeThree, news.codeFour)
            is ConfirmCodeNews.UpdateCodeAndClearFocus -> {
                setCode(news.codeOne, news.codeTwo, news.codeThree, news.codeFour)
                view?.clearFocus()
            }
            is ConfirmCodeNews.ClearViewsFocus -> view?.clearFocus()
        }
    }

    private fun setCode(one: String, two: String, three: String, four: String) {
        with(binding ?: return) {
            etCodeOne.setText(one)
            etCodeTwo.setText(two)
            etCodeThree.setText(three)
            etCodeFour.setText(four)
        }
    }
}
