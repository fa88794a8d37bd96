/*
 * Shows an information screen whose text all comes from state. The fragment binds its view model
 * to the view lifecycle, sends OnScreenOpened, and makes the toolbar back arrow send
 * OnBackPressed. renderState copies each label of the state into its text view, and renderNews
 * answers ComeBack by navigating up. A back click therefore does not navigate by itself: it goes
 * to the view model as an action, and the screen closes only when ComeBack news comes back.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentSwapFreeInfoPageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageAction
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageNews
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageState
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener
import navigation.navigateUp

class SwapFreeInfoPageFragment :
    BaseFragment<SwapFreeInfoPageViewModel, FragmentSwapFreeInfoPageBinding, SwapFreeInfoPageState, SwapFreeInfoPageNews>(
        FragmentSwapFreeInfoPageBinding::inflate
    ) {

    override val viewModel: SwapFreeInfoPageViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope is used instead of the fragment's, because the view can be
        // destroyed and recreated while the fragment instance lives on.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(SwapFreeInfoPageAction.OnScreenOpened)
        setupUi()
    }

    private fun setupUi() {
        // The binding is nullable, so when there is no view the apply block is skipped and nothing
        // is set up.
        binding?.apply {
            toolbar.apply {
                toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
                toolbarMain.setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // The click only reports the action; navigateUp runs later, in
                        // renderState's sibling renderNews, when ComeBack arrives.
                        viewModel.obtainAction(SwapFreeInfoPageAction.OnBackPressed)
                    }
                })
            }
        }

    }

    /**
     * Every call sets all eight text fields, so the screen always shows the whole latest state and
     * never mixes in labels left from an earlier one.
     */
    override fun renderState(state: SwapFreeInfoPageState) {
        binding?.apply {
            toolbar.apply {
                tvTitle.text = state.toolbarTitle
            }
            tvDescriptionTop.text = state.descriptionTopLabel
            tvExtendedStatus.text = state.extendedStatusLabel
            tvExtendedDescriptionOne.text = state.extendedDescriptionOneLabel
            tvExtendedDescriptionTwo.text = state.extendedDescriptionTwoLabel
            tvStandardStatus.text = state.standardStatusLabel
            tvStandardDescription.text = state.standardDescriptionLabel
            tvDescriptionBottom.text = state.descriptionBottomLabel
        }
    }

    override fun renderNews(news: SwapFreeInfoPageNews) {
        when (news) {
            is SwapFreeInfoPageNews.ComeBack -> {
                navigateUp()
            }
        }
    }
}
