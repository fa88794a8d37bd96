/*
 * Shows the additional screen and forwards user input to AdditionalScreenViewModel. In
 * onViewCreated it binds the view model to the view's lifecycle scope, sends OnScreenOpened with
 * the screen type from the navigation arguments, and then attaches the button listeners. Results
 * come back through renderState, which fills the texts and shows or hides the info sections, and
 * through renderNews, which navigates or shows an error.
 */
package com.elredex.presentation.screens.additionalscreen.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentAdditionalScreenBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenNews
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenState
import extensions.showError
import listeners.SingleClickListener
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdditionalScreenFragment :
    BaseFragment<AdditionalScreenViewModel, FragmentAdditionalScreenBinding, AdditionalScreenState, AdditionalScreenNews>(
        FragmentAdditionalScreenBinding::inflate
    ) {

    override val viewModel: AdditionalScreenViewModel by viewModel()

    /**
     * Generated navigation-args accessor; it supplies additionalScreenType when the screen opens.
     */
    private val args by navArgs<AdditionalScreenFragmentArgs>()

    private fun setupUi() {
        // If the binding is null, no click listeners are attached.
        binding?.apply {
            tvActionButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AdditionalScreenAction.OnActionButtonClicked)
                }
            })

            tvSkip.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AdditionalScreenAction.OnSkipButtonClicked)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle scope, which is cancelled when the view is destroyed rather than
        // when the fragment is.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(AdditionalScreenAction.OnScreenOpened(args.additionalScreenType))
        setupUi()
    }

    override fun renderNews(news: AdditionalScreenNews) {
        when (news) {
            is AdditionalScreenNews.OpenScreen -> news.navDirections?.let { navigateSafely(it) }
            is AdditionalScreenNews.ShowError -> showError(news.errorMessage)
        }
    }

    override fun renderState(state: AdditionalScreenState) {
        binding?.run {
            // The icon is set as the view's background, not as its image source.
            ivIcon.setBackgroundResource(state.icon)
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvActionButton.text = state.actionButtonLabel
            tvSkip.text = state.skipButtonLabel
            // isBlank treats whitespace-only text as empty, so an infoList of "  " hides
            // llInfoList and keeps tvInfoList's previous text.
            if (!state.infoList.isBlank()) {
                tvInfoList.text = state.infoList
                llInfoList.isVisible = true
            } else {
                llInfoList.isVisible = false
            }
            // The same rule as for infoList, except that tvInfo itself is shown or hidden.
            if (!state.info.isBlank()) {
                tvInfo.text = state.info
                tvInfo.isVisible = true
            } else {
                tvInfo.isVisible = false
            }
        }
    }

}
