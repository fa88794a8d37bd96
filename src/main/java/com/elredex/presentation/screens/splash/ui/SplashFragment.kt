/*
 * Runs the splash screen: once the view exists it styles the status bar, binds the view model to
 * the view lifecycle scope, and sends one opening action carrying the dark-theme flag and the
 * launch intent's data. The view model answers with news, which shows a message or navigates,
 * either plainly or with the shimmer container as a shared element. It also answers with state,
 * which starts or stops the shimmer.
 */
package com.elredex.presentation.screens.splash.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.elredex.databinding.FragmentSplashBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.elredex.presentation.screens.splash.mvi.SplashNews
import com.elredex.presentation.screens.splash.mvi.SplashState
import com.justmarkets.R
import app.extensions.ActivityUtils
import app.extensions.FragmentMessages
import app.fragment.FragmentExtensions
import org.koin.androidx.viewmodel.ext.android.viewModel
import reporting.ErrorReporter

class SplashFragment :
    BaseFragment<SplashViewModel, FragmentSplashBinding, SplashState, SplashNews>(
        FragmentSplashBinding::inflate
    ) {

    override val viewModel: SplashViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.run {
            makeStatusBarTransparent(requireActivity())
            setLightStatusBar(requireActivity())
            setStatusBarColor(requireActivity(), R.color.blue_400)
        }
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // The intent data is the URI the activity was started with, and it may be null.
        viewModel.obtainAction(SplashAction.OnScreenOpened(
            FragmentExtensions.isDarkTheme(this),
            requireActivity().intent.data
        ))
        // After it has been sent the data is cleared, so a later onViewCreated in the same
        // activity, such as after the view is recreated, reads null and does not send the same
        // link again.
        requireActivity().intent.data = null
    }


    override fun renderNews(new: SplashNews) {
        when (new) {
            is SplashNews.Message -> FragmentMessages.showMessage(this, new.content)
            is SplashNews.OpenNextScreen -> new.navDirections?.let { navDirections ->
                FragmentExtensions.navigateSafely(this, navDirections)
            }
            is SplashNews.OpenSharedNextScreen -> new.navDirections?.let { navDirections ->
                binding?.shimmerContainer?.let { shimmerContainer ->
                    // The logo container is shared with the next screen's transition
                    val extras = FragmentNavigatorExtras(
                        shimmerContainer to resources.getString(R.string.main_logo_auth_transition_name)
                    )
                    // NavController throws when the action is not known from the current
                    // destination, for example if a second navigation arrives after the screen has
                    // been left. The error is reported instead of crashing the app.
                    runCatching {
                        findNavController().navigate(navDirections, null, null, extras)
                    }.onFailure { throwable ->
                        ErrorReporter.captureException(throwable)
                    }
                }
            }
        }
    }

    override fun renderState(state: SplashState) {
        when (state) {
            is SplashState.Loading -> binding?.shimmerContainer?.run {
                startShimmer()
            }
            is SplashState.Default,
            is SplashState.Error -> binding?.shimmerContainer?.run {
                stopShimmer()
                hideShimmer()
            }
        }
    }

}
