/*
 * Runs the last step of the password reset: it sends the screen-open action and two click actions
 * to its view model, writes four label strings from each rendered state, and reacts to one-off
 * news. Input flows one way as actions through obtainAction, while results come back through the
 * renderState and renderNews overrides. The view model is bound to the view lifecycle scope before
 * OnScreenOpened is sent, and click listeners are set only after that. The fragment never
 * navigates on its own: every navigation target arrives inside a news item.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentResetPasswordFinishBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishAction
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishNews
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishState
import listeners.SingleClickListener
import extensions.showError
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ResetPasswordFinishFragment :
    BaseFragment<
            ResetPasswordFinishViewModel,
            FragmentResetPasswordFinishBinding,
            ResetPasswordFinishState,
            ResetPasswordFinishNews>(
        FragmentResetPasswordFinishBinding::inflate
    ) {
    override val viewModel: ResetPasswordFinishViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Binding happens before the opening action, so the view model is linked to this
            // fragment when its first action arrives.
            bind(viewLifecycleOwner.lifecycleScope, this@ResetPasswordFinishFragment)
            obtainAction(ResetPasswordFinishAction.OnScreenOpened)
        }
        setupUi()
    }

    override fun renderNews(news: ResetPasswordFinishNews) {
        when (news) {
            is ResetPasswordFinishNews.Error -> showError(news.content)
            is ResetPasswordFinishNews.OpenEmailApp -> {
                // The email app is launched first and navigation follows either way. openEmailApp
                // swallows ActivityNotFoundException, so a device with no email app still reaches
                // navigateSafely.
                openEmailApp()
                navigateSafely(news.navDirections)
            }
            is ResetPasswordFinishNews.OpenScreen -> navigateSafely(news.navDirections)
        }
    }

    private fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen instead of
        // composing a message. NEW_TASK starts that app in its own task.
        Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(this)
            } catch (e: ActivityNotFoundException) {
                // No email application available; continue without opening one.
            }
        }
    }

    override fun renderState(state: ResetPasswordFinishState) {
        // Each state rewrites all four labels, including the ones that did not change.
        setupLabels(state.title, state.description, state.signInText, state.checkInboxText)
    }

    private fun setupLabels(
        title: String,
        description: String,
        signInText: String,
        checkInboxText: String
    ) = binding?.run {
        tvTitle.text = title
        tvDescription.text = description
        tvSignIn.text = signInText
        tvCheckInbox.text = checkInboxText
    }

    private fun setupUi() {
        binding?.run {
            // Each label maps to exactly one action. Any navigation that results comes back later
            // as news.
            tvSignIn.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(ResetPasswordFinishAction.OnSignInClicked)
                    }
                }
            )
            tvCheckInbox.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(ResetPasswordFinishAction.OnCheckInboxClicked)
                    }
                }
            )
        }
    }
}
