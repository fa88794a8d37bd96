/*
 * Shows the blocked-user screen and links its views to the view model. onViewCreated binds the
 * view model to the view lifecycle scope and this fragment, sends the opening action with the
 * navigation argument, and only then sets the click listeners. Taps become actions. Each emitted
 * state is copied into the text views. One-off news navigates, opens an email chooser or starts
 * the chat activity.
 */
package com.elredex.presentation.screens.blockeduser.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentBlockedUserBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserNews
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserState
import com.livechatinc.inappchat.ChatWindowActivity
import com.livechatinc.inappchat.ChatWindowConfiguration
import listeners.SingleClickListener
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedUserFragment :
    BaseFragment<BlockedUserViewModel, FragmentBlockedUserBinding, BlockedUserState, BlockedUserNews>(
        FragmentBlockedUserBinding::inflate
    ) {
    /**
     * Read lazily from the fragment arguments through BlockedUserFragmentArgs.fromBundle, so the
     * first access throws if the key is missing or its value is null.
     */
    private val args: BlockedUserFragmentArgs by navArgs()
    /**
     * Supplied by the Koin viewModel delegate, which gives one instance for the fragment and
     * injects BlockedUserStore through the constructor.
     */
    override val viewModel: BlockedUserViewModel by viewModel()

    /**
     * No listener acts on its own: each one sends an action to the view model, and any effect
     * returns as state or news.
     */
    private fun setupUi() {
        // binding is nullable, and run skips every listener when there is no view.
        binding?.run {
            tvSupportEmail.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        // The clicked view's context is read; its value is not used here
                        tvSupportEmail.context
                        viewModel.obtainAction(BlockedUserAction.OnEmailClicked)
                    }
                },
            )

            tvOkBtn.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        viewModel.obtainAction(BlockedUserAction.OnButtonOkClicked)
                    }
                },
            )

            tvSupportBtn.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        viewModel.obtainAction(BlockedUserAction.OnButtonSupportClicked)
                    }
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes before the opening action, so the view model already has the scope and
        // this fragment when it handles that action.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // This is the first read of args, so a bad or missing argument fails here, before any
        // listener is set.
        viewModel.obtainAction(BlockedUserAction.OnScreenOpened(args.blockedUserArgument))

        setupUi()
    }

    /**
     * Handles one-off events, unlike renderState, which redraws the whole screen each time.
     */
    override fun renderNews(news: BlockedUserNews) {
        when (news) {
            is BlockedUserNews.OpenScreen -> {
                // A null navDirections leaves the user on this screen.
                news.navDirections?.let { navigateSafely(it) }
            }

            is BlockedUserNews.SendEmail -> {
                with(news)
                {
                    // ACTION_SENDTO with a mailto URI is matched only by email apps, and the
                    // chooser shows emailChooserTitle as its heading.
                    startActivity(
                        Intent.createChooser(
                            Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse("mailto:$email")
                            ),
                            emailChooserTitle
                        )
                    )
                }
            }

            is BlockedUserNews.OpenChatScreen ->
                with(news) {
                    // also hands the new intent to the block as it, so the check, the extras and
                    // the start all act on the same intent.
                    Intent(requireContext(), ChatWindowActivity::class.java).also {
                        // TextUtils.isEmpty is true for both null and a zero-length string, so
                        // either one throws before the activity can start.
                        if (TextUtils.isEmpty(licenceNumber)) {
                            throw IllegalStateException("Licence Number cannot be null")
                        }
                        // The configuration is packed into a Bundle, and those extras are the only
                        // data the started activity gets from this screen.
                        val chatParams = ChatWindowConfiguration(
                            licenceNumber,
                            groupId,
                            visitorName,
                            visitorEmail,
                            customParams
                        ).asBundle()

                        it.putExtras(chatParams)
                        startActivity(it)
                    }
                }
        }
    }

    /**
     * Sets all five texts on every state, so each one shows the latest value and none is left
     * stale. Nothing is drawn while binding is null.
     */
    override fun renderState(state: BlockedUserState) {
        binding?.run {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvSupportEmail.text = state.email
            tvOkBtn.text = state.buttonOkTitle
            tvSupportBtn.text = state.buttonSupportTitle
        }
    }
}
