/*
 * Shows the verification stub screen and connects its views to the view model. Once the view
 * exists, the view model is bound to the view lifecycle scope, the navigation argument is sent as
 * OnScreenOpened, and the click listeners are set up. State updates redraw the icon and four
 * texts, news becomes navigation, and each button click goes back to the view model as an action.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentVerificationStubScreenBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenAction
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenNews
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenState
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationStubScreenFragment : BaseFragment<
        VerificationStubScreenViewModel,
        FragmentVerificationStubScreenBinding,
        VerificationStubScreenState,
        VerificationStubScreenNews>(
    bindingInflater = FragmentVerificationStubScreenBinding::inflate
) {
    /**
     * Read lazily from the navigation arguments; only its verificationStubScreenArgument is passed
     * on to the view model.
     */
    private val args by navArgs<VerificationStubScreenFragmentArgs>()

    override val viewModel: VerificationStubScreenViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds with the view lifecycle scope before the first action is sent, so for each created
        // view the binding comes first.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(
            VerificationStubScreenAction.OnScreenOpened(
                args = args.verificationStubScreenArgument
            )
        )
        setupUi()
    }

    override fun renderState(state: VerificationStubScreenState) {
        // Returns early when the binding is null, so a state that arrives without a view draws
        // nothing.
        with(binding ?: return) {
            ivIcon.setBackgroundResource(state.icon)
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvActionButton.text = state.actionButtonLabel
            tvSkip.text = state.skipButtonLabel
        }
    }

    override fun renderNews(news: VerificationStubScreenNews) {
        when (news) {
            is VerificationStubScreenNews.OpenScreen -> {
                // A null navDirections is skipped, so no navigation happens.
                news.navDirections?.let(::navigateSafely)
            }
            VerificationStubScreenNews.ComeBack -> {
                navigateUp()
            }
        }
    }

    /**
     * Runs after the opening action and sets listeners only when the binding exists.
     */
    private fun setupUi() { with(binding ?: return) {
        tvActionButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(VerificationStubScreenAction.OnActionButtonClicked)
            }
        })
        tvSkip.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(VerificationStubScreenAction.OnSkipButtonClicked)
            }
        })
    } }
}
