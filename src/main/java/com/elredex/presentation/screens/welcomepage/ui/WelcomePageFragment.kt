/*
 * Shows the welcome screen, fading in its sign-up and sign-in buttons and sizing its shared
 * element with a timed bounds transition. After the view exists, the fragment recolours the system
 * bars, binds the view model to the view's lifecycle scope, and then sends an opening action that
 * carries the current theme flag. Button taps only send actions to the view model. Button texts
 * come back through renderState, and navigation comes back through renderNews.
 */
package com.elredex.presentation.screens.welcomepage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import extensions.setNavigationBarTransparent
import extensions.setStatusBarColor
import extensions.setStatusBarTransparent
import app.fragment.isDarkTheme
import navigation.navigateSafely
import com.elredex.databinding.FragmentWelcomePageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageAction
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageNews
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageState
import listeners.SingleClickListener
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomePageFragment :
    BaseFragment<WelcomePageViewModel, FragmentWelcomePageBinding, WelcomePageState, WelcomePageNews>(
        FragmentWelcomePageBinding::inflate
    ) {
    override val viewModel: WelcomePageViewModel by viewModel()

    override fun renderState(state: WelcomePageState) {
        // Returns without rendering when there is no binding, so a state that arrives without a
        // view is dropped.
        with(binding ?: return) {
            tvGetStarted.text = state.registerText
            tvSignIn.text = state.signInText
        }
    }

    override fun renderNews(news: WelcomePageNews) {
        // A news item whose navDirections is null leads to no navigation.
        when (news) {
            is WelcomePageNews.OpenNextScreen -> news.navDirections?.let { navigateSafely(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ChangeBounds animates the shared element's size and position. The duration is set from
        // an integer resource in milliseconds before the view is inflated.
        val transition = androidx.transition.ChangeBounds()
        transition.duration = resources.getInteger(R.integer.animation_short_duration).toLong()

        sharedElementEnterTransition = transition

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().apply {
            setStatusBarTransparent()
            setNavigationBarTransparent()
            setStatusBarColor(R.color.blue_400)
        }

        // The view lifecycle scope is cancelled when the view is destroyed, not when the fragment
        // is destroyed, so each new view binds again here.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // The opening action carries whether the dark theme is active.
        viewModel.obtainAction(WelcomePageAction.OnScreenOpened(isDarkTheme()))

        setupUi()
    }

    private fun setupUi() {
        with(binding ?: return) {
            // The fade-in starts again on every view creation, for example after the user returns
            // from another screen.
            llButtonsRoot.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fade_in_very_slow
                )
            )

            // These handlers only send actions to the view model; any screen change arrives later
            // as OpenNextScreen news.
            tvGetStarted.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: android.view.View) {
                    viewModel.obtainAction(WelcomePageAction.SignUpClicked)
                }
            })

            tvSignIn.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: android.view.View) {
                    viewModel.obtainAction(WelcomePageAction.SignInClicked)
                }
            })
        }
    }
}
