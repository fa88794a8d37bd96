/*
 * Shows a bottom-sheet dialog where the user picks one of their real or demo accounts or moves to
 * creating a new one, acting as the view side of an MVI loop. In onViewCreated the view model is
 * bound to the view lifecycle scope and receives OnScreenOpened. Its state drives the tab labels,
 * the tab highlight and the loading skeleton, and its one-off news drive everything else.
 * SetupDataAndError news fills the adapter, opens the pager at a given page and sizes the sheet.
 * The other handled news pass a result to a callback supplied through newInstance and then dismiss
 * the dialog, while page scrolls and item taps flow back to the view model as actions.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogNews
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogState
import com.elredex.presentation.screens.account.accountsdialog.ui.adapter.AccountsDialogAdapter
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsCreateUiModel
import com.justmarkets.R
import com.elredex.databinding.FragmentAccountsDialogBinding
import extensions.getScreenHeight
import listeners.setOnSingleVibrateClickListener
import app.extensions.showSkeleton as setVisibility
import extensions.showError

class AccountsDialogFragment :
    BaseBottomSheetDialogFragment<AccountsDialogViewModel, FragmentAccountsDialogBinding, AccountsDialogState, AccountsDialogNews>(
        FragmentAccountsDialogBinding::inflate,
    ) {
    /**
     * Created lazily by createViewModelLazy from the owner and factory producers built here, so
     * nothing is constructed until the property is first read.
     */
    override val viewModel: AccountsDialogViewModel by run {
        val ownerProducer = AccountsDialogFragmentSpecialInlinedViewModelDefaultClosure(this)
        val factoryProducer =
            AccountsDialogFragmentSpecialInlinedViewModelDefaultClosure2(ownerProducer, null, null, this)
        createViewModelLazy(
            AccountsDialogViewModel::class,
            AccountsDialogFragmentSpecialInlinedViewModelDefaultClosure3(ownerProducer),
            factoryProducer = factoryProducer,
        )
    }

    /**
     * These lateinit callbacks are assigned only in newInstance; a fragment built any other way
     * throws UninitializedPropertyAccessException as soon as renderNews invokes one of them.
     */
    private lateinit var onCreateNewRealAccountClicked: () -> Unit
    private lateinit var onCreateNewDemoAccountClicked: () -> Unit
    private lateinit var accountSelected: (id: String) -> Unit
    private lateinit var onShowInfoFromDialog: (Int, String) -> Unit
    private lateinit var onShowErrorFromDialog: (String) -> Unit

    /**
     * Built once on first use and reused by every setupData call; it receives onAccountClicked
     * plus two closures that capture this fragment.
     */
    private val adapter: AccountsDialogAdapter by lazy {
        AccountsDialogAdapter(
            this,
            ::onAccountClicked,
            AccountsDialogFragmentAdapterClosure2x2(this),
            AccountsDialogFragmentAdapterClosure2x3(this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it sits in onCreate rather than in
        // onViewCreated.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound before the click listeners are set; the listeners only move the
        // pager and never read state.
        setupViewModel()
        setupUi()
    }

    /**
     * Each handled branch except SetupDataAndError invokes its host callback first and dismisses
     * second; news types not listed fall into else and are ignored.
     */
    override fun renderNews(news: AccountsDialogNews) {
        when (news) {
            is AccountsDialogNews.CloseDialogAndShowInfo -> {
                onShowInfoFromDialog(news.icon, news.infoMessage)
                dismiss()
            }

            is AccountsDialogNews.CloseDialogAndShowError -> {
                onShowErrorFromDialog(news.errorMessage)
                dismiss()
            }

            is AccountsDialogNews.HideDialogWithResult -> {
                accountSelected(news.accountId)
                dismiss()
            }

            is AccountsDialogNews.OpenChooseNewRealAccountScreen -> {
                onCreateNewRealAccountClicked()
                dismiss()
            }

            is AccountsDialogNews.OpenChooseNewDemoAccountScreen -> {
                onCreateNewDemoAccountClicked()
                dismiss()
            }

            is AccountsDialogNews.SetupDataAndError -> {
                // The error is shown and the data is still loaded, so the user sees whatever
                // accounts came back alongside the message.
                showError(news.errorMessage)
                setupData(
                    news.createAccountUiLabels,
                    news.listOfRealAccounts,
                    news.listOfDemoAccounts,
                    news.startPositionOfItem,
                    news.heightOfDialog,
                )
            }

            else -> Unit
        }
    }

    /**
     * The whole state is re-rendered on every emission, so each call overwrites the labels, the
     * tab highlight and the skeleton visibility.
     */
    override fun renderState(state: AccountsDialogState) {
        renderLabels(state.tabRealLabel, state.tabDemoLabel, state.buttonNewAccountLabel)
        renderTabs(state.isSelectedRealTab, state.isSelectedDemoTab, state.isSelectedCreateNewAccountTab)
        renderSkeleton(state.isLoading)
    }

    private fun setupData(
        createAccountLabels: AccountsCreateUiModel,
        listOfReal: List<AccountDataUiModel>,
        listOfDemo: List<AccountDataUiModel>,
        startPosition: Int,
        dialogHeight: Int,
    ) {
        // Labels and both lists are set before the adapter is attached, so the pager's first
        // layout already has its items.
        adapter.setAccountsCreateLabels(createAccountLabels)
        adapter.setRealItems(listOfReal)
        adapter.setDemoItems(listOfDemo)
        binding?.viewPagerOfAccounts?.adapter = adapter
        // The page is chosen only after the adapter is attached, with a smooth scroll; for
        // example, a startPosition of 1 opens on the demo page.
        binding?.viewPagerOfAccounts?.setCurrentItem(startPosition, true)
        // onPageScrolled fires on every scroll frame, and position is the leftmost visible page,
        // so a swipe from 1 toward 2 keeps reporting 1 until the swipe settles on 2.
        binding?.viewPagerOfAccounts?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                viewModel.obtainAction(AccountsDialogAction.OnAccountTypeChanged(position))
            }
        })
        // The sheet height is applied last, after the pager has its content.
        renderHeightOfDialog(dialogHeight)
    }

    // Pages: 0 - real accounts, 1 - demo accounts, 2 - create new account
    private fun setupUi() {
        binding?.run {
            // The tab clicks only move the pager; the highlight itself changes only when
            // renderState receives new selection flags.
            iTabLayout.tvTabOne.setOnSingleVibrateClickListener {
                viewPagerOfAccounts.setCurrentItem(0, true)
            }
            iTabLayout.tvTabTwo.setOnSingleVibrateClickListener {
                viewPagerOfAccounts.setCurrentItem(1, true)
            }
            clCreateNewAccountContainer.setOnSingleVibrateClickListener {
                viewPagerOfAccounts.setCurrentItem(2, true)
            }
        }
    }

    private fun setupViewModel() {
        viewModel.run {
            // Binding precedes OnScreenOpened so the fragment is already attached as the renderer
            // when the first action is sent; using the view lifecycle scope ties that collection
            // to the view rather than to the fragment.
            bind(viewLifecycleOwner.lifecycleScope, this@AccountsDialogFragment)
            obtainAction(AccountsDialogAction.OnScreenOpened)
        }
    }

    /**
     * Internal so the adapter's item callbacks can reach it; each of these three methods only
     * forwards an action to the view model.
     */
    internal fun onAccountClicked(id: String) {
        viewModel.obtainAction(AccountsDialogAction.OnAccountClicked(id))
    }

    internal fun onCreateRealAccountClicked() {
        viewModel.obtainAction(AccountsDialogAction.OnCreateRealAccountClicked)
    }

    internal fun onCreateDemoAccountClicked() {
        viewModel.obtainAction(AccountsDialogAction.OnCreateDemoAccountClicked)
    }

    /**
     * All ten placeholder views, covering two skeleton rows, are handed together with the pager
     * and the flag to the imported setVisibility extension.
     */
    private fun renderSkeleton(isVisible: Boolean) {
        binding?.run {
            listOf(
                skeletonAccountNumberItemOne,
                skeletonAccountServerTypeItemOne,
                skeletonAccountPlatformItemOne,
                skeletonAccountTypeItemOne,
                skeletonAccountBalanceItemOne,
                skeletonAccountNumberItemTwo,
                skeletonAccountServerTypeItemTwo,
                skeletonAccountPlatformItemTwo,
                skeletonAccountTypeItemTwo,
                skeletonAccountBalanceItemTwo,
            ).setVisibility(viewPagerOfAccounts, isVisible)
        }
    }

    /**
     * The first true flag wins, checked in the order real, demo, create; if all three are false
     * nothing is touched, so the previous highlight stays.
     */
    private fun renderTabs(isSelectedRealTab: Boolean, isSelectedDemoTab: Boolean, isSelectedOpenAcc: Boolean) {
        if (isSelectedRealTab) {
            onRealSelected()
        } else if (isSelectedDemoTab) {
            onDemoSelected()
        } else if (isSelectedOpenAcc) {
            onCreateNewAccountSelected()
        }
    }

    private fun renderLabels(tabRealLabel: String, tabDemoLabel: String, createNewAccountLabel: String) {
        binding?.run {
            iTabLayout.tvTabOne.text = tabRealLabel
            iTabLayout.tvTabTwo.text = tabDemoLabel
            tvCreateNewAccountLabel.text = createNewAccountLabel
        }
    }

    /**
     * Slides the indicator to x = 0 over 100 ms, colours tab one blue and colours tab two grey.
     */
    private fun onRealSelected() {
        binding?.run {
            iTabLayout.vSelectedTab.run {
                visibility = View.VISIBLE
                animate().x(0f).setDuration(100)
                iTabLayout.tvTabOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
                iTabLayout.tvTabTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
            }
        }
    }

    /**
     * The create page has no tab in the tab row, so the indicator is hidden and both tabs turn
     * grey.
     */
    private fun onCreateNewAccountSelected() {
        binding?.run {
            iTabLayout.vSelectedTab.run {
                visibility = View.INVISIBLE
                iTabLayout.tvTabTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
                iTabLayout.tvTabOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
            }
        }
    }

    private fun onDemoSelected() {
        binding?.run {
            iTabLayout.vSelectedTab.run {
                visibility = View.VISIBLE
                // The target x is tab two's width, which lands under tab two only when both tabs
                // are equally wide; before layout that width is 0 and the indicator stays at x =
                // 0.
                animate().x(iTabLayout.tvTabTwo.width.toFloat()).setDuration(100)
                iTabLayout.tvTabTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
                iTabLayout.tvTabOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
            }
        }
    }

    // height is a percentage of the screen height; values outside 1..100 use the full screen height
    private fun renderHeightOfDialog(height: Int) {
        // Despite its name, this holds the activity and is used only for its screen height.
        val bottomSheet = requireActivity()
        // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material frame that holds the sheet content, and it is the
        // view whose height is set here.
        val getParent =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?: throw IllegalArgumentException("Required value was null.")
        val params = getParent.layoutParams
        // Multiplication happens before integer division: on a 2000 px screen, 60 gives 1200 px,
        // while 0 or 150 gives 2000 px.
        val newHeight =
            if (height in 1..100) bottomSheet.getScreenHeight() * height / 100 else bottomSheet.getScreenHeight()
        params?.height = newHeight
        // Reassigning layoutParams is what makes the view apply the new height.
        getParent.layoutParams = params
        val behavior: BottomSheetBehavior<FrameLayout> = bottomSheetDialog.behavior
        // The sheet is forced to expanded, so it opens at the full new height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        /**
         * This is the only place the callbacks are set; they live in fields, not in the arguments
         * Bundle, so a fragment recreated by the system does not get them back.
         */
        fun newInstance(
            accountSelected: (id: String) -> Unit,
            onCreateNewRealAccountClicked: () -> Unit,
            onCreateNewDemoAccountClicked: () -> Unit,
            onShowInfoFromDialog: (icon: Int, message: String) -> Unit,
            onShowErrorFromDialog: (message: String) -> Unit,
        ) = AccountsDialogFragment().apply {
            this.accountSelected = accountSelected
            this.onCreateNewRealAccountClicked = onCreateNewRealAccountClicked
            this.onCreateNewDemoAccountClicked = onCreateNewDemoAccountClicked
            this.onShowInfoFromDialog = onShowInfoFromDialog
            this.onShowErrorFromDialog = onShowErrorFromDialog
        }
    }
}
