/*
 * Hosts a web view that shows a page chosen by the navigation arguments and drives it through the
 * view model. On the first resume it sends OnScreenOpened with that argument. The reducer answers
 * with a title, a loading flag and an OpenUrl news, which renderNews hands to the web view. When a
 * page finishes, onPageFinished sends OnWebViewUrlLoaded, which clears the loading flag that
 * renderState shows as the overlay. The close button sends OnClosePressed, and its ComeBack news
 * navigates up.
 */
package com.elredex.presentation.screens.terminal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.elredex.databinding.FragmentTerminalBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.terminal.mvi.TerminalAction
import com.elredex.presentation.screens.terminal.mvi.TerminalNews
import com.elredex.presentation.screens.terminal.mvi.TerminalState

import listeners.SingleClickListener

import extensions.showMessage

import navigation.navigateUp

import org.koin.androidx.viewmodel.ext.android.viewModel

class TerminalFragment :
    BaseFragment<TerminalViewModel, FragmentTerminalBinding, TerminalState, TerminalNews>(FragmentTerminalBinding::inflate) {

    override val viewModel: TerminalViewModel by viewModel()

    private val args by navArgs<TerminalFragmentArgs>()

    /**
     * Makes sure OnScreenOpened goes out once per created view, not on every resume. It is reset
     * in onViewCreated.
     */
    private var isScreenOpenedSent = false

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupUi() {
        binding?.apply {
            wvContent.apply {
                webViewClient = object : WebViewClient() {
                    // Runs for every finished page load, including later navigations inside the
                    // page, and each one sends OnWebViewUrlLoaded.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        viewModel.obtainAction(TerminalAction.OnWebViewUrlLoaded)
                    }
                }
                webChromeClient = WebChromeClient()

                settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    builtInZoomControls = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    domStorageEnabled = true
                    setDisplayZoomControls(false)
                }
            }
            ivClose.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(TerminalAction.OnClosePressed)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Because of this guard, coming back from the background resumes without loading the URL
        // again.
        if (!isScreenOpenedSent) {
            isScreenOpenedSent = true
            viewModel.obtainAction(TerminalAction.OnScreenOpened(args.terminalArguments))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        setupUi()
        // A recreated view, for example after returning from the back stack, sends OnScreenOpened
        // again on its next resume, so the URL loads again.
        isScreenOpenedSent = false
    }

    override fun renderNews(new: TerminalNews) {
        when (new) {
            is TerminalNews.ComeBack -> navigateUp()
            is TerminalNews.ComeBackWithErrorMessage -> {
                showMessage(new.message)
                navigateUp()
            }
            is TerminalNews.ShowErrorMessage -> showMessage(new.message)
            is TerminalNews.OpenUrl -> {
                // If the view binding is already gone, the URL is not loaded.
                binding?.wvContent?.loadUrl(new.url)
            }
        }
    }

    override fun renderState(state: TerminalState) {
        binding?.apply {
            tvTitle.text = state.toolbarTitle
            // The overlay shows from OnScreenOpened until the first finished page load.
            setShowModalProgress(state.isLoading)
        }
    }
}
