/*
 * Drives a four-dot PIN entry screen. The fragment forwards each user input to CheckPinViewModel
 * as a CheckPinAction and redraws only from what the view model sends back. renderState sets the
 * labels, the modal loader and the filled dots, while one-off CheckPinNews events in renderNews
 * show messages or navigate. onViewCreated binds the view model to the view lifecycle scope,
 * reports the screen type taken from the navigation arguments, and then wires the toolbar, remove,
 * forgot-PIN and digit buttons.
 */
package com.elredex.presentation.screens.checkpin.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentCheckPinBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.mvi.CheckPinNews
import com.elredex.presentation.screens.checkpin.mvi.CheckPinState
import com.justmarkets.R
import app.extensions.NetworkUtils
import extensions.showError
import extensions.showInfo
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckPinFragment :
    BaseFragment<CheckPinViewModel, FragmentCheckPinBinding, CheckPinState, CheckPinNews>(
        FragmentCheckPinBinding::inflate
    ) {

    override val viewModel: CheckPinViewModel by viewModel()

    /**
     * Read lazily from the fragment's arguments. fromBundle throws if checkPinType is absent, so
     * the first access in onViewCreated fails at once when navigation omits it.
     */
    private val args by navArgs<CheckPinFragmentArgs>()

    /**
     * Holds the dot views in display order. It stays null until setupUi fills it, and while it is
     * null setPinImage draws nothing.
     */
    private var pinImageList: List<AppCompatImageView>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes first so the view model already has the scope and this fragment before the
        // opening action reaches it.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(CheckPinAction.OnScreenOpened(args.checkPinType))

        setupUi()
    }

    override fun renderState(state: CheckPinState) {
        with(state) {
            // toolbar and header labels
            setupLabels(toolbarTitle, headerTitle, forgotPinTitle)

            // loading
            setupLoader(isLoading)

            // pin code list
            setPinImage(countFilledPins)
        }
    }

    override fun renderNews(news: CheckPinNews) {
        when (news) {
            // error
            is CheckPinNews.ShowError -> showError(news.content)

            // info
            is CheckPinNews.ShowInfo -> showInfo(news.icon, news.text)

            //open screen
            is CheckPinNews.OpenScreenWithPossibleError -> {
                // The error is shown before any navigation, and navigation happens only when
                // navDirections is non-null, so this news can also carry just an error with no
                // screen change.
                showError(news.possibleError)
                news.navDirections?.let { navigateSafely(it) }
            }
            is CheckPinNews.ComeBack -> navigateUp()
        }
    }

    private fun setPinImage(countFilledPins: Int) {
        // Walks the dots left to right. A dot is filled when its index is at most countFilledPins
        // and emptied otherwise, so every call redraws all four dots.
        pinImageList?.forEachIndexed { index, view ->
            if (index <= countFilledPins) {
                view.setImageResource(R.drawable.ic_pin_fill)
            } else {
                view.setImageResource(R.drawable.ic_pin_empty)
            }
        }
    }

    private fun setupLabels(toolbarTitle: String, headerTitle: String, forgotPinTitle: String) {
        fun FragmentCheckPinBinding.setValues() {
            toolbar.toolbarTitle.text = toolbarTitle
            tvHeader.text = headerTitle
            tvForgotPin.text = forgotPinTitle
        }
        // The three labels are set only when the binding exists.
        binding?.setValues()
    }

    private fun setupLoader(isLoading: Boolean) {
        setShowModalProgress(isLoading)
    }

    // each PIN button passes its digit to the view model
    private fun setupPinClickListeners(pinValue: String, view: View) {
        view.setOnClickListener {
            // Each digit tap hides the keyboard before the digit is sent.
            NetworkUtils.hideKeyboard(requireContext())
            viewModel.obtainAction(CheckPinAction.OnPinClicked(pinValue))
        }
    }

    private fun setupUi() {

        binding?.apply {

            // This order must match the on-screen dot positions, because setPinImage fills the
            // dots by list index.
            pinImageList = listOf(
                ivPin1,
                ivPin2,
                ivPin3,
                ivPin4
            )

            with(toolbar) {
                // back navigation
                toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)

                toolbarMain.setNavigationOnClickListener(object: SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(CheckPinAction.OnBackPressed)
                    }
                })
            }

            // Remove button click listener
            val removeButtonListener = View.OnClickListener {
                viewModel.obtainAction(CheckPinAction.OnRemoveButtonClicked)
            }
            keyboard.removeButton.setOnClickListener(removeButtonListener)

            // Forgot pin click listener
            val forgotPinListener = object: SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CheckPinAction.OnForgotPinClicked)
                }
            }
            tvForgotPin.setOnClickListener(forgotPinListener)

            // PIN buttons click listeners
            mapOf(
                resources.getString(R.string.keyboard_btn_0) to keyboard.key0,
                resources.getString(R.string.keyboard_btn_1) to keyboard.key1,
                resources.getString(R.string.keyboard_btn_2) to keyboard.key2,
                resources.getString(R.string.keyboard_btn_3) to keyboard.key3,
                resources.getString(R.string.keyboard_btn_4) to keyboard.key4,
                resources.getString(R.string.keyboard_btn_5) to keyboard.key5,
                resources.getString(R.string.keyboard_btn_6) to keyboard.key6,
                resources.getString(R.string.keyboard_btn_7) to keyboard.key7,
                resources.getString(R.string.keyboard_btn_8) to keyboard.key8,
                resources.getString(R.string.keyboard_btn_9) to keyboard.key9,
            ).forEach {
                // The map keys are the texts of the keyboard_btn string resources, so those texts
                // are the digit values the view model receives. If two resources had the same
                // text, mapOf would keep only the later pair, and the earlier key button would get
                // no listener.
                setupPinClickListeners(it.key, it.value)
            }
        }
    }

}
