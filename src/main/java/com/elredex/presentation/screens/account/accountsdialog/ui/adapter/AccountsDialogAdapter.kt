/*
 * Supplies a three-page ViewPager2 with slide fragments for real accounts, demo accounts and
 * account creation. The setters only store lists and labels. Each page's fragment is built lazily
 * on first request from the values stored at that moment, so setters must run before the page is
 * created; later calls do not reach fragments that already exist. All three pages get the same
 * three click callbacks.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsCreateUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.slides.AccountsDialogSlideFragment

class AccountsDialogAdapter(
    fragment: Fragment,
    onAccountClicked: ((String) -> Unit) = {},
    onCreateRealAccountClicked: (() -> Unit) = {},
    onCreateDemoAccountClicked: (() -> Unit) = {},
) : FragmentStateAdapter(fragment) {

    private var listOfRealAccounts: List<AccountDataUiModel> = emptyList()
    private var listOfDemoAccounts: List<AccountDataUiModel> = emptyList()
    private var listOfCreateNewAccounts: List<AccountDataUiModel> = emptyList()
    private var labelsModel: AccountsCreateUiModel = AccountsCreateUiModel()

    // Cached per adapter, so createFragment returns this one instance for position 0 every time.
    private val liveAccountFragment: AccountsDialogSlideFragment by lazy {
        AccountsDialogSlideFragment.newInstance(
            listOfAccounts = listOfRealAccounts,
            labelsModel = labelsModel,
            onAccountClicked,
            onCreateRealAccountClicked,
            onCreateDemoAccountClicked
            )
    }

    private val demoAccountFragment: AccountsDialogSlideFragment by lazy {
        AccountsDialogSlideFragment.newInstance(
            listOfAccounts = listOfDemoAccounts,
            labelsModel = labelsModel,
            onAccountClicked,
            onCreateRealAccountClicked,
            onCreateDemoAccountClicked
        )
    }

    private val createAccountFragment: AccountsDialogSlideFragment by lazy {
        AccountsDialogSlideFragment.newInstance(
            listOfAccounts = listOfCreateNewAccounts,
            labelsModel = labelsModel,
            onAccountClicked,
            onCreateRealAccountClicked,
            onCreateDemoAccountClicked
        )
    }

    // Always three pages; an empty list still gets its page.
    override fun getItemCount(): Int = SLIDES_COUNT

    // Any position other than 0 or 1 falls through to the create page, including 2 and
    // out-of-range values.
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            REAL_ACCOUNT_POSITION -> liveAccountFragment
            DEMO_ACCOUNT_POSITION -> demoAccountFragment
            else -> createAccountFragment
        }
    }

    fun setAccountsCreateLabels(labelsModel: AccountsCreateUiModel) {
        this.labelsModel = labelsModel
    }

    // Takes effect only if called before the demo page is first created, because
    // demoAccountFragment reads the list once.
    fun setDemoItems(listOfDemoAccounts: List<AccountDataUiModel>) {
        this.listOfDemoAccounts = listOfDemoAccounts
    }

    fun setRealItems(listOfRealAccounts: List<AccountDataUiModel>) {
        this.listOfRealAccounts = listOfRealAccounts
    }

    companion object {
        /**
         * Must match the positions createFragment handles: 0 real, 1 demo, 2 create.
         */
        private const val SLIDES_COUNT = 3
        const val REAL_ACCOUNT_POSITION = 0
        const val DEMO_ACCOUNT_POSITION = 1
        const val CREATE_ACCOUNT_POSITION = 2
    }
}
