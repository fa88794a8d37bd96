/*
 * Shows a screen where the user picks an account type from two platform tabs, each backed by one
 * page of a ViewPager2. User input and pager movement become actions sent to the view model
 * through obtainAction, and the fragment draws what comes back in renderState and renderNews. The
 * view model is bound before the opening action is sent. The adapter is built in onViewCreated but
 * only filled and attached to the pager when SetupDataAndError news arrives. Pager scrolling
 * reports the page index back as an action, and state built from that index then drives which tab
 * is highlighted.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.elredex.databinding.FragmentChooseAccountTypeBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeState
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.adapter.ChooseAccountTypeAdapter
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.justmarkets.R
import extensions.showError
import extensions.showInfo
import app.extensions.showSkeleton
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseAccountTypeFragment :
    BaseFragment<ChooseAccountTypeViewModel, FragmentChooseAccountTypeBinding, ChooseAccountTypeState, ChooseAccountTypeNews>(
        FragmentChooseAccountTypeBinding::inflate
    ) {

    /**
     * Supplies the chooseAccountType value sent with OnScreenOpened.
     */
    private val args: ChooseAccountTypeFragmentArgs by navArgs()
    override val viewModel: ChooseAccountTypeViewModel by viewModel()
    /**
     * Nullable so it does not outlive the view: it is created in onViewCreated and cleared in
     * onDestroyView, and adapter?.apply in setupData does nothing while it is null.
     */
    private var adapter: ChooseAccountTypeAdapter? = null

    /**
     * The adapter receives this as a function reference, and the four values are forwarded
     * unchanged inside one action.
     */
    fun onAccountsTypeClicked(
        title: String,
        subtitle: String,
        code: String,
        isEnabled: Boolean
    ) = viewModel.obtainAction(
        ChooseAccountTypeAction.OnAccountTypeClicked(
            title,
            subtitle,
            code,
            isEnabled
        )
    )

    /**
     * Slides the indicator over 100 ms to an x equal to tab two's width, so a 180 px wide tab puts
     * it at x = 180, then colours tab two as active and tab one as inactive.
     */
    private fun onMt4Selected() {
        binding?.apply {
            iTabLayout.indicator.animate().x(iTabLayout.tvTabTwo.width.toFloat()).duration = 100
            iTabLayout.tvTabTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
            iTabLayout.tvTabOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
        }
    }

    /**
     * Mirror of onMt4Selected: the indicator returns to x = 0 and the tab colours are swapped
     * back.
     */
    private fun onMt5Selected() {
        binding?.apply {
            iTabLayout.indicator.animate().x(0f).duration = 100
            iTabLayout.tvTabOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
            iTabLayout.tvTabTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
        }
    }

    private fun renderLabels(
        toolbarTitle: String,
        tabOneLabel: String,
        tabTwoLabel: String
    ) {
        binding?.apply {
            toolbar.toolbarTitle.text = toolbarTitle
            iTabLayout.tvTabOne.text = tabOneLabel
            iTabLayout.tvTabTwo.text = tabTwoLabel
        }
    }

    private fun renderSkeleton(isLoading: Boolean) {
        binding?.apply {
            // All sixteen placeholder views, for the current page and the "Next" page, are toggled
            // together by one flag, with the pager passed as the to target.
            listOf(
                skeleton.skeletonAccountTypeContainer,
                skeleton.skeletonAccountTypeLabelOne,
                skeleton.skeletonAccountTypeLabelTwo,

                skeleton.skeletonAccountDescription,
                skeleton.skeletonAccountLeverageLabel,
                skeleton.skeletonAccountLeverageValue,

                skeleton.skeletonAccountCommissionLabel,
                skeleton.skeletonAccountCommissionValue,
                skeleton.skeletonAccountTypeContainerNext,
                skeleton.skeletonAccountTypeLabelOneNext,
                skeleton.skeletonAccountTypeLabelTwoNext,

                skeleton.skeletonAccountDescriptionNext,
                skeleton.skeletonAccountLeverageLabelNext,
                skeleton.skeletonAccountLeverageValueNext,

                skeleton.skeletonAccountCommissionLabelNext,
                skeleton.skeletonAccountCommissionValueNext
            ).showSkeleton(to = viewPagerOfAccountTypes, isLoading = isLoading)
        }
    }

    private fun renderTabs(
        isMt5SelectedTab: Boolean,
        isMt4SelectedTab: Boolean
    ) {
        // The order matters here: if both flags are true, MT5 wins. If neither is true, nothing is
        // redrawn and the indicator and colours stay as they were.
        when {
            isMt5SelectedTab -> onMt5Selected()
            isMt4SelectedTab -> onMt4Selected()
        }
    }

    private fun setupData(
        mt5ListData: List<ChooseAccountTypeDataUiModel>,
        mt4ListData: List<ChooseAccountTypeDataUiModel>
    ) {
        // Items are handed to the adapter before it is attached to the pager, so the first layout
        // already has both lists.
        adapter?.apply {
            setMt5Items(mt5ListData)
            setMt4Items(mt4ListData)
        }
        binding?.apply {
            viewPagerOfAccountTypes.apply {
                adapter = this@ChooseAccountTypeFragment.adapter
                // Leaves the pager out of its parent's saved hierarchy state, so the page shown
                // comes from the view model's data and selection rather than from restored view
                // state.
                isSaveFromParentEnabled = false
                registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        // This fires many times during a drag and while settling, so the same
                        // position is sent repeatedly. Position is the leftmost visible page, so
                        // while dragging from page 0 toward page 1 it stays 0 until page 1 fully
                        // arrives.
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            super.onPageScrolled(
                                position, positionOffset, positionOffsetPixels
                            )
                            viewModel.obtainAction(
                                ChooseAccountTypeAction.OnAccountTypePlatformChanged(position)
                            )
                        }
                    }
                )
            }
        }
    }

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        viewModel.obtainAction(ChooseAccountTypeAction.OnBackPressed)
                    }
                })
            }
            // Tab clicks only scroll the pager. The highlighted tab then changes through the
            // scroll callback's action and the state that comes back, not directly here.
            iTabLayout.tvTabOne.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        viewPagerOfAccountTypes.setCurrentItem(0, true)
                    }
                }
            )
            iTabLayout.tvTabTwo.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        viewPagerOfAccountTypes.setCurrentItem(1, true)
                    }
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter, which holds this fragment, when the view is destroyed. A later
        // setupData call before onViewCreated runs again will attach null.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before OnScreenOpened is sent, so this fragment is attached before the
        // opening action is handled.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(
            ChooseAccountTypeAction.OnScreenOpened(args.chooseAccountType)
        )
        // Created after the opening action. It stays detached from the pager until setupData runs.
        adapter = ChooseAccountTypeAdapter(
            fragment = this,
            onAccountsTypeClicked = ::onAccountsTypeClicked
        )
        setupUi()
    }

    override fun renderState(state: ChooseAccountTypeState) {
        renderLabels(
            toolbarTitle = state.toolbarTitle,
            tabOneLabel = state.tabOneLabel,
            tabTwoLabel = state.tabTwoLabel,
        )
        renderTabs(
            state.isSelectedMt5Tab,
            state.isSelectedMt4Tab
        )
        // Skeleton and loader are driven by separate state flags, so either can show without the
        // other.
        renderSkeleton(state.isLoadingSkeleton)
        renderLoader(state.isLoadingLoader)
    }

    override fun renderNews(news: ChooseAccountTypeNews) {
        when (news) {
            is ChooseAccountTypeNews.ShowInfo -> {
                showInfo(
                    icon = news.icon,
                    message = news.infoMessage
                )
            }
            is ChooseAccountTypeNews.OpenNextScreenWithError -> {
                // The error is always shown, but navigation happens only when navDirections is
                // non-null. Otherwise the user stays on this screen.
                showError(errorMessage = news.errorMessage)
                news.navDirections?.let { navigateSafely(it) }
            }
            is ChooseAccountTypeNews.SetupDataAndError -> {
                // The error message is shown and the lists are loaded in the same news, so loaded
                // data can arrive together with an error.
                showError(errorMessage = news.errorMessage)
                setupData(
                    mt5ListData = news.listOfMt5AccountsTypes,
                    mt4ListData = news.listOfMt4AccountsTypes
                )
            }
            is ChooseAccountTypeNews.ComeBack -> navigateUp()
        }
    }
}
