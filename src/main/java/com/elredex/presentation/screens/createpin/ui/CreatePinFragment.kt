/*
 * Shows a four-dot PIN entry screen with a ten-key on-screen keypad, and passes every user event
 * to CreatePinViewModel as a CreatePinAction. When the view is created, the fragment binds the
 * view model and sends OnScreenOpened with the navigation argument. Only then does it wire up the
 * dots, the back arrow and the keys; onStop sends OnHideScreen. Data comes back through just two
 * paths: renderState rewrites the labels, the toolbar icon and the dot images from one
 * CreatePinState, and renderNews shows messages or navigates. The fragment keeps no PIN digits
 * itself, and the count of filled dots comes from state.
 */
package com.elredex.presentation.screens.createpin.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentCreatePinBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.mvi.CreatePinNews
import com.elredex.presentation.screens.createpin.mvi.CreatePinState
import com.justmarkets.R
import extensions.hideKeyboard
import extensions.showMessage
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePinFragment :
    BaseFragment<CreatePinViewModel, FragmentCreatePinBinding, CreatePinState, CreatePinNews>(
        FragmentCreatePinBinding::inflate
    ) {

    /**
     * Stays null until setupUi fills it with the four dot images in on-screen order, ivPin1 to
     * ivPin4; a render that runs before that leaves the dots untouched because of the safe call.
     */
    private var pinImageList: List<AppCompatImageView>? = null
    /**
     * navArgs builds this lazily from the fragment's arguments Bundle through
     * CreatePinFragmentArgs.fromBundle, which throws if createPinType is missing.
     */
    private val args: CreatePinFragmentArgs by navArgs()
    override val viewModel by viewModel<CreatePinViewModel>()

    /**
     * The back arrow is set only when visible is true; a false value leaves whatever icon the
     * toolbar already has.
     */
    private fun renderToolbar(visible: Boolean) {
        if (visible) {
            binding?.toolbar?.toolbarMain?.setNavigationIcon(R.drawable.ic_arrow_back)
        }
    }

    /**
     * Repaints each dot image on every render, picking the filled or empty drawable by comparing
     * the dot's index with countFilledPins.
     */
    private fun setPinImage(countFilledPins: Int) {
        pinImageList?.forEachIndexed { index, image ->
            if (index <= countFilledPins) {
                image.setImageResource(R.drawable.ic_pin_fill)
            } else {
                image.setImageResource(R.drawable.ic_pin_empty)
            }
        }
    }

    private fun setupLabels(
        toolbarTitle: String,
        headerTitle: String,
        bottomTitle: String,
        bottomTitleVisible: Boolean
    ) {
        // When binding is null, none of the labels are touched.
        binding?.let { b ->
            b.toolbar.title.text = toolbarTitle
            b.tvHeader.text = headerTitle
            b.tvDescription.text = bottomTitle
            // INVISIBLE rather than GONE keeps the description's space in the layout while it is
            // hidden.
            b.tvDescription.visibility =
                if (bottomTitleVisible) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
    }

    private fun setupPinClickListeners(symbol: String, pinView: View) {
        pinView.setOnClickListener { view ->
            handlePinClick(symbol, view)
        }
    }

    /**
     * The soft keyboard is hidden first, and then the key's label string is sent as the digit; the
     * tapped view itself is not used.
     */
    private fun handlePinClick(symbol: String, view: View) {
        requireContext().hideKeyboard()
        viewModel.obtainAction(CreatePinAction.OnPinClicked(symbol))
    }

    /**
     * Takes a View only to match the click listener signature, so it can be passed as
     * ::handleRemoveClick.
     */
    private fun handleRemoveClick(view: View) {
        viewModel.obtainAction(CreatePinAction.OnRemoveButtonClicked)
    }

    private fun setupUi() {
        binding?.let { b ->
            pinImageList = listOf(b.ivPin1, b.ivPin2, b.ivPin3, b.ivPin4)
            b.toolbar.toolbarMain.setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CreatePinAction.OnBackPressed)
                }
            })

            // Each key's digit is its resource string, not its button id, so the view model
            // receives whatever text the keyboard_btn resources hold.
            val list = arrayOf(
                Pair(
                    resources.getString(R.string.keyboard_btn_0),
                    b.keyboard.btn0
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_1),
                    b.keyboard.btn1
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_2),
                    b.keyboard.btn2
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_3),
                    b.keyboard.btn3
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_4),
                    b.keyboard.btn4
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_5),
                    b.keyboard.btn5
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_6),
                    b.keyboard.btn6
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_7),
                    b.keyboard.btn7
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_8),
                    b.keyboard.btn8
                ),
                Pair(
                    resources.getString(R.string.keyboard_btn_9),
                    b.keyboard.btn9
                )
            )

            b.keyboard.btnRemove.setOnClickListener(::handleRemoveClick)
            // toMap keys on the digit string, so if two resources held the same text, only the
            // later button would get a listener.
            list.toMap().forEach { setupPinClickListeners(it.key, it.value) }
        }
    }

    override fun onStop() {
        super.onStop()
        // Sent on every onStop, which also fires when the app moves to the background, not only
        // when the user leaves this screen.
        viewModel.obtainAction(CreatePinAction.OnHideScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding happens before OnScreenOpened and before setupUi, so a render triggered by these
        // calls may run while pinImageList is still null.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(CreatePinAction.OnScreenOpened(args.createPinType))

        setupUi()
    }

    override fun renderNews(news: CreatePinNews) {
        when (news) {
            is CreatePinNews.Message -> showMessage(news.content)
            is CreatePinNews.ComeBack -> navigateUp()
            is CreatePinNews.OpenScreen -> news.navDirections?.let { navigateSafely(it) }
        }
    }

    /**
     * Each state sets all labels, the toolbar icon and every dot at once, so each CreatePinState
     * must carry the full screen content.
     */
    override fun renderState(state: CreatePinState) {
        setupLabels(
            state.toolbarTitle,
            state.headerTitle,
            state.bottomTitle,
            state.bottomTitleVisible
        )
        renderToolbar(state.toolbarButtonVisible)
        setPinImage(state.countFilledPins)
    }
}
