/*
 * Drives the account screen: it renders the account card, the action buttons and a three-tab pager
 * of open, pending and closed positions from the state that AccountViewModel emits, and it handles
 * that view model's one-off news events. onViewCreated binds the view model to the view lifecycle
 * scope, sends OnScreenOpened with the tablet flag, then wires the listeners in setupUi. Most user
 * input becomes an AccountAction passed to obtainAction. renderState repaints the whole card on
 * every state, while renderNews opens dialogs, shows messages, stops the refresh spinner and
 * pushes position lists into PositionsFlowAdapter. Host-level callbacks are plain fields that only
 * newInstance assigns; every call site uses ?.invoke, so nothing happens while they are null.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.mvi.AccountNews
import com.elredex.presentation.screens.account.accountmain.mvi.AccountState
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsTabsUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountUiModel
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.adapter.PositionsFlowAdapter
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogFragment
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.ClosePendingPositionDialogFragment
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.PendingPositionDialogFragment
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel
import com.justmarkets.R
import com.elredex.databinding.FragmentAccountBinding
import app.extensions.FragmentMessages
import extensions.handleSpannableInfoShow
import extensions.isTablet as isDeviceTablet
import fragment.dismissDialogByTag
import navigation.navigateOnActivity
import navigation.showDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener

/**
 * Generic arguments fix the view model, the view binding, the state type that renderState receives
 * and the news type that renderNews receives.
 */
class AccountFragment(
) : BaseFragment<AccountViewModel, FragmentAccountBinding, AccountState, AccountNews>(
    bindingInflater = FragmentAccountBinding::inflate
) {
    val fragmentTag: String = "ACCOUNT_SCREEN_TAG"

    /**
     * Null unless newInstance set it; the account-number row listener calls it through ?.invoke,
     * so a null value makes that tap do nothing.
     */
    private var onShowAccountsClicked: (() -> Unit)? = null
    /**
     * These callbacks are internal rather than private, so other code in the module that holds
     * this fragment can reach them; within this class, newInstance is the only place that assigns
     * them.
     */
    internal var onShowAccountInfoClicked: (() -> Unit)? = null
    internal var onTradeButtonClicked: (() -> Unit)? = null
    internal var onTransferButtonClicked: (() -> Unit)? = null
    internal var onChangeBalanceButtonClicked: (() -> Unit)? = null
    internal var onDepositButtonClicked: (() -> Unit)? = null
    internal var onWithdrawalButtonClicked: (() -> Unit)? = null
    internal var onAccountSettingsButtonClicked: (() -> Unit)? = null
    internal var onMoreButtonClicked: (() -> Unit)? = null
    /**
     * Receives a block and decides itself whether and when to run it; renderNews routes error
     * messages through it, so with a null value no error message appears.
     */
    private var onAccountInvokeRequested: ((() -> Unit) -> Unit)? = null

    /** Lifecycle methods */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base fragment sets things up first; binding must exist before setupUi, because every
        // binding access here goes through binding? and silently does nothing when it is null.
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Bound to the view lifecycle scope, not the fragment scope, and bound before the
            // opening action is sent, so the view model already has this fragment to render into
            // when it reacts to OnScreenOpened.
            bind(viewLifecycleOwner.lifecycleScope, this@AccountFragment)
            // The tablet flag is computed from the activity at open time and sent once; it is not
            // resent if the configuration changes later in this view's life.
            obtainAction(
                AccountAction.OnScreenOpened(requireActivity().isDeviceTablet())
            )
        }
        // Runs after the opening action, so state can reach renderState before the listeners and
        // the pager adapter exist; renderStubScreen and the adapter casts then find no adapter and
        // skip.
        setupUi()
    }

    companion object {
        /**
         * Factory that is the only place in this class where the ten callbacks are stored; all ten
         * parameters are non-null here, so a fragment built through it starts with every callback
         * set.
         */
        fun newInstance(
            onShowAccountsClicked: () -> Unit,
            onShowAccountInfoClicked: () -> Unit,
            onTradeButtonClicked: () -> Unit,
            onTransferButtonClicked: () -> Unit,
            onChangeBalanceButtonClicked: () -> Unit,
            onDepositButtonClicked: () -> Unit,
            onWithdrawalButtonClicked: () -> Unit,
            onAccountSettingsButtonClicked: () -> Unit,
            onMoreButtonClicked: () -> Unit,
            onAccountInvokeRequested: ((() -> Unit) -> Unit)
        ) =
            AccountFragment().apply {
                this.onShowAccountsClicked = onShowAccountsClicked
                this.onShowAccountInfoClicked = onShowAccountInfoClicked
                this.onTradeButtonClicked = onTradeButtonClicked
                this.onTransferButtonClicked = onTransferButtonClicked
                this.onChangeBalanceButtonClicked = onChangeBalanceButtonClicked
                this.onDepositButtonClicked = onDepositButtonClicked
                this.onWithdrawalButtonClicked = onWithdrawalButtonClicked
                this.onAccountSettingsButtonClicked = onAccountSettingsButtonClicked
                this.onMoreButtonClicked = onMoreButtonClicked
                this.onAccountInvokeRequested = onAccountInvokeRequested
            }
    }

    /** Click listeners */

    private fun setupUi() {
        // If the binding is null, no listener is attached and no pager adapter is created.
        binding?.apply {
            llAccountNumberAndIcon.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Leaves the view model out and asks the host directly; nothing happens if the
                    // callback is null.
                    onShowAccountsClicked?.invoke()
                }
            })

            // The listener object receives the view and this fragment; the buttons below are wired
            // the same way, each with its own listener class.
            ivAccountInfo.setOnClickListener(AccountFragmentClosure7(ivAccountInfo, this@AccountFragment))

            vAccountCard.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The card tap goes to the view model, not to a host callback, so the view
                    // model decides what follows.
                    viewModel.obtainAction(AccountAction.OnAccountCardClicked)
                }
            })

            flTrade.setOnClickListener(AccountFragmentClosure9(flTrade, this@AccountFragment))

            flTransfer.setOnClickListener(AccountFragmentClosure10(flTransfer, this@AccountFragment))

            flDeposit.setOnClickListener(AccountFragmentClosure11(flDeposit, this@AccountFragment))

            flWithdraw.setOnClickListener(AccountFragmentClosure12(flWithdraw, this@AccountFragment))

            flChangeBalance.setOnClickListener(AccountFragmentClosure13(flChangeBalance, this@AccountFragment))

            flAccountSettings.setOnClickListener(AccountFragmentClosure14(flAccountSettings, this@AccountFragment))

            flMore.setOnClickListener(AccountFragmentClosure15(flMore, this@AccountFragment))

            clCreateRealAccount.setOnClickListener(AccountFragmentClosure16(clCreateRealAccount, this@AccountFragment))

            clCreateDemoAccount.setOnClickListener(AccountFragmentClosure8(clCreateDemoAccount, this@AccountFragment))

            // The three tab containers map to pager pages 0 open, 1 pending and 2 closed; each
            // tells the view model first, then smooth-scrolls the pager, and these taps are the
            // only page changes here after setup.
            flPositionsOpenContainer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountAction.OnOpenTabClicked)
                    viewPagerOfPositions.setCurrentItem(0, true)
                }
            })

            flPositionsPendingContainer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountAction.OnPendingTabClicked)
                    viewPagerOfPositions.setCurrentItem(1, true)
                }
            })

            flPositionsClosedContainer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountAction.OnClosedTabClicked)
                    viewPagerOfPositions.setCurrentItem(2, true)
                }
            })

            // verticalOffset is 0 when the app bar is fully expanded and falls to minus
            // totalScrollRange when collapsed, so pull-to-refresh works only at the top and cannot
            // fight the app bar scroll.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                swipeRefresh.isEnabled = verticalOffset == 0
                // Fades the background with the collapse: for a range of 200 and an offset of -50,
                // alpha is 150/200 = 0.75, and fully collapsed gives 0/200 = 0; a range of 0 gives
                // 0f/0, which is NaN in float arithmetic and does not throw.
                viewAppBarBackground.alpha =
                    (appBar.totalScrollRange + verticalOffset)
                        .toFloat() / appBar.totalScrollRange
            })

            // The spinner started by a pull is stopped only by hideSwipeRefreshLoader, which runs
            // on the HideSwipeRefreshLoader, ShowInfo and ShowError news.
            swipeRefresh.apply {
                setColorSchemeResources(R.color.blue_400)
                setOnRefreshListener {
                    viewModel.obtainAction(AccountAction.OnSwipeRefreshUsed)
                }
            }

            // The adapter receives this fragment, two listener objects built from it, and three
            // lambdas: one asks for more positions when a list is scrolled to the end, one
            // forwards a stub button tap with its type, and one hides the positions skeleton.
            viewPagerOfPositions.apply {
                adapter = PositionsFlowAdapter(
                    this@AccountFragment,
                    AccountFragmentSetupUiClosure1x1x18x1(this@AccountFragment),
                    AccountFragmentSetupUiClosure1x1x18x2(this@AccountFragment),
                    {
                        viewModel.obtainAction(AccountAction.OnScrolledPositionsToEnd)
                    },
                    { type ->
                        viewModel.obtainAction(AccountAction.OnPositionsStubButtonClicked(type))
                    },
                    {
                        renderPositionsSkeleton(isPositionsLoading = false)
                    }
                )
                // Page 0 matches the open tab; with user input disabled, swipes cannot move the
                // pager, so the page always follows the tab taps above.
                setCurrentItem(0, true)
                isUserInputEnabled = false
                // The pager state is not saved or restored along with its parent view hierarchy,
                // so the page chosen here and by tab taps is the only one used.
                setSaveFromParentEnabled(false)
            }
        }
    }

    /**
     * Called from renderState with the inverse of isLoading, so these buttons cannot be pressed
     * while the account loads; only these six views change, and the others keep their enabled
     * state.
     */
    private fun handleClickListeners(enabled: Boolean) {
        binding?.run {
            tvAccountSettings.isEnabled = enabled
            flChangeBalance.isEnabled = enabled
            flWithdraw.isEnabled = enabled
            flDeposit.isEnabled = enabled
            flTrade.isEnabled = enabled
            flTransfer.isEnabled = enabled
        }
    }

    /**
     * Entry point used by the open and pending position dialogs when the user asks to close a
     * position; the view model decides the next step.
     */
    internal fun onAccountClosePositionClicked(positionId: Long) {
        viewModel.obtainAction(AccountAction.OnAccountClosePositionClicked(positionId))
    }

    /**
     * The index may be null and is passed through unchanged.
     */
    internal fun onAccountPositionClicked(positionId: Long, index: Int?) {
        viewModel.obtainAction(AccountAction.OnAccountPositionClicked(positionId, index))
    }

    internal fun onCreateNewDemoAccountClicked() {
        viewModel.obtainAction(AccountAction.OnCreateNewDemoAccountClicked)
    }

    internal fun onCreateNewRealAccountClicked() {
        viewModel.obtainAction(AccountAction.OnCreateNewRealAccountClicked)
    }

    /**
     * The old account's cached positions are cleared before the view model is told, so they do not
     * stay in the pager while the new account loads; if there is no binding or adapter, only the
     * action is sent.
     */
    fun onNewAccountSelected() {
        val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter?
        adapter?.clearPositionsList()
        viewModel.obtainAction(AccountAction.OnNewAccountSelected)
    }

    /**
     * Public hook so the host can tell the view model to switch to empty account data.
     */
    fun setEmptyAccountModel() {
        viewModel.obtainAction(AccountAction.SetEmptyAccountData)
    }

    /**
     * The Koin delegate resolves the view model lazily on first access, which is the bind call in
     * onViewCreated.
     */
    override val viewModel: AccountViewModel by viewModel()

    /**
     * Repaints everything on each state in a fixed order; isLoading drives three things, so true
     * gives disabled buttons, shown account skeletons and stub buttons switched off, and false
     * reverses all three.
     */
    override fun renderState(state: AccountState) {
        val isScreenLoading = state.isLoading
        renderLabels(state.accountUiModel)
        handleClickListeners(!isScreenLoading)
        // The no-account group and the main content group are mutually exclusive: exactly one is
        // visible.
        renderNoAccountsState(state.needShowNoAccountState)
        renderAccountParams(
            needShowPlatform = state.needShowPlatform,
            needShowInfo = state.needShowInfo,
            serverTypeBackground = state.serverTypeBackgroundColor,
            serverTypeText = state.serverTypeTextColor
        )
        renderButtonsState(
            needShowTrade = state.needShowTrade,
            needShowTransfer = state.needShowTransfer,
            needShowDeposit = state.needShowDeposit,
            needShowWithdraw = state.needShowWithdraw,
            needShowChangeBalance = state.needShowChangeBalance,
            needShowAccountSettings = state.needShowAccountSettings,
            needShowMore = state.needShowMore
        )
        // Runs after renderAccountParams; the platform and info skeletons are toggled only when
        // those views are meant to be shown, so views hidden there are not touched by the skeleton
        // toggle.
        renderAccountSkeleton(
            show = isScreenLoading,
            needShowPlatform = state.needShowPlatform,
            needShowInfo = state.needShowInfo
        )
        renderStubScreen(!isScreenLoading)
    }

    /**
     * Handles one-off events; unlike renderState, nothing here is repeated from state, so a missed
     * event is not replayed by this method.
     */
    override fun renderNews(news: AccountNews) {
        when (news) {
            is AccountNews.HideSwipeRefreshLoader -> hideSwipeRefreshLoader()
            is AccountNews.OpenDefaultNavigationScreen -> navigateOnActivity(news.navDirections)
            is AccountNews.ShowOpenPositionDialog -> showOpenPositionDialogFragment(news.openPositionDialogData)
            is AccountNews.ShowPendingPositionDialog -> showPendingPositionDialogFragment(news.pendingPositionDialogData)
            is AccountNews.ShowClosedPositionDialog -> showClosedPositionDialogFragment(news.closedPositionDialogData)
            is AccountNews.ShowCloseOpenPositionDialog -> showCloseOpenPositionDialogFragment(news.closeOpenPositionDialogData)
            is AccountNews.ShowClosePendingPositionDialog -> showClosePendingPositionDialogFragment(news.closePendingPositionDialogData)
            is AccountNews.ShowInfo -> {
                // Stops the refresh spinner before the message, since an info message can end a
                // refresh.
                hideSwipeRefreshLoader()
                FragmentMessages.showInfo(
                    icon = news.icon,
                    fragment = this,
                    message = news.infoMessage
                )
            }

            is AccountNews.ShowSpannableInfo -> {
                // Unlike ShowInfo and ShowError, this branch leaves the refresh spinner as it is.
                this.handleSpannableInfoShow(news.icon, news.infoMessage)
            }

            is AccountNews.ShowError -> {
                hideSwipeRefreshLoader()
                // The error is shown only when the host runs the block it receives, so the host
                // controls timing and can choose not to show it.
                onAccountInvokeRequested?.invoke {
                    FragmentMessages.showError(
                        this, news.errorMessage
                    )
                }
            }

            is AccountNews.UpdatePositionsSkeleton -> renderPositionsSkeleton(news.isPositionsLoading)
            is AccountNews.UpdateAccountPositionsTabs -> renderPositionsTabs(news.accountPositionsTabsState)
            is AccountNews.UpdateAccountPositionsTabsWithHandleSkeleton -> {
                // Updates the skeleton before the tabs, so both change in the same event.
                renderPositionsSkeleton(news.isPositionsLoading)
                renderPositionsTabs(news.accountPositionsTabsState)
            }

            is AccountNews.RenderCachedAccountPositionsListAndStub -> {
                // The safe cast yields null when there is no binding or the adapter is missing or
                // of another type, so the branch then does nothing.
                val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter?
                adapter?.renderCachedItemsAndStub(news.currentTypeOfPositionsList)
            }

            is AccountNews.UpdateAccountPositionsListAndStub -> {
                // The list, its stub and the list type arrive together, so the adapter updates the
                // list and its empty-state stub in one call.
                val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter?
                adapter?.updateItemsAndStub(
                    accountPositionsListUiModel = news.accountPositionsListUiModel,
                    accountPositionsStub = news.accountPositionsStub,
                    currentTypeOfPositionsList = news.currentTypeOfPositionsList
                )
            }

            is AccountNews.ShowNonMarketTimeDialog -> showNonMarketTimeDialogFragment(
                news.title,
                news.button
            )
        }
    }

    /**
     * Close requests from this dialog go through onAccountClosePositionClicked; non-market-time
     * and stale-data reports go straight to the view model as their own actions.
     */
    private fun showOpenPositionDialogFragment(openPositionDialogData: OpenPositionDialogDataModel) {
        showDialog(
            fragment = OpenPositionDialogFragment.newInstance(
                openPositionDialogData = openPositionDialogData,
                onClosePositionClicked = { onAccountClosePositionClicked(positionId = it) },
                onNonMarketTime = {
                    viewModel.obtainAction(AccountAction.OnPositionNonMarketTime)
                },
                onNonActualData = {
                    viewModel.obtainAction(AccountAction.OnPositionNonActualData)
                }
            ),
            fragmentManager = this,
            onAppliedDelay = AccountFragmentShowOpenPositionDialogFragmentClosure4(this)
        )
    }

    /**
     * Same wiring as the open position dialog but for a pending position, with its own data model
     * and delayed-action listener.
     */
    private fun showPendingPositionDialogFragment(pendingPositionDialogData: PendingPositionDialogDataModel) {
        showDialog(
            fragment = PendingPositionDialogFragment.newInstance(
                pendingPositionDialogData = pendingPositionDialogData,
                onClosePositionClicked = { onAccountClosePositionClicked(positionId = it) },
                onNonMarketTime = {
                    viewModel.obtainAction(AccountAction.OnPositionNonMarketTime)
                },
                onNonActualData = {
                    viewModel.obtainAction(AccountAction.OnPositionNonActualData)
                }
            ),
            fragmentManager = this,
            onAppliedDelay = AccountFragmentShowPendingPositionDialogFragmentClosure4(this)
        )
    }

    /**
     * The closed position dialog only receives its data and has no callbacks back into this
     * screen.
     */
    private fun showClosedPositionDialogFragment(closedPositionDialogData: ClosedPositionDialogDataModel) {
        showDialog(
            fragment = ClosedPositionDialogFragment.newInstance(closedPositionDialogData),
            fragmentManager = this
        )
    }

    /**
     * On confirm, the open-position details dialog is dismissed by tag, the adapter marks the row
     * as closing before the view model acts, and then the confirm action is sent; the row change
     * is skipped if the adapter is missing.
     */
    private fun showCloseOpenPositionDialogFragment(closeOpenPositionDialogData: CloseOpenPositionDialogDataModel) {
        showDialog(
            fragment = CloseOpenPositionDialogFragment.newInstance(
                closeOpenPositionDialogData = closeOpenPositionDialogData,
                onAction = { positionId ->
                    dismissDialogByTag("OpenPositionDialogFragment")
                    val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter?
                    adapter?.handlePositionClosingState(positionId, true)
                    viewModel.obtainAction(AccountAction.OnConfirmCloseOpenPositionClicked(positionId))
                },
                onNonMarketTime = {
                    viewModel.obtainAction(AccountAction.OnPositionNonMarketTime)
                },
                onNonActualData = {
                    viewModel.obtainAction(AccountAction.OnPositionNonActualData)
                }
            ),
            fragmentManager = this
        )
    }

    /**
     * Mirrors the open-position confirm flow: dismiss the pending details dialog, mark the row as
     * closing, then send the pending-specific confirm action.
     */
    private fun showClosePendingPositionDialogFragment(closePendingPositionDialogData: ClosePendingPositionDialogDataModel) {
        showDialog(
            fragment = ClosePendingPositionDialogFragment.newInstance(
                closePendingPositionDialogData = closePendingPositionDialogData,
                onAction = { positionId ->
                    dismissDialogByTag("PendingPositionDialogFragment")
                    val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter?
                    adapter?.handlePositionClosingState(positionId, true)
                    viewModel.obtainAction(AccountAction.OnConfirmClosePendingPositionClicked(positionId))
                },
                onNonMarketTime = {
                    viewModel.obtainAction(AccountAction.OnPositionNonMarketTime)
                },
                onNonActualData = {
                    viewModel.obtainAction(AccountAction.OnPositionNonActualData)
                }
            ),
            fragmentManager = this
        )
    }

    /**
     * Both strings come from the news event, so the view model supplies the wording.
     */
    private fun showNonMarketTimeDialogFragment(title: String, button: String) {
        showDialog(
            fragment = NonMarketTimeDialogFragment.newInstance(title, button),
            fragmentManager = this
        )
    }

    /**
     * Does nothing when the view is gone, because binding is then null.
     */
    private fun hideSwipeRefreshLoader() {
        binding?.swipeRefresh?.isRefreshing = false
    }

    /** Render account state */

    private fun renderLabels(accountUiModel: AccountUiModel) {
        // Copies every text on each state, including the no-account texts, whichever content group
        // renderNoAccountsState shows.
        binding?.run {
            with(accountUiModel) {
                tvAccountNumber.text = accountNumber
                tvAccountServerType.text = accountServerType
                tvAccountPlatform.text = accountPlatform
                tvAccountType.text = accountType
                tvAccountBalance.text = accountBalance
                tvTrade.text = tradeText
                tvTransfer.text = transferText
                tvDeposit.text = depositText
                tvChangeBalance.text = changeBalanceText
                tvWithdraw.text = withdrawText
                tvAccountSettings.text = accountSettingsText
                tvMore.text = moreText
                tvNoAccountTitle.text = noAccountTitleText
                tvNoAccountDescription.text = noAccountDescriptionText
                tvCreateRealAccount.text = createRealAccountText
                tvCreateDemoAccount.text = createDemoAccountText
            }
        }
    }

    /**
     * Visibility uses isVisible, so the hidden group is set to GONE and takes no layout space.
     */
    private fun renderNoAccountsState(needShowNoAccountState: Boolean) {
        binding?.run {
            gNoAccountContentGroup.isVisible = needShowNoAccountState
            gMainContentGroup.isVisible = !needShowNoAccountState
        }
    }

    /**
     * serverTypeBackground and serverTypeText are color resource ids resolved through
     * ContextCompat; the background is applied as a tint so the view keeps its drawable shape, and
     * an unknown id makes the resource lookup throw.
     */
    private fun renderAccountParams(
        needShowPlatform: Boolean,
        needShowInfo: Boolean,
        serverTypeBackground: Int,
        serverTypeText: Int
    ) {
        binding?.run {
            tvAccountPlatform.isVisible = needShowPlatform
            ivAccountInfo.isVisible = needShowInfo

            tvAccountServerType.backgroundTintList =
                ContextCompat.getColorStateList(tvAccountServerType.context, serverTypeBackground)
            tvAccountServerType.setTextColor(
                ContextCompat.getColor(tvAccountServerType.context, serverTypeText)
            )
        }
    }

    /**
     * Each flag shows or hides a whole button container; a hidden container is GONE, so the
     * remaining buttons close the gap.
     */
    private fun renderButtonsState(
        needShowTrade: Boolean,
        needShowTransfer: Boolean,
        needShowDeposit: Boolean,
        needShowWithdraw: Boolean,
        needShowChangeBalance: Boolean,
        needShowAccountSettings: Boolean,
        needShowMore: Boolean
    ) {
        binding?.run {
            clTrade.isVisible = needShowTrade
            clTransfer.isVisible = needShowTransfer
            clDeposit.isVisible = needShowDeposit
            clWithdraw.isVisible = needShowWithdraw
            clChangeBalance.isVisible = needShowChangeBalance
            clAccountSettings.isVisible = needShowAccountSettings
            clMore.isVisible = needShowMore
        }
    }

    /**
     * The menu visibility is set first, then the open, pending and closed tabs in pager order 0, 1
     * and 2.
     */
    private fun renderPositionsTabs(accountPositionsTabsUiModel: AccountPositionsTabsUiModel) {
        renderPositionsTabsMenu(accountPositionsTabsUiModel.needShowTabsMenu)
        renderPositionsOpenTab(accountPositionsTabsUiModel.openTabParams)
        renderPositionsPendingTab(accountPositionsTabsUiModel.pendingTabParams)
        renderPositionsClosedTab(accountPositionsTabsUiModel.closedTabParams)
    }

    private fun renderPositionsTabsMenu(visibility: Boolean) {
        binding?.run {
            svPositionsTypeContainer.isVisible = visibility
        }
    }

    /**
     * An empty label hides the whole tab, so a tab with label "" disappears and cannot be tapped;
     * the counter has its own visibility flag, separate from its text.
     */
    private fun renderPositionsOpenTab(accountPositionsTabParams: AccountPositionsTabParams) {
        binding?.run {
            flPositionsOpenContainer.isVisible = accountPositionsTabParams.tabLabel.isNotEmpty()
            tvPositionsOpen.text = accountPositionsTabParams.tabLabel
            tvPositionsOpen.setTextColor(
                ContextCompat.getColorStateList(tvPositionsOpen.context, accountPositionsTabParams.tabLabelColorId)
            )
            flPositionsOpenContainer.backgroundTintList =
                ContextCompat.getColorStateList(
                    flPositionsOpenContainer.context,
                    accountPositionsTabParams.tabBackgroundColorId
                )
            tvPositionsOpenCounter.isVisible = accountPositionsTabParams.isTabCounterVisible
            tvPositionsOpenCounter.text = accountPositionsTabParams.tabCounterValue
            tvPositionsOpenCounter.setTextColor(
                ContextCompat.getColorStateList(
                    tvPositionsOpenCounter.context,
                    accountPositionsTabParams.tabCounterValueColorId
                )
            )
            tvPositionsOpenCounter.backgroundTintList =
                ContextCompat.getColorStateList(tvPositionsOpenCounter.context, accountPositionsTabParams.tabCounterColorId)
        }
    }

    /**
     * Same rules as the open tab, applied to the pending tab for pager page 1.
     */
    private fun renderPositionsPendingTab(accountPositionsTabParams: AccountPositionsTabParams) {
        binding?.run {
            flPositionsPendingContainer.isVisible = accountPositionsTabParams.tabLabel.isNotEmpty()
            tvPositionsPending.text = accountPositionsTabParams.tabLabel
            tvPositionsPending.setTextColor(
                ContextCompat.getColorStateList(tvPositionsPending.context, accountPositionsTabParams.tabLabelColorId)
            )
            flPositionsPendingContainer.backgroundTintList =
                ContextCompat.getColorStateList(
                    flPositionsPendingContainer.context,
                    accountPositionsTabParams.tabBackgroundColorId
                )
            tvPositionsPendingCounter.isVisible = accountPositionsTabParams.isTabCounterVisible
            tvPositionsPendingCounter.text = accountPositionsTabParams.tabCounterValue
            tvPositionsPendingCounter.setTextColor(
                ContextCompat.getColorStateList(tvPositionsPendingCounter.context, accountPositionsTabParams.tabCounterValueColorId)
            )
            tvPositionsPendingCounter.backgroundTintList =
                ContextCompat.getColorStateList(tvPositionsPendingCounter.context, accountPositionsTabParams.tabCounterColorId)
        }
    }

    /**
     * Same rules as the open tab, applied to the closed tab for pager page 2.
     */
    private fun renderPositionsClosedTab(accountPositionsTabParams: AccountPositionsTabParams) {
        binding?.run {
            flPositionsClosedContainer.isVisible = accountPositionsTabParams.tabLabel.isNotEmpty()
            tvPositionsClosed.text = accountPositionsTabParams.tabLabel
            tvPositionsClosed.setTextColor(
                ContextCompat.getColorStateList(tvPositionsClosed.context, accountPositionsTabParams.tabLabelColorId)
            )
            flPositionsClosedContainer.backgroundTintList =
                ContextCompat.getColorStateList(
                    flPositionsClosedContainer.context,
                    accountPositionsTabParams.tabBackgroundColorId
                )
            tvPositionsClosedCounter.isVisible = accountPositionsTabParams.isTabCounterVisible
            tvPositionsClosedCounter.text = accountPositionsTabParams.tabCounterValue
            tvPositionsClosedCounter.setTextColor(
                ContextCompat.getColorStateList(tvPositionsClosedCounter.context, accountPositionsTabParams.tabCounterValueColorId)
            )
            tvPositionsClosedCounter.backgroundTintList =
                ContextCompat.getColorStateList(tvPositionsClosedCounter.context, accountPositionsTabParams.tabCounterColorId)
        }
    }

    /**
     * Called from news events and from the adapter's loaded callback with false; the 35
     * placeholder rows skeletonItem0 to skeletonItem34 are toggled against the pager as a whole.
     */
    private fun renderPositionsSkeleton(isPositionsLoading: Boolean) {
        binding?.run {
            with(skeletonPositions) {
                val views = listOf(
                    skeletonItem0,
                    skeletonItem1,
                    skeletonItem2,
                    skeletonItem3,
                    skeletonItem4,
                    skeletonItem5,
                    skeletonItem6,
                    skeletonItem7,
                    skeletonItem8,
                    skeletonItem9,
                    skeletonItem10,
                    skeletonItem11,
                    skeletonItem12,
                    skeletonItem13,
                    skeletonItem14,
                    skeletonItem15,
                    skeletonItem16,
                    skeletonItem17,
                    skeletonItem18,
                    skeletonItem19,
                    skeletonItem20,
                    skeletonItem21,
                    skeletonItem22,
                    skeletonItem23,
                    skeletonItem24,
                    skeletonItem25,
                    skeletonItem26,
                    skeletonItem27,
                    skeletonItem28,
                    skeletonItem29,
                    skeletonItem30,
                    skeletonItem31,
                    skeletonItem32,
                    skeletonItem33,
                    skeletonItem34
                )
                FragmentMessages.toggleSkeletons(views, viewPagerOfPositions, isPositionsLoading)
                // The skeleton container itself is visible only while positions load.
                root.isVisible = isPositionsLoading
            }
        }
    }

    /**
     * The four base skeletons always follow show; the platform and info skeletons are toggled only
     * when those views are enabled for this account.
     */
    private fun renderAccountSkeleton(
        show: Boolean,
        needShowPlatform: Boolean,
        needShowInfo: Boolean
    ) {
        binding?.run {
            FragmentMessages.toggleSkeleton(
                skeleton = skeletonAccountNumber,
                view = llAccountNumberRoot,
                show = show
            )
            FragmentMessages.toggleSkeleton(
                skeleton = skeletonAccountServerType,
                view = tvAccountServerType,
                show = show
            )
            FragmentMessages.toggleSkeleton(
                skeleton = skeletonAccountType,
                view = tvAccountType,
                show = show
            )
            FragmentMessages.toggleSkeleton(
                skeleton = skeletonBalance,
                view = tvAccountBalance,
                show = show
            )
            if (needShowPlatform) {
                FragmentMessages.toggleSkeleton(
                    skeleton = skeletonAccountPlatform,
                    view = tvAccountPlatform,
                    show = show
                )
            }
            if (needShowInfo) {
                FragmentMessages.toggleSkeleton(
                    skeleton = skeletonAccountInfo,
                    view = ivAccountInfo,
                    show = show
                )
            }
        }
    }

    /**
     * Receives the inverse of isLoading from renderState, so stub buttons are switched off while
     * loading; if there is no adapter, the call is skipped.
     */
    private fun renderStubScreen(visibility: Boolean) {
        (binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter?)?.changeStubButtonState(
            visibility
        )
    }
}
