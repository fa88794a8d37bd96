/*
 * Runs a four-digit PIN entry screen that sends every key press, back press and lifecycle event to
 * the view model as actions, and redraws itself from the states and one-off news it gets back.
 * pinImageList is the state shared between setup and rendering: setupUi fills it, and
 * setupPinImage reads it. onViewCreated binds the view model first, then reports the screen as
 * opened with the navigation arguments, and only then builds the UI.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinNews
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinState
import com.justmarkets.R
import com.elredex.databinding.FragmentCreateRepeatPinBinding
import extensions.hideKeyboardWhenClick
import extensions.showError
import extensions.showInfo
import extensions.showSuccess
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 * This fragment is responsible for creating or repeating a PIN and has the following features:
 * - Display a list of pin images representing the current pin value
 * - Display a toolbar with a back button and the current page title
 * - Display a numeric keyboard for entering the pin value
 * - Send pin-related actions such as remove button click or pin screen opened
 * - Handle various news such as showing error, showing info, and navigating to other screens
 * - Display the current state of the screen, including the labels and loading state.
 *
 */

class CreateRepeatPinFragment :
    BaseFragment<CreateRepeatPinViewModel, FragmentCreateRepeatPinBinding, CreateRepeatPinState, CreateRepeatPinNews>(
        FragmentCreateRepeatPinBinding::inflate
    ) {

    /**
     * Supplies the pin and createPinType that are passed once to OnScreenOpened.
     */
    private val args: CreateRepeatPinFragmentArgs by navArgs()
    /**
     * Stays null until setupUi runs, and setupPinImage does nothing while it is null.
     */
    private var pinImageList: List<AppCompatImageView>? = null

    override val viewModel: CreateRepeatPinViewModel by viewModel()

    private fun setupUi() {
        binding?.apply {
            // The order of this list is the index order that setupPinImage uses to fill
            // indicators.
            pinImageList = listOf(ivPin1, ivPin2, ivPin3, ivPin4)

            toolbar.toolbarMain.run {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // The toolbar back button does not navigate here; it only reports OnBackPressed,
                // and the fragment navigates up only when ComeBack news arrives.
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(CreateRepeatPinAction.OnBackPressed)
                    }
                })
            }

            // The keyboard's own back key sends OnRemoveButtonClicked, which is a different action
            // from the toolbar back button.
            keyboard.btnBack.setOnClickListener {
                viewModel.obtainAction(CreateRepeatPinAction.OnRemoveButtonClicked)
            }

            // Each entry pairs a button's label string with its view, and that label becomes the
            // value sent for the button. Because these are map keys, if two resource strings were
            // equal only the later button would stay in the map and be wired.
            mapOf(
                resources.getString(R.string.keyboard_btn_0) to keyboard.btn0,
                resources.getString(R.string.keyboard_btn_1) to keyboard.btn1,
                resources.getString(R.string.keyboard_btn_2) to keyboard.btn2,
                resources.getString(R.string.keyboard_btn_3) to keyboard.btn3,
                resources.getString(R.string.keyboard_btn_4) to keyboard.btn4,
                resources.getString(R.string.keyboard_btn_5) to keyboard.btn5,
                resources.getString(R.string.keyboard_btn_6) to keyboard.btn6,
                resources.getString(R.string.keyboard_btn_7) to keyboard.btn7,
                resources.getString(R.string.keyboard_btn_8) to keyboard.btn8,
                resources.getString(R.string.keyboard_btn_9) to keyboard.btn9
            ).forEach { (pinValue: String, view: View) -> setupPinClickListeners(pinValue, view) }
        }
    }

    private fun setupPinClickListeners(pinValue: String, view: View) {
        view.setOnClickListener {
            // Calls hideKeyboardWhenClick on the context before the digit is sent.
            requireContext().hideKeyboardWhenClick()
            viewModel.obtainAction(CreateRepeatPinAction.OnPinClicked(pinValue))
        }
    }

    private fun setupLabels(
        toolbarTitle: String,
        headerTitle: String,
        bottomTitle: String,
        bottomTitleVisible: Boolean
    ) = binding?.run {
        toolbar.tvTitle.text = toolbarTitle
        tvHeader.text = headerTitle
        tvDescription.text = bottomTitle
        // INVISIBLE rather than GONE keeps the description's space, so the layout does not shift
        // when it is toggled.
        tvDescription.visibility = if (bottomTitleVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Walks the indicators in list order and picks the filled or empty drawable by comparing each
     * index with countFilledPins.
     */
    private fun setupPinImage(countFilledPins: Int) = pinImageList?.forEachIndexed { i: Int, pin: AppCompatImageView ->
        when {
            i <= countFilledPins -> pin.setImageResource(R.drawable.ic_pin_fill)
            else -> pin.setImageResource(R.drawable.ic_pin_empty)
        }
    }

    /**
     * Passes loading straight to the base class's modal progress.
     */
    private fun setupLoader(isLoading: Boolean) = setShowModalProgress(isLoading)

    override fun onStop() {
        super.onStop()
        // Called after super.onStop, so the view model learns the screen is hidden every time the
        // fragment stops, not only when it is destroyed.
        viewModel.obtainAction(CreateRepeatPinAction.OnHideScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // The scope comes from the view lifecycle, so the binding ends with the view rather
            // than with the fragment.
            bind(viewLifecycleOwner.lifecycleScope, this@CreateRepeatPinFragment)
            obtainAction(CreateRepeatPinAction.OnScreenOpened(args.pin, args.createPinType))
        }
        setupUi()
    }

    override fun renderState(state: CreateRepeatPinState) {
        // Every state redraws the labels, indicators and loader together, so each render must
        // carry complete values.
        setupLabels(
            state.toolbarTitle,
            state.headerTitle,
            state.bottomTitle,
            state.bottomTitleVisible
        )
        setupPinImage(state.countFilledPins)
        setupLoader(state.isLoading)
    }

    override fun renderNews(news: CreateRepeatPinNews) {
        // The two OpenScreen cases show their message first, then navigate only if directions are
        // present; otherwise the screen stays open.
        when (news) {
            is CreateRepeatPinNews.ShowError -> showError(news.errorMessage)
            is CreateRepeatPinNews.ShowInfo -> showInfo(news.icon, news.text)
            is CreateRepeatPinNews.ComeBack -> navigateUp()
            is CreateRepeatPinNews.OpenScreenAndError -> {
                showError(news.errorMessage)
                news.navDirections?.let { navigateSafely(it) }
            }

            is CreateRepeatPinNews.OpenScreenAndSuccess -> {
                showSuccess(news.successMessage)
                news.navDirections?.let { navigateSafely(it) }
            }
        }
    }
}
