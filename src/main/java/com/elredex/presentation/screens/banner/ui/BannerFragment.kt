/*
 * Shows a promotion banner screen driven by a view model. On view creation the view model is bound
 * to the view's lifecycle scope, the banner model from the navigation arguments is sent as the
 * opening action, and click handlers are wired. The view model answers with full states, which
 * renderState draws, and one-off news, which renderNews turns into navigation, an error message or
 * going back. The back arrows and the button only send actions and never navigate by themselves.
 */
package com.elredex.presentation.screens.banner.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import coil.load
import com.elredex.databinding.FragmentBannerBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.banner.mvi.BannerAction
import com.elredex.presentation.screens.banner.mvi.BannerNews
import com.elredex.presentation.screens.banner.mvi.BannerState
import com.justmarkets.R
import listeners.SingleClickListener
import listeners.setOnSingleVibrateClickListener
import extensions.showError
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerFragment :
    BaseFragment<BannerViewModel, FragmentBannerBinding, BannerState, BannerNews>(
        bindingInflater = FragmentBannerBinding::inflate
    ) {

    override val viewModel: BannerViewModel by viewModel()
    private val args: BannerFragmentArgs by navArgs()

    /**
     * Every field is written from the state each time, so a state must hold the whole screen
     * content. When binding is null, for example after the view is gone, nothing is drawn.
     */
    override fun renderState(state: BannerState) {
        binding?.apply {
            ivBannerImage.load(state.bannerIconUrl) {
                // Coil shows the placeholder while the URL is loading.
                placeholder(R.drawable.ic_banner_default_icon)
            }
            tvBannerTitleShort.text = state.bannerTitle
            tvBannerTitleLong.text = state.bannerTitle
            tvDescription.text = state.bannerDescription
            tvBannerButton.text = state.buttonLabel
        }
    }

    override fun renderNews(news: BannerNews) {
        when (news) {
            is BannerNews.OpenScreen -> news.navDirections?.let { navigateSafely(it) }
            is BannerNews.ShowError -> showError(news.errorMessage)
            is BannerNews.ComeBack -> navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope is cancelled when the view is destroyed, even if the fragment
        // instance stays on the back stack.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // This runs on every onViewCreated, so coming back to this screen from the back stack
        // sends OnScreenOpened again with the same banner model.
        viewModel.obtainAction(BannerAction.OnScreenOpened(args.bannerArguments.promotionBannerModel))
        setupUi()
    }

    private fun setupUi() {
        binding?.apply {
            // Both arrows send the same action; going back happens only when ComeBack news reaches
            // renderNews.
            ivArrowBackBlack.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BannerAction.OnBackPressed)
            }
            ivArrowBackWhite.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BannerAction.OnBackPressed)
            }
            tvBannerButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BannerAction.OnButtonClicked)
                }
            })
            // Without a LinkMovementMethod, link spans in the description are drawn but do not
            // respond to taps.
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
