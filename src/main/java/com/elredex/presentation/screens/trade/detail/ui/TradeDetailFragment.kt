/*
 * Shows a trading instrument screen with an account card, the instrument's icon and title, and a
 * WebView whose url and cookies come from the view model. After the view is created, the fragment
 * binds the view model to the view lifecycle and reports the screen as opened. It then draws each
 * state and handles one-off news. State fills the trade button, the account card and the icon.
 * News loads the WebView, navigates, shows errors or dialogs, opens the MT4 app or runs JavaScript
 * in the page, while clicks and dialog choices go back to the view model as actions.
 */
package com.elredex.presentation.screens.trade.detail.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.domain.model.account.Account
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailNews
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailState
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.base.basefunctionalfragment.BaseSwipeableFragment
import com.elredex.databinding.FragmentTradeDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.isTablet
import extensions.openMt4App
import extensions.showError
import navigation.navigateSafely
import navigation.showDialog
import listeners.SingleClickListener
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.justmarkets.R

class TradeDetailFragment : BaseSwipeableFragment<TradeDetailViewModel, FragmentTradeDetailBinding, TradeDetailState, TradeDetailNews>(FragmentTradeDetailBinding::inflate) {

    override val viewModel: TradeDetailViewModel by viewModel()

    /**
     * Recomputed on each read, so it follows the current binding and is empty once the view
     * binding is gone.
     */
    private val touchDisableViews: List<View> get() = listOfNotNull(binding?.wvContent)

    override fun getTouchDisabledViews(): List<View> = touchDisableViews

    private val args: TradeDetailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes before the first action so that the state and news produced by
        // OnScreenOpened reach this fragment, and using the view lifecycle scope ties that
        // collection to the view rather than the fragment.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // Passes the symbol from the navigation arguments and whether the activity counts as a
        // tablet, which the view model may use to build what it sends back.
        viewModel.obtainAction(TradeDetailAction.OnScreenOpened(args.instrumentSymbol, requireActivity().isTablet()))

        setupUi()
    }

    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(TradeDetailAction.OnScreenStopped)
    }

    /**
     * binding is nullable, so the button text is set only when the view exists, and the two
     * helpers below do their own null check.
     */
    override fun renderState(state: TradeDetailState) = with(binding) {
        this?.tvTradeBtn?.setText(state.tradeButtonTitle)
        renderAccountCard(state.accountCardUiModel)
        renderInstrument(state.instrumentIconUrl, state.instrumentIconDefaultUrl, state.instrumentTitle)
    }

    override fun renderNews(news: TradeDetailNews) {
        when (news) {
            is TradeDetailNews.OpenUrl -> updateWebViewData(news.host, news.url, news.cookies)
            is TradeDetailNews.OpenScreen -> navigateSafely(news.navDirections)
            is TradeDetailNews.ShowError -> showError(news.errorMessage)
            is TradeDetailNews.OpenMt4App -> requireActivity().openMt4App(news.login, news.server)
            is TradeDetailNews.ShowInfoDialog -> showInfoDialogFragment(news.account)
            is TradeDetailNews.ShowTransferDialog -> showTransferDialogFragment()
            is TradeDetailNews.SendWebViewMessage -> sendWebViewMessage(news.message)
        }
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setupUi() = with(binding) {
        // JavaScript, DOM storage and zoom are turned on here, before any click can trigger a page
        // load, so the page loaded later from an OpenUrl news item has them.
        this?.wvContent?.settings?.apply {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = true
            setSupportZoom(true)
            domStorageEnabled = true
        }
        this?.tvTradeBtn?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(TradeDetailAction.OnTradeClicked)
            }
        })
        this?.ivAccountInfo?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(TradeDetailAction.OnAccountInfoClicked)
            }
        })
    }

    private fun renderAccountCard(model: TradeAccountCardUiModel) = with(binding) {
        // Returns without touching views when the binding is already gone, for example after the
        // view is destroyed.
        this ?: return@with
        tvAccountPlatform.isVisible = model.needShowPlatform
        ivAccountInfo.isVisible = model.needShowInfo
        tvAccountNumber.text = model.accountNumber
        tvAccountServerType.text = model.accountServerType
        tvAccountPlatform.text = model.accountPlatform
        tvAccountType.text = model.accountType
        tvAccountBalance.text = model.accountBalance
        // The serverType colors are resource ids, resolved here against the view's own context.
        tvAccountServerType.backgroundTintList =
            ContextCompat.getColorStateList(tvAccountServerType.context, model.serverTypeBackgroundColor)
        tvAccountServerType.setTextColor(ContextCompat.getColor(tvAccountServerType.context, model.serverTypeTextColor))
    }

    private fun renderInstrument(iconUrl: String, defaultIconUrl: String, title: String) = with(binding) {
        this ?: return@with

        // Starts an async load of the primary icon into ivInstrumentIcon, and the title is set
        // right away without waiting for the image.
        ivInstrumentIcon.context.imageLoader.enqueue(ImageRequest.Builder(ivInstrumentIcon.context).apply {
            data(iconUrl)
            target(ivInstrumentIcon)
            listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    // Fall back to the default icon, or the bundled drawable if that fails too
                    ivInstrumentIcon.context.imageLoader.enqueue(ImageRequest.Builder(ivInstrumentIcon.context).apply {
                        data(defaultIconUrl)
                        target(ivInstrumentIcon)
                        error(R.drawable.ic_default_instrumants_icon)
                    }.build())
                }
            })
        }.build())

        tvInstrumentName.text = title
    }

    private fun sendWebViewMessage(message: String) {
        // Runs the message as JavaScript in the current page and ignores the result, and nothing
        // happens when the view is gone.
        binding?.wvContent?.evaluateJavascript(message) {}
    }

    private fun updateWebViewData(host: String, url: String, model: TradeCookieModel) {
        // Cookies are written before loadUrl so the first request to the page already carries
        // them.
        setCookies(model)
        binding?.wvContent?.apply {
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Only a failure of the page itself is reported, and errors for images,
                    // scripts or other subresources are ignored.
                    if (request.isForMainFrame) viewModel.obtainAction(TradeDetailAction.OnReceivedWebViewError)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request gives the text "null" here, but that case never reaches the
                    // host check because of the null test below.
                    val urlStr = request?.url.toString().let {
                        if (it.startsWith("blob:")) {
                            // Strip 'blob:' so the host check sees the real url
                            it.replace("blob:", "")
                        } else it
                    }
                    // Returning true cancels the navigation, while the super call lets the WebView
                    // load it as usual. For example, a request for "blob:" followed by the host
                    // and a path becomes the host followed by that path, which starts with host
                    // and so loads.
                    return if (request?.url != null) {
                        // Block navigation to urls outside the expected host
                        if (!urlStr.startsWith(host)) {
                            true
                        } else {
                            super.shouldOverrideUrlLoading(view, request)
                        }
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
            // A new client is installed on every OpenUrl, so host always matches the latest loaded
            // url.
            loadUrl(url)
        }
    }

    private fun setCookies(model: TradeCookieModel) {
        val cookieManager = CookieManager.getInstance()
        // Clears every cookie in the app-wide store, not just this site's, before the new set is
        // written, and passing null means no callback waits for the removal.
        cookieManager.removeAllCookies(null)
        cookieManager.acceptCookie()
        model.cookiesList.forEach {
            // Every cookie string is stored under baseUrl, whatever url the page itself is loaded
            // from.
            cookieManager.setCookie(model.baseUrl, it)
        }
        // Lets this WebView also send and keep cookies for other domains that the page loads.
        cookieManager.setAcceptThirdPartyCookies(binding?.wvContent, true)
    }

    private fun showTransferDialogFragment() {
        // The chosen transfer item is passed back to the view model as an action.
        AccountTransferDialogFragment
            .newInstance { viewModel.obtainAction(TradeDetailAction.OnAccountTransferItemClicked(it)) }
            .showDialog(this)
    }

    private fun showInfoDialogFragment(account: Account) {
        // The dialog gets the account from the news item, and its button callback goes back to the
        // view model as an action.
        AccountInfoDialogFragment
            .newInstance(account) { viewModel.obtainAction(TradeDetailAction.OnAccountInfoButtonClicked(it)) }
            .showDialog(this)
    }
}
