/*
 * Runs the create-account screen as an MVI view. User input goes to the view model as actions. The
 * view model answers with full states, which are drawn by renderState, and with one-off news
 * handled by renderNews. onViewCreated binds the view model to the view lifecycle before sending
 * OnScreenOpened, then attaches listeners in setupUi. Every view access goes through
 * getBinding()?.apply, so when the binding is null a render or setup call does nothing at all.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainNews
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainState
import com.justmarkets.R
import com.elredex.databinding.CreateAccountMainBinding
import extensions.renderPasswordConditions
import extensions.showError
import extensions.showInfo
import navigation.getSavedParcelable
import extensions.hideKeyboard
import navigation.navigateSafely
import navigation.navigateUp
import listeners.SingleClickListener
import passwordcondition.PasswordConditionUiModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DimensionUtils

class CreateAccountMainFragment :
    BaseFragment<CreateAccountMainViewModel, CreateAccountMainBinding, CreateAccountMainState, CreateAccountMainNews>(CreateAccountMainBinding::inflate) {

    companion object {
        /**
         * Key passed to getSavedParcelable in onViewCreated; whatever it yields is handed to the
         * view model inside OnScreenOpened together with the navigation arguments.
         */
        const val FRAGMENT_RESULT_KEY = "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"
    }

    /**
     * Koin's viewModel() delegate resolves the instance lazily, on first access in onViewCreated.
     */
    override val viewModel: CreateAccountMainViewModel by viewModel()

    /**
     * Navigation arguments of this destination; only createAccountMainArguments is read, and only
     * once, when the screen opens.
     */
    private val args: CreateAccountMainFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Uses viewLifecycleOwner's scope rather than the fragment's, so the binding's work
        // follows the view's lifetime. It runs before the first action, so the view is attached
        // when OnScreenOpened is handled.
        viewModel.bind(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            mviView = this,
        )
        // Opening action: carries the navigation arguments and the value read with
        // getSavedParcelable under FRAGMENT_RESULT_KEY.
        viewModel.obtainAction(
            CreateAccountMainAction.OnScreenOpened(
                args.createAccountMainArguments,
                getSavedParcelable(FRAGMENT_RESULT_KEY)
            ),
        )
        // Listeners are attached only after binding, so every action they send reaches a bound
        // view model.
        setupUi()
    }

    /**
     * Wires each input to exactly one action. Taps use SingleClickListener. Text fields forward
     * their text from afterTextChanged; the other two TextWatcher callbacks are empty.
     */
    private fun setupUi() {
        getBinding()?.apply {
            toolbar.btnBack.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.btnBack.setNavigationOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(CreateAccountMainAction.OnBackPressed)
                    }
                },
            )
            // LinkMovementMethod makes link spans in the confirmation Spanned respond to taps;
            // without it they would render but not react.
            tvConfirmationWithBonus.movementMethod = LinkMovementMethod.getInstance()
            tvCurrency.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(CreateAccountMainAction.OnCurrencyClicked)
                    }
                },
            )
            tvFixedRate.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(CreateAccountMainAction.OnFixedRateClicked)
                    }
                },
            )
            tvLeverage.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(CreateAccountMainAction.OnLeverageClicked)
                    }
                },
            )
            // Sends the whole current password on every edit, not a diff; a null Editable sends
            // nothing.
            etTradePassword.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        Unit
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        Unit
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            viewModel.obtainAction(CreateAccountMainAction.OnTradingPasswordChanged(s.toString()))
                        }
                    }
                },
            )
            etInvestorPassword.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        Unit
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        Unit
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            viewModel.obtainAction(CreateAccountMainAction.OnInvestorPasswordChanged(s.toString()))
                        }
                    }
                },
            )
            // Unlike the other watchers, the balance watcher uses s only as a null check; the
            // value sent is etBalance.getValue(), not s.toString().
            etBalance.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        Unit
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        Unit
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            viewModel.obtainAction(CreateAccountMainAction.OnBalanceChanged(etBalance.getValue()))
                        }
                    }
                },
            )
            // Also fires when renderPhone calls setText, so a prefilled number is reported back as
            // OnPhoneNumberChanged.
            etPhone.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        Unit
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        Unit
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            viewModel.obtainAction(CreateAccountMainAction.OnPhoneNumberChanged(s.toString()))
                        }
                    }
                },
            )
            // Reads both passwords and the phone straight from the fields at tap time, with null
            // text turned into "". The balance is not part of this action; it reaches the view
            // model only through OnBalanceChanged.
            tvCreateAccount.setOnClickListener(
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val tradingPassword = etTradePassword.text?.toString().orEmpty()
                        val investorPassword = etInvestorPassword.text?.toString().orEmpty()
                        val phoneNumber = etPhone.text?.toString().orEmpty()
                        viewModel.obtainAction(
                            CreateAccountMainAction.OnCreateClicked(
                                mainPassword = tradingPassword,
                                investorPassword = investorPassword,
                                phoneNumber = phoneNumber,
                            ),
                        )
                    }
                },
            )
        }
    }

    /**
     * Re-applies every field on each state, so each render function sets text and visibility
     * unconditionally. currencyValue is used twice: as the currency field's text and as the
     * balance prefix.
     */
    override fun renderState(state: CreateAccountMainState) {
        renderLoader(state.isLoading)
        renderToolbar(state.toolbarTitle)
        renderHeader(state.headerTitle)
        renderButton(state.buttonText)
        renderBonusField(
            show = state.needShowBonusField,
            title = state.bonusTitle,
            value = state.bonusValue,
        )
        renderCurrencyField(
            isActive = state.isCurrencyActive,
            title = state.currencyTitle,
            description = state.currencyDescription,
            value = state.currencyValue,
        )
        renderFixedRateField(
            show = state.needShowFixedRate,
            title = state.fixedRateTitle,
            description = state.fixedRateDescription,
            value = state.fixedRateValue,
        )
        renderLeverageField(
            title = state.leverageTitle,
            description = state.leverageDescription,
            value = state.leverageValue,
        )
        renderBalanceField(
            show = state.needShowBalance,
            title = state.balanceTitle,
            description = state.balanceDescription,
            value = state.balanceValue,
            currencySign = state.currencyValue,
            error = state.balanceErrorText,
        )
        renderPhone(
            show = state.needShowPhone,
            phone = state.phoneNumber,
            title = state.phoneTitle,
            error = state.phoneNumberErrorText,
        )
        renderTradingPassword(
            title = state.tradingPasswordTitle,
            hint = state.tradingPasswordHint,
            error = state.tradingPasswordErrorText,
            conditions = state.tradingPasswordConditionUiModel,
            show = state.needShowTradingPassword,
        )
        renderInvestorPassword(
            title = state.investorPasswordTitle,
            hint = state.investorPasswordHint,
            error = state.investorPasswordErrorText,
            conditions = state.investorPasswordConditionUiModel,
            show = state.needShowInvestorPassword,
        )
        renderConfirmationInfo(state.confirmationText, state.needShowConfirmationInfo)
    }

    private fun renderToolbar(title: String) {
        getBinding()?.apply {
            toolbar.tvToolbar.text = title
        }
    }

    private fun renderHeader(title: String) {
        getBinding()?.apply {
            tvChooseOptions.text = title
        }
    }

    private fun renderButton(text: String) {
        getBinding()?.apply {
            tvCreateAccount.text = text
        }
    }

    private fun renderBonusField(
        show: Boolean,
        title: String,
        value: String,
    ) {
        getBinding()?.apply {
            tvBonusTitle.isVisible = show
            tvBonusTitle.text = title
            etBonusDescription.isVisible = show
            etBonusDescription.text = value
        }
    }

    private fun renderCurrencyField(
        isActive: Boolean,
        title: String,
        description: String,
        value: String,
    ) {
        getBinding()?.apply {
            tvCurrencyTitle.text = title
            tvCurrencyDescription.text = description
            tvCurrency.text = value
            // An inactive currency field gets no trailing arrow, the disabled outline, grey_500
            // text and isClickable false, so the field looks and acts disabled.
            val icon = if (isActive) ContextCompat.getDrawable(tvCurrency.context, R.drawable.ic_arrow_right_grey) else null
            val background =
                ContextCompat.getDrawable(
                    tvCurrency.context,
                    if (isActive) {
                        R.drawable.bg_text_view_outline_grey_round_8
                    } else {
                        R.drawable.bg_text_view_outline_grey_round_8_disabled
                    },
                )
            val colorText =
                ContextCompat.getColor(
                    tvCurrency.context,
                    if (isActive) R.color.grey_900 else R.color.grey_500,
                )
            tvCurrency.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                icon,
                null,
            )
            // isClickable is set after the background and colour on every render;
            // setOnClickListener in setupUi had made the view clickable, and this line overrides
            // that per state.
            tvCurrency.background = background
            tvCurrency.setTextColor(colorText)
            tvCurrency.isClickable = isActive
        }
    }

    /**
     * Title, description and value share the same show flag, so the fixed-rate block appears or
     * hides as a whole.
     */
    private fun renderFixedRateField(
        show: Boolean,
        title: String,
        description: String,
        value: String,
    ) {
        getBinding()?.apply {
            tvMultiCurrencyRateTitle.text = title
            tvMultiCurrencyRateTitle.isVisible = show
            tvMultiCurrencyRateDescription.text = description
            tvMultiCurrencyRateDescription.isVisible = show
            tvFixedRate.text = value
            tvFixedRate.isVisible = show
        }
    }

    private fun renderLeverageField(
        title: String,
        description: String,
        value: String,
    ) {
        getBinding()?.apply {
            tvLeverageTitle.text = title
            tvLeverageDescription.text = description
            tvLeverage.text = value
        }
    }

    private fun renderBalanceField(
        show: Boolean,
        title: String,
        description: String,
        value: String,
        currencySign: String,
        error: String,
    ) {
        getBinding()?.apply {
            // Title, description and input layout all share show; the margin and prefix below are
            // updated even while hidden.
            tvBalanceTitle.text = title
            tvBalanceTitle.isVisible = show
            tvBalanceDescription.text = description
            tvBalanceDescription.isVisible = show
            // An error of a single space moves the description up
            tvBalanceDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Worked case: error " " gives a top margin of dpToPx(-15), pulling the
                // description 15dp up. Any other error, including "" or real text, gives
                // dpToPx(4). Because " " is not empty, isErrorEnabled below is still true for it.
                updateMargins(
                    top = if (error == " ") {
                        DimensionUtils.dpToPx(requireContext(), -15)
                    } else {
                        DimensionUtils.dpToPx(requireContext(), 4)
                    }.toInt(),
                )
            }
            etBalance.apply {
                // The sign gets a trailing space, so currencySign "USD" becomes the prefix "USD ".
                currencySymbolPrefix = "$currencySign "
                resetTextWatcher()
                // The state value is written only when it is non-empty and the field's numeric
                // value is 0.0. Later renders therefore do not overwrite what the user types.
                // setText fires the balance watcher, which sends OnBalanceChanged back.
                if (value.isNotEmpty() && getNumericValue() == 0.0) {
                    setText(value)
                }
            }
            tilBalance.apply {
                // An empty error string disables the error row; any non-empty string, even a
                // single space, enables it.
                isErrorEnabled = error.isNotEmpty()
                this.error = error
                isVisible = show
            }
        }
    }

    private fun renderPhone(
        show: Boolean,
        phone: String,
        title: String,
        error: String,
    ) {
        getBinding()?.apply {
            tvPhoneTitle.text = title
            tvPhoneTitle.isVisible = show
            // The phone is prefilled only while the field is empty, so a state echoing the typed
            // number never resets the text or cursor.
            if (phone.isNotEmpty() && etPhone.text.isNullOrEmpty()) {
                etPhone.setText(phone)
            }
            tilPhone.apply {
                isErrorEnabled = error.isNotEmpty()
                this.error = error
                isVisible = show
            }
        }
    }

    /**
     * The password text itself is never written from state, only the title, hint, error and
     * visibility, so renders cannot change what was typed.
     */
    private fun renderTradingPassword(
        title: String,
        hint: String,
        error: String,
        conditions: PasswordConditionUiModel,
        show: Boolean,
    ) {
        getBinding()?.apply {
            tvPasswordWriteTitle.text = title
            tvPasswordWriteTitle.isVisible = show
            etTradePassword.hint = hint
            tilPasswordWrite.apply {
                isErrorEnabled = error.isNotEmpty()
                this.error = error
                isVisible = show
            }
            // The conditions block gets the same error string as the field; its root container
            // follows show, independently of the rendering call.
            renderPasswordConditions(tradePasswordConditions, conditions, error)
            tradePasswordConditions.clRootContainer.isVisible = show
        }
    }

    private fun renderInvestorPassword(
        title: String,
        hint: String,
        error: String,
        conditions: PasswordConditionUiModel,
        show: Boolean,
    ) {
        getBinding()?.apply {
            tvPasswordReadOnlyTitle.text = title
            tvPasswordReadOnlyTitle.isVisible = show
            etInvestorPassword.hint = hint
            tilReadOnlyPassword.apply {
                isErrorEnabled = error.isNotEmpty()
                this.error = error
                isVisible = show
            }
            // Same rules as the trading password, applied to the investor field and its own
            // conditions block.
            renderPasswordConditions(investorPasswordConditions, conditions, error)
            investorPasswordConditions.clRootContainer.isVisible = show
        }
    }

    /**
     * A null Spanned clears the text; visibility is driven only by show, not by whether text is
     * null.
     */
    private fun renderConfirmationInfo(
        text: Spanned?,
        show: Boolean,
    ) {
        getBinding()?.apply {
            tvConfirmationWithBonus.isVisible = show
            tvConfirmationWithBonus.text = text
        }
    }

    /**
     * Handles one-off events, unlike renderState, which redraws the whole screen from the latest
     * state.
     */
    override fun renderNews(news: CreateAccountMainNews) {
        when (news) {
            is CreateAccountMainNews.ComeBack -> navigateUp()
            is CreateAccountMainNews.OpenNextScreenAndHidePasswords -> {
                getBinding()?.apply {
                    // Assigning a new PasswordTransformationMethod masks both fields again,
                    // whatever transformation they had. This happens before navigating, and also
                    // when navDirections is null.
                    etTradePassword.transformationMethod = PasswordTransformationMethod()
                    etInvestorPassword.transformationMethod = PasswordTransformationMethod()
                }
                // A null navDirections skips navigation; otherwise navigateSafely receives the
                // directions built by the view model.
                news.navDirections?.let(this::navigateSafely)
            }

            is CreateAccountMainNews.ShowInfo -> showInfo(news.icon, this, news.infoMessage)
            is CreateAccountMainNews.ShowError -> showError(news.errorMessage)
            is CreateAccountMainNews.HideKeyboard -> hideKeyboard()
        }
    }
}
