/*
 * Runs the last account-creation screen as an MVI loop. The view model pushes a state, which is
 * copied field by field into text views, and one-off news, which are turned into navigation or
 * side effects here. Clicks go back as actions. Rendering and listener setup are skipped while the
 * nullable binding is null.
 */
package com.elredex.presentation.screens.createaccount.final_.ui

import android.os.Bundle
import android.view.View
import kotlin.jvm.internal.Intrinsics
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentCreateAccountFinalBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalAction
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalNews
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalState
import extensions.checkState
import extensions.openMt4App
import extensions.showError
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateAccountFinalFragment :
    BaseFragment<CreateAccountFinalViewModel, FragmentCreateAccountFinalBinding, CreateAccountFinalState, CreateAccountFinalNews>(
        FragmentCreateAccountFinalBinding::inflate
    ) {

    /**
     * Koin's viewModel() delegate resolves it lazily, scoped to this fragment.
     */
    override val viewModel: CreateAccountFinalViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first, with the view lifecycle scope, so the fragment is attached before
        // OnScreenOpened is sent with the result of checkState on the host activity.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(CreateAccountFinalAction.OnScreenOpened(requireActivity().checkState()))
        setupUi()
    }

    /**
     * Every visible text comes from the state, so one state value fully defines the screen and
     * nothing here keeps its own text.
     */
    override fun renderState(state: CreateAccountFinalState) {
        binding?.let {
            with(it) {
                tvTitle.setText(state.title)
                tvDescription.setText(state.description)
                tvAccountNumberTitle.setText(state.accountNumberTitle)
                tvAccountNumberValue.setText(state.accountNumberValue)
                tvServerNameTitle.setText(state.serverNameTitle)
                tvServerNameValue.setText(state.serverNameValue)
                tvAdvice.setText(state.advice)
                tvActionButton.setText(state.actionButtonText)
            }
        }
    }

    /**
     * The login and server used to launch the MT4 app come from the news itself, not from the
     * rendered state.
     */
    override fun renderNews(news: CreateAccountFinalNews) {
        when (news) {
            is CreateAccountFinalNews.OpenNextScreen -> {
                navigateSafely(news.navDirections)
            }
            is CreateAccountFinalNews.OpenMt4App -> {
                openMt4App(requireActivity(), news.login, news.server)
            }
            is CreateAccountFinalNews.ShowError -> {
                showError(news.errorMessage)
            }
            is CreateAccountFinalNews.ComeBack -> {
                navigateUp()
            }
        }
    }

    /**
     * Both buttons use SingleClickListener and only forward an action, so what close or the main
     * button does is decided by the view model's reply.
     */
    private fun setupUi() {
        binding?.let { binding ->
            binding.ivClose.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    Intrinsics.checkNotNullExpressionValue(binding.ivClose, "context")
                    viewModel.obtainAction(CreateAccountFinalAction.OnCloseClicked)
                }
            })
            binding.tvActionButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CreateAccountFinalAction.OnActionClicked)
                }
            })
        }
    }
}
