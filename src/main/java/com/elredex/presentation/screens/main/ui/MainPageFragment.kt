/*
 * Hosts the account, trade and markets pages as child fragments and switches between them with a
 * bottom navigation bar. User events from those pages, from dialogs, from lifecycle callbacks and
 * from the network listener are all turned into MainPageAction values for MainPageViewModel. The
 * view model replies in two ways: MainPageNews carries one-off events handled in renderNews, and
 * MainPageState sets the toolbar title in renderState. The three pages are built once in onCreate
 * with callbacks bound to this fragment. Every page switch goes through loadFragment, which hides
 * the current primary navigation fragment and then shows or adds the target page.
 */
package com.elredex.presentation.screens.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentMainPageBinding
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.NetworkListener
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.error.ErrorActivity
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.main.mvi.MainPageNews
import com.elredex.presentation.screens.main.mvi.MainPageState
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogFragment
import com.elredex.presentation.screens.main.ui.model.MainPageBottomNavigationUiModel
import com.elredex.presentation.screens.markets.main.ui.MarketsFragment
import com.elredex.presentation.screens.trade.main.ui.TradeFragment
import com.justmarkets.R
import extensions.checkState as isSingleAccount
import extensions.launchMT4
import extensions.showErrorMessage
import extensions.showInfoMessage
import fragments.checkIsThisFragmentIsActiveNow
import navigation.navigateSafely
import navigation.showDialog
import listeners.SingleClickListener
import app.navigation.ClickSource
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainPageFragment :
    BaseFragment<MainPageViewModel, FragmentMainPageBinding, MainPageState, MainPageNews>(FragmentMainPageBinding::inflate), NetworkListener {

    /**
     * Assigned in onCreate. Any use before that, through accountSelected, loadFragment or the
     * invoke checks, throws UninitializedPropertyAccessException. These exact instances are
     * compared by identity with primaryNavigationFragment and with fragments found by tag.
     */
    private lateinit var accountPageFragment: AccountFragment
    private lateinit var marketsPageFragment: MarketsFragment
    private lateinit var tradePageFragment: TradeFragment

    /**
     * Provided through Koin's viewModel() delegate and scoped to this fragment.
     */
    override val viewModel: MainPageViewModel by viewModel()

    ////////////////////////////////////////////////////////////////////////////////
    //                              Functions
    ////////////////////////////////////////////////////////////////////////////////

    internal fun accountSelected(accountId: String) {
        // Only the account and trade pages are told about the new account, and only when
        // checkIsThisFragmentIsActiveNow reports them active; the markets page is not notified
        // here. The view model receives the action whichever page is visible.
        if (childFragmentManager.checkIsThisFragmentIsActiveNow(accountPageFragment, accountPageFragment.fragmentTag)) {
            accountPageFragment.onNewAccountSelected()
        }
        if (childFragmentManager.checkIsThisFragmentIsActiveNow(tradePageFragment, tradePageFragment.fragmentTag)) {
            tradePageFragment.onNewAccountSelected()
        }
        viewModel.obtainAction(MainPageAction.OnNewAccountSelected(accountId))
    }

    /**
     * Network changes from NetworkListener are only forwarded; the view model decides how to
     * react.
     */
    override fun onAvailableNetwork() {
        viewModel.obtainAction(MainPageAction.OnNetworkAvailable)
    }

    override fun onLostNetwork() {
        viewModel.obtainAction(MainPageAction.OnNetworkLost)
    }

    ////////////////////////////////////////////////////////////////////////////////
    //                        Child Fragment Callbacks
    ////////////////////////////////////////////////////////////////////////////////

    internal fun onAccountInvokeRequested(invokeCallback: () -> Unit) {
        // The callback runs only while the account page is the primary navigation fragment, which
        // loadFragment sets on every switch; otherwise it is silently dropped.
        if (childFragmentManager.primaryNavigationFragment == accountPageFragment) {
            invokeCallback()
        }
    }

    internal fun onAccountSettingsButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnAccountSettingsButtonClicked)
    }

    internal fun onChangeBalanceButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnChangeBalanceClicked)
    }

    internal fun onCreateNewDemoAccountClicked() {
        viewModel.obtainAction(MainPageAction.OnCreateNewDemoAccountClicked)
    }

    internal fun onCreateNewRealAccountClicked() {
        viewModel.obtainAction(MainPageAction.OnCreateNewRealAccountClicked)
    }

    internal fun onDepositButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnDepositClicked)
    }

    internal fun onInstrumentClicked(instrument: String) {
        viewModel.obtainAction(MainPageAction.OnTradeInstrumentClicked(instrument))
    }

    internal fun onMarketsInvokeRequested(invokeCallback: () -> Unit) {
        // Same rule as for the account page: the callback is dropped unless markets is the primary
        // navigation fragment.
        if (childFragmentManager.primaryNavigationFragment == marketsPageFragment) {
            invokeCallback()
        }
    }

    internal fun onMoreButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnMoreButtonClicked)
    }

    internal fun onShowAccountInfoClicked() {
        viewModel.obtainAction(MainPageAction.OnAccountInfoClicked)
    }

    internal fun onShowAccountsClicked() {
        viewModel.obtainAction(MainPageAction.OnAccountsClicked)
    }

    /**
     * Dialog fragments send their messages through this host, so they are shown with the host's
     * own message extensions.
     */
    internal fun onShowErrorFromDialogFragment(errorMessage: String) {
        showErrorMessage(errorMessage)
    }

    internal fun onShowInfoFromDialogFragment(id: Int, message: String) {
        showInfoMessage(id, this, message)
    }

    internal fun onTradeButtonFromAccountClicked() {
        // Both trade callbacks send the same action and differ only in ClickSource, which tells
        // the view model which page the click came from.
        viewModel.obtainAction(MainPageAction.OnTradeClicked(ClickSource.CLICK_FROM_ACCOUNT))
    }

    internal fun onTradeButtonFromTradeClicked() {
        viewModel.obtainAction(MainPageAction.OnTradeClicked(ClickSource.CLICK_FROM_TRADE))
    }

    internal fun onTransferButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnTransferClicked)
    }

    internal fun onWithdrawButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnWithdrawClicked)
    }

    internal fun openEconomicCalendar() {
        viewModel.obtainAction(MainPageAction.OnOpenEconomicCalendarClicked)
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      Android LifeCycle Functions
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pages are built in onCreate rather than onViewCreated, so the same instances outlive
        // view recreation. When the fragment itself is recreated, new instances are built, and
        // loadFragment replaces any restored fragment that still holds the same tag.
        accountPageFragment = AccountFragment.newInstance(
            MainPageFragmentOnCreateClosure(this),
            MainPageFragmentOnCreateClosure2(this),
            MainPageFragmentOnCreateClosure3(this),
            MainPageFragmentOnCreateClosure4(this),
            MainPageFragmentOnCreateClosure5(this),
            MainPageFragmentOnCreateClosure6(this),
            MainPageFragmentOnCreateClosure7(this),
            MainPageFragmentOnCreateClosure8(this),
            MainPageFragmentOnCreateClosure9(this),
            MainPageFragmentOnCreateClosure10(this)
        )

        marketsPageFragment = MarketsFragment.newInstance(
            MainPageFragmentOnCreateClosure11(this),
            MainPageFragmentOnCreateClosure12(this),
            MainPageFragmentOnCreateClosure13(this),
            MainPageFragmentOnCreateClosure14(this)
        )

        tradePageFragment = TradeFragment.newInstance(
            MainPageFragmentOnCreateClosure15(this),
            MainPageFragmentOnCreateClosure16(this),
            MainPageFragmentOnCreateClosure17(this),
            MainPageFragmentOnCreateClosure18(this)
        )
    }

    override fun onStart() {
        super.onStart()
        // Start and stop are paired as OnScreenStarted and OnScreenStopped so the view model can
        // track visibility.
        viewModel.obtainAction(MainPageAction.OnScreenStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(MainPageAction.OnScreenStopped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // Collection is tied to viewLifecycleOwner's scope, so it stops when the view is
        // destroyed. Binding happens before OnScreenOpened is sent below.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // The result of the activity's checkState extension is passed unchanged inside
        // OnScreenOpened.
        val isSingleAccount = requireActivity().isSingleAccount()
        viewModel.obtainAction(MainPageAction.OnScreenOpened(isSingleAccount))
    }

///////////////////////////////////////////////////////////////////////////////
    //                           Helper Functions
    ///////////////////////////////////////////////////////////////////////////

    private fun loadFragment(selectedFragment: Int) {
        // Maps index to page: 0 is account, 1 is trade, and any other value, such as 2, 5 or -1,
        // is markets.
        val (fragment, tag) = when (selectedFragment) {
            0 -> accountPageFragment to accountPageFragment.fragmentTag
            1 -> tradePageFragment to tradePageFragment.fragmentTag
            else -> marketsPageFragment to marketsPageFragment.fragmentTag
        }

        // Looked up before the transaction, so it reflects what the manager held before this
        // commit.
        val fragmentByTag = childFragmentManager.findFragmentByTag(tag)
        // commitNow applies the change synchronously, so primaryNavigationFragment is already
        // updated when this returns. allowStateLoss lets the switch run even after state has been
        // saved.
        childFragmentManager.commitNow(allowStateLoss = true) {
            val current = childFragmentManager.primaryNavigationFragment
            // The previous page is hidden, not removed, so it keeps its view and state; on the
            // first load there is none.
            if (current != null) {
                hide(current)
            }
            var newFragment: Fragment = fragment
            // Three cases. If the tag belongs to a different instance, that instance is removed
            // and ours is added. If it belongs to our instance, that instance is shown. If the tag
            // is free, ours is added. For example, the first switch to trade adds it, and
            // returning to account later just shows the hidden account page.
            if (fragmentByTag != null && fragmentByTag != fragment) {
                // Another instance holds this tag: replace it with the current page
                remove(fragmentByTag)
                add(R.id.flContainer, fragment, tag)
            } else if (fragmentByTag != null) {
                show(fragmentByTag)
                newFragment = fragmentByTag
            } else {
                add(R.id.flContainer, fragment, tag)
            }
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // Marks the visible page; the next loadFragment hides it, and the invoke-request
            // callbacks compare against it.
            setPrimaryNavigationFragment(newFragment)
            setReorderingAllowed(true)
        }
    }

    private fun renderToolbar(title: String) {
        // The binding is null-safe, so a title arriving after the view is destroyed is ignored.
        binding?.toolbar?.title?.text = title
    }

    private fun replaceBottomNavigationMenu(items: List<MainPageBottomNavigationUiModel>, currentSelectedItemId: Int) {
        // The page is switched before the menu is built or updated.
        loadFragment(currentSelectedItemId)
        withViewBinding {
            bottomNavigationView.apply {
                // The first call builds the menu from items. Later calls only change the title and
                // icon of existing entries and never add or remove any.
                if (menu.size() == 0) {
                    items.forEach { item ->
                        menu.add(Menu.NONE, item.id, Menu.NONE, item.title).apply {
                            icon = ResourcesCompat.getDrawable(resources, item.icon, null)
                        }
                    }
                } else {
                    items.forEach { item ->
                        menu.getItem(item.id).apply {
                            title = item.title
                            icon = ResourcesCompat.getDrawable(resources, item.icon, null)
                        }
                    }
                }
                // The listener is installed after this selection is set. On the first call no
                // listener exists yet, so this selection in code does not send
                // OnBottomNavigationItemClicked.
                selectedItemId = currentSelectedItemId
                setOnItemSelectedListener { menuItem ->
                    viewModel.obtainAction(MainPageAction.OnBottomNavigationItemClicked(menuItem.itemId))
                    // Returning true lets the bar mark the tapped item as selected at once; the
                    // page itself changes only when the view model answers with news.
                    true
                }
            }
        }
    }

    private fun setupUi() = withViewBinding {
        toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_account_menu)
            // A profile menu tap goes only to the view model, which decides what to open.
            setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(MainPageAction.OnProfileMenuClicked)
                }
            })
        }
    }

    private fun showAccountsDialogFragment() {
        // Shown with this fragment as parent, so the dialog's callbacks, bound to this fragment,
        // act on this host.
        AccountsDialogFragment.newInstance(
            MainPageFragmentShowAccountsDialogFragmentClosure(this),
            MainPageFragmentShowAccountsDialogFragmentClosure2(this),
            MainPageFragmentShowAccountsDialogFragmentClosure3(this),
            MainPageFragmentShowAccountsDialogFragmentClosure4(this),
            MainPageFragmentShowAccountsDialogFragmentClosure5(this),
        ).showDialog(parentFragment = this)
    }

    private fun showInfoDialogFragment(account: Account) {
        // The value chosen in the dialog comes back unchanged inside OnAccountInfoButtonClicked.
        AccountInfoDialogFragment.newInstance(
            account = account,
            onAccountInfoButtonClickedCallback = {
                viewModel.obtainAction(MainPageAction.OnAccountInfoButtonClicked(it))
            }
        ).showDialog(parentFragment = this)
    }

    private fun showMoreDialogFragment(account: Account) {
        AccountMoreDialogFragment.newInstance(
            account = account,
            onAccountMoreItemClickedCallback = {
                viewModel.obtainAction(MainPageAction.OnAccountMoreItemClicked(it))
            },
        ).showDialog(this)
    }

    private fun showTransferDialogFragment() {
        AccountTransferDialogFragment.newInstance(
            itemMenuSelected = {
                viewModel.obtainAction(MainPageAction.OnAccountTransferItemClicked(it))
            }
        ).showDialog(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                Overrides
    ///////////////////////////////////////////////////////////////////////////

    override fun renderNews(news: MainPageNews) {
        // Each kind of news is a one-off event mapped to a single UI effect.
        when (news) {
            is MainPageNews.OpenScreen -> {
                // News with null navDirections does nothing.
                news.navDirections?.let { navDirections ->
                    this.navigateSafely(navDirections)
                }
            }
            is MainPageNews.ReplaceBottomNavigation -> replaceBottomNavigationMenu(news.items, news.currentSelectedItemId)
            is MainPageNews.OpenErrorScreen -> {
                // The error screen replaces the whole flow: ErrorActivity is started and the
                // hosting activity is finished.
                requireActivity().apply {
                    startActivity(Intent(applicationContext, ErrorActivity::class.java))
                    finish()
                }
            }
            is MainPageNews.OpenPage -> loadFragment(news.page)
            is MainPageNews.ShowAccountsDialog -> showAccountsDialogFragment()
            is MainPageNews.SetEmptyAccountToAllPages -> {
                // Only applied while the account page is active; the other pages are not touched.
                if (childFragmentManager.checkIsThisFragmentIsActiveNow(accountPageFragment, accountPageFragment.fragmentTag)) {
                    accountPageFragment.setEmptyAccountModel()
                }
            }
            is MainPageNews.ShowInfoDialog -> showInfoDialogFragment(news.account)
            is MainPageNews.OpenMt4App -> requireActivity().launchMT4(news.login, news.server)
            is MainPageNews.ShowError -> showErrorMessage(news.errorMessage)
            is MainPageNews.ShowTransferDialog -> showTransferDialogFragment()
            is MainPageNews.ShowMoreDialog -> showMoreDialogFragment(news.account)
            is MainPageNews.ShowGracePeriodNotifiersDialog -> GracePeriodNotifierDialogFragment.newInstance().showDialog(this)
        }
    }

    override fun renderState(state: MainPageState) {
        // State drives only the toolbar title; the pages, menu and dialogs change only through
        // news.
        renderToolbar(state.toolbarTitle)
    }
}
